package cn.fenvatro.yqcx.mobile.epvuser.buycars.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Locale;

import backend.DocumentRoutes;
import backend.Store;
import cn.fenvatro.yqcx.mobile.epvuser.AppTestBase;
import cn.fenvatro.yqcx.mobile.epvuser.Photos;
import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.CommonDialog;

public class BankCardUploadActivityTest extends AppTestBase {

    /** As DataUploadActivity starts it, or PersonInfoActivity's edit button with isUpdateData. */
    private static BankCardUploadActivity open(boolean isUpdateData) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BankCardUploadActivity.class);
        if (isUpdateData) {
            intent.putExtra(BankCardUploadActivity.IS_UPDATE_DATA, true);
        }
        BankCardUploadActivity screen = Robolectric.buildActivity(BankCardUploadActivity.class, intent).setup().get();
        Photos.waitForToken(screen);
        Photos.pause();
        return screen;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The card photographed and stored on Qiniu (its OCR answered once the reply is in). */
    private static void photographCard(BankCardUploadActivity screen) throws Exception {
        screen.findViewById(R.id.image_bank_card_front).performClick();
        Photos.shoot(screen);
        waitFor(() -> DocumentRoutes.state(backend).files.size() == 1);
        Photos.pause();
    }

    /** The branch typed, and the city chosen in the picker (its preset: 广东省 广州市). */
    private static void chooseBranch(BankCardUploadActivity screen) {
        ((EditText) screen.findViewById(R.id.edit_deposit_bank_sub)).setText("长春人民大街支行");
        screen.findViewById(R.id.ll_deposit_bank_address).performClick();
        Photos.findText(latestDialog().getWindow().getDecorView(), "确定").performClick();
        assertEquals("广东省 广州市", text(screen, R.id.text_deposit_bank_address));
        Photos.pause();
    }

    /**
     * A first card, which the OCR cannot read (the server holds none yet): typed in, date and
     * city picked, the confirm dialog accepted, and the card is stored.
     */
    @Test
    public void typedCardIsConfirmedAndSubmitted() throws Exception {
        Store.User user = loggedInUser();
        BankCardUploadActivity screen = open(false);
        screen.findViewById(R.id.btn_commit).performClick();
        assertEquals("请上传银行卡正面照片", ShadowToast.getTextOfLatestToast());
        Photos.pause();

        photographCard(screen);
        ((EditText) screen.findViewById(R.id.edit_bank_card)).setText("6222 0202 0011 2233 445");
        ((EditText) screen.findViewById(R.id.edit_deposit_bank)).setText("中国工商银行");
        screen.findViewById(R.id.edit_effective_date_bank).performClick();
        latestDialog().findViewById(R.id.text_time_confirm).performClick();
        Photos.pause();
        chooseBranch(screen);
        screen.findViewById(R.id.btn_commit).performClick();
        Dialog confirm = latestDialog();
        assertEquals("识别的银行卡信息与填写的不一致，是否继续提交？", ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        confirm.findViewById(R.id.text_dialog_ok).performClick();

        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        DocumentRoutes.Profile held = DocumentRoutes.profile(backend, user);
        assertFalse(held.idCardIsShow);
        assertEquals("6222020200112233445", held.bankCardNumber);
        assertEquals("广州市", held.bankCity);
        assertEquals(DocumentRoutes.state(backend).files.keySet().iterator().next(), held.bankImg);
    }

    /** Editing from the personal info: the OCR answers the held card, so no dialog; me/updateBankCard saves. */
    @Test
    public void heldCardIsRecognisedAndUpdated() throws Exception {
        Store.User user = loggedInUser();
        DocumentRoutes.Profile held = DocumentRoutes.profile(backend, user);
        held.bankCardNumber = "6222020200112233445";
        held.bankName = "中国工商银行";
        held.bankEffectiveDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse("2031-01-01").getTime();
        held.idCardIsShow = false;
        BankCardUploadActivity screen = open(true);
        photographCard(screen);
        waitFor(() -> !text(screen, R.id.edit_bank_card).isEmpty());
        assertEquals("6222020200112233445", text(screen, R.id.edit_bank_card));
        assertEquals("中国工商银行", text(screen, R.id.edit_deposit_bank));
        assertEquals("2031-01-01", text(screen, R.id.edit_effective_date_bank));

        chooseBranch(screen);
        screen.findViewById(R.id.btn_commit).performClick();
        waitFor(screen::isFinishing);
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof CommonDialog);
        }
        assertEquals("长春人民大街支行", held.branchName);
        assertEquals(DocumentRoutes.state(backend).files.keySet().iterator().next(), held.bankImg);
    }
}
