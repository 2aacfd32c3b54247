package cn.fenvatro.yqcx.mobile.epvuser.buycars.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.NumberPicker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.fenvatro.yqcx.mobile.epvuser.AppTestBase;
import cn.fenvatro.yqcx.mobile.epvuser.R;

public class LoanCalculatorActivityTest extends AppTestBase {

    /**
     * The vehicle comes from the brand page in calculator mode; the first institution, its
     * longest term and a 20 % down payment then give the monthly payment; "no visa interview"
     * keeps only the institutions without signing.
     */
    @Test
    public void choosingAVehicleGivesTheMonthlyPayment() {
        loggedInUser();
        ActivityController<LoanCalculatorActivity> controller = Robolectric.buildActivity(LoanCalculatorActivity.class).setup();
        LoanCalculatorActivity calculator = controller.get();
        BrandDisplayActivityTest.click(calculator.findViewById(R.id.ll_vehicle_select));
        Intent pick = shadowOf(calculator).getNextStartedActivityForResult().intent;
        assertEquals("HQ", pick.getStringExtra("brandCode"));

        BrandDisplayActivity brand = Robolectric.buildActivity(BrandDisplayActivity.class, pick).setup().get();
        waitFor(() -> brand.rvVehicleModel.getChildCount() > 0 && !brand.rvVehicleModel.isLayoutRequested());
        BrandDisplayActivityTest.click(brand.rvVehicleModel.getChildAt(0));
        shadowOf(calculator).receiveResult(pick, Activity.RESULT_OK, shadowOf(brand).getResultIntent());

        waitFor(() -> calculator.textMonthlyPayments.getText().toString().equals("6,607.65"));
        assertEquals("红旗H9 2024款 2.0T 智联旗享版", calculator.textVehicleSelect.getText().toString());
        assertEquals("55960.0", calculator.editInitialPayment.getText().toString());
        assertEquals("一汽汽车金融", calculator.textFinancialOrganization.getText().toString());
        assertEquals("36期", calculator.textLoanPeriod.getText().toString());

        calculator.rbVisaInterviewNo.performClick();
        waitFor(() -> calculator.textLoanPeriod.getText().toString().equals("60期"));
        assertEquals("中国工商银行", calculator.textFinancialOrganization.getText().toString());
        recalculate(calculator);
        waitFor(() -> calculator.textMonthlyPayments.getText().toString().equals("4,173.05"));
        controller.destroy();
    }

    /** From a search result (another brand); the institution picker changes institution, fee and term. */
    @Test
    public void institutionPickerChangesFeeAndTerm() {
        loggedInUser();
        Intent fromSearch = new Intent().putExtra("vehicle", "速腾 2024款 200TSI 超越版").putExtra("employeePrice", "129900.0")
                .putExtra("paymentPrice", "129900.0").putExtra("modelCode", "SAGITAR-2024-200TSI").putExtra("brandCode", "FAWVW")
                .putExtra(SearchListActivity.IS_BACK_CALCULATOR, true).putExtra("brand", "一汽-大众");
        ActivityController<LoanCalculatorActivity> controller = Robolectric.buildActivity(LoanCalculatorActivity.class, fromSearch).setup();
        LoanCalculatorActivity calculator = controller.get();
        waitFor(() -> calculator.textMonthlyPayments.getText().toString().equals("3,067.67"));

        BrandDisplayActivityTest.click(calculator.findViewById(R.id.ll_financial_organization));
        waitFor(() -> latestDialog() != null && latestDialog().isShowing());
        Dialog picker = latestDialog();
        ViewGroup panel = (ViewGroup) picker.findViewById(android.R.id.content);
        panel = (ViewGroup) panel.getChildAt(0);
        ((NumberPicker) ((ViewGroup) panel.getChildAt(1)).getChildAt(0)).setValue(1);
        ((ViewGroup) panel.getChildAt(0)).getChildAt(2).performClick();

        waitFor(() -> calculator.textLoanPeriod.getText().toString().equals("60期"));
        assertEquals("中国工商银行", calculator.textFinancialOrganization.getText().toString());
        assertEquals("2000", calculator.textServiceCharge.getText().toString());
        recalculate(calculator);
        waitFor(() -> calculator.textMonthlyPayments.getText().toString().equals("1,937.38"));

        calculator.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(calculator).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();
    }

    /** A vehicle comes first; a down payment above the price is refused and reset. */
    @Test
    public void refusesMissingVehicleAndTooHighDownPayment() {
        loggedInUser();
        Intent fromSearch = new Intent().putExtra("vehicle", "速腾 2024款 200TSI 超越版").putExtra("employeePrice", "129900.0")
                .putExtra("modelCode", "SAGITAR-2024-200TSI").putExtra("brandCode", "FAWVW")
                .putExtra(SearchListActivity.IS_BACK_CALCULATOR, true);
        ActivityController<LoanCalculatorActivity> empty = Robolectric.buildActivity(LoanCalculatorActivity.class).setup();
        BrandDisplayActivityTest.click(empty.get().findViewById(R.id.ll_financial_organization));
        assertEquals("请先选择车型", ShadowToast.getTextOfLatestToast());
        empty.destroy();

        ActivityController<LoanCalculatorActivity> controller = Robolectric.buildActivity(LoanCalculatorActivity.class, fromSearch).setup();
        LoanCalculatorActivity calculator = controller.get();
        waitFor(() -> calculator.textMonthlyPayments.getText().toString().equals("3,067.67"));
        calculator.editInitialPayment.setText("150000");
        calculator.editInitialPayment.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("首付款不能超过车辆总价", ShadowToast.getTextOfLatestToast());
        assertEquals("25980.0", calculator.editInitialPayment.getText().toString());
        controller.destroy();
    }

    /**
     * On a new institution the screen sends a calculation with the old term and, once the
     * institution's terms arrive, one with its longest; their answers may come back in either
     * order. Once both are in, the user's "done" on the down payment recalculates with the shown term.
     */
    private static void recalculate(LoanCalculatorActivity calculator) {
        long settled = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > settled);
        calculator.editInitialPayment.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }
}
