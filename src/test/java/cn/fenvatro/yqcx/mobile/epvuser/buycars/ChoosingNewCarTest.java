package cn.fenvatro.yqcx.mobile.epvuser.buycars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

import java.util.Map;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.ChoosingNewCarActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.ConfirmOrderActivity;

public class ChoosingNewCarTest extends OrderTestBase {

    /** The loan tab quotes the first institution's longest term; another institution is quoted again; next carries the plan. */
    @Test
    public void loanPlanGoesToConfirmOrder() {
        loggedInUser();
        ChoosingNewCarActivity screen = start(ChoosingNewCarActivity.class, plan("0"));
        waitFor(() -> "3,939.09".equals(text(screen, R.id.text_monthly_payments)));
        assertEquals("一汽汽车金融", text(screen, R.id.text_financial_organization));
        assertEquals("36期", text(screen, R.id.text_loan_period));
        assertEquals("33,360", text(screen, R.id.text_initial_payment));

        tap(screen, R.id.text_financial_organization);
        pick(1);
        waitFor(() -> "2,487.72".equals(text(screen, R.id.text_monthly_payments)));
        assertEquals("60期", text(screen, R.id.text_loan_period));
        tap(screen, R.id.btn_reservations_now);

        Intent confirm = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        Map<?, ?> map = (Map<?, ?>) confirm.getSerializableExtra("map");
        assertEquals("2", map.get("settleType"));
        assertEquals("ICBC", map.get("financialOrganization"));
        assertEquals("60", map.get("loanTerm"));
        assertEquals("中国工商银行", confirm.getStringExtra("financialOrganization"));
        assertEquals("60个月", confirm.getStringExtra("loanTerm"));
    }

    /** limitPayMethod "1" leaves only full payment, whose totals go on with settleType 1. */
    @Test
    public void fullPaymentOnlyHidesTheLoanTab() {
        loggedInUser();
        ChoosingNewCarActivity screen = start(ChoosingNewCarActivity.class, plan("1"));
        waitFor(() -> "166,800".equals(text(screen, R.id.text_payable_accounts_total)));
        assertEquals(View.GONE, screen.findViewById(R.id.text_loans_title).getVisibility());
        assertEquals("5,000", text(screen, R.id.text_payable_deposit));
        tap(screen, R.id.btn_reservations_now);
        Map<?, ?> map = (Map<?, ?>) shadowOf(screen).getNextStartedActivityForResult().intent.getSerializableExtra("map");
        assertEquals("1", map.get("settleType"));
        assertEquals("", map.get("loanTerm"));
    }

    /** With the down payment emptied, "next" makes no order. */
    @Test
    public void emptyDownPaymentMakesNoOrder() {
        loggedInUser();
        ChoosingNewCarActivity screen = start(ChoosingNewCarActivity.class, plan("0"));
        waitFor(() -> "3,939.09".equals(text(screen, R.id.text_monthly_payments)));
        ((android.widget.EditText) screen.findViewById(R.id.edit_down_payment)).setText("");
        tap(screen, R.id.btn_reservations_now);
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
    }

    /** "no visa interview" keeps only institutions without signing; a down payment above the price is reset. */
    @Test
    public void loanRules() {
        loggedInUser();
        ChoosingNewCarActivity screen = start(ChoosingNewCarActivity.class, plan("0"));
        waitFor(() -> "3,939.09".equals(text(screen, R.id.text_monthly_payments)));
        tap(screen, R.id.rb_visa_interview_no);
        waitFor(() -> "2,487.72".equals(text(screen, R.id.text_monthly_payments)));
        assertEquals("中国工商银行", text(screen, R.id.text_financial_organization));

        android.widget.EditText downPayment = screen.findViewById(R.id.edit_down_payment);
        downPayment.setText("200000");
        downPayment.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        waitFor(() -> "首付款不能超过车辆总价".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals("33360.0", downPayment.getText().toString());
    }
}
