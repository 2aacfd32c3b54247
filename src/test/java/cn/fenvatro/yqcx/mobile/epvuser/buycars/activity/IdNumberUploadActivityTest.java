package cn.fenvatro.yqcx.mobile.epvuser.buycars.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import backend.DocumentRoutes;
import backend.Store;
import cn.fenvatro.yqcx.mobile.epvuser.AppTestBase;
import cn.fenvatro.yqcx.mobile.epvuser.Photos;
import cn.fenvatro.yqcx.mobile.epvuser.R;

public class IdNumberUploadActivityTest extends AppTestBase {

    /** As DataUploadActivity starts it, or PersonInfoActivity's edit button with isUpdateData. */
    private static IdNumberUploadActivity open(boolean isUpdateData) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdNumberUploadActivity.class);
        if (isUpdateData) {
            intent.putExtra("isUpdateData", true);
        }
        IdNumberUploadActivity screen = Robolectric.buildActivity(IdNumberUploadActivity.class, intent).setup().get();
        Photos.waitForToken(screen);
        Photos.pause();
        return screen;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Both sides photographed: the front's OCR fills name and number, both go to Qiniu. */
    private static IdNumberUploadActivity photographBothSides() throws Exception {
        IdNumberUploadActivity screen = open(false);
        screen.findViewById(R.id.rb_upload_idcard).performClick();
        Photos.pause();
        screen.findViewById(R.id.image_id_card_front).performClick();
        Photos.shoot(screen);
        waitFor(() -> DocumentRoutes.state(backend).files.size() == 1 && !text(screen, R.id.edit_name).isEmpty());
        Photos.pause();
        screen.findViewById(R.id.image_id_card_back).performClick();
        Photos.shoot(screen);
        waitFor(() -> DocumentRoutes.state(backend).files.size() == 2);
        return screen;
    }

    /** Photos, OCR, address and expiry date; "提交" stores the ID and goes back with RESULT_OK. */
    @Test
    public void idCardIsRecognisedUploadedAndSubmitted() throws Exception {
        Store.User user = loggedInUser();
        IdNumberUploadActivity screen = photographBothSides();
        assertEquals("张三", text(screen, R.id.edit_name));
        assertEquals("220102199001011239", text(screen, R.id.edit_id_card));

        ((EditText) screen.findViewById(R.id.edit_location)).setText("吉林省长春市朝阳区人民大街1号");
        Photos.pause();
        screen.findViewById(R.id.edit_effective_date_id).performClick();
        latestDialog().findViewById(R.id.text_time_confirm).performClick();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        assertEquals(today, text(screen, R.id.edit_effective_date_id));
        Photos.pause();
        screen.findViewById(R.id.btn_commit).performClick();

        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        DocumentRoutes.Profile held = DocumentRoutes.profile(backend, user);
        assertFalse(held.idNumberIsShow);
        assertEquals("吉林省长春市朝阳区人民大街1号", held.address);
        assertTrue(DocumentRoutes.state(backend).files.containsKey(held.idBackImg));
    }

    /** The checks before sending: photos first, then a name unlike the recognised one asks to confirm. */
    @Test
    public void missingPhotoIsRefusedAndAnOtherNameAsksFirst() throws Exception {
        loggedInUser();
        IdNumberUploadActivity empty = open(false);
        empty.findViewById(R.id.rb_upload_idcard).performClick();
        empty.findViewById(R.id.btn_commit).performClick();
        assertEquals("请上传身份证人像面照片", ShadowToast.getTextOfLatestToast());

        IdNumberUploadActivity screen = photographBothSides();
        ((EditText) screen.findViewById(R.id.edit_name)).setText("李四");
        ((EditText) screen.findViewById(R.id.edit_effective_date_id)).setText("2035-01-01");
        ((EditText) screen.findViewById(R.id.edit_location)).setText("长春市");
        Photos.pause();
        screen.findViewById(R.id.btn_commit).performClick();
        Dialog dialog = latestDialog();
        assertEquals("填写的姓名与识别结果不一致，是否继续提交？", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.text_dialog_cancel).performClick();
        assertFalse(screen.isFinishing());
        assertTrue(DocumentRoutes.profile(backend, backend.store.users.get(0)).idNumberIsShow);
    }

    /** The passport, edited from the personal info (isUpdateData): no OCR, saved through me/updateIdentityCard. */
    @Test
    public void passportIsUpdatedThroughTheProfileEndpoint() throws Exception {
        Store.User user = loggedInUser();
        IdNumberUploadActivity screen = open(true);
        screen.findViewById(R.id.fl_passprot_front).performClick();
        Photos.shoot(screen);
        waitFor(() -> DocumentRoutes.state(backend).files.size() == 1);
        ((EditText) screen.findViewById(R.id.edit_name_passport)).setText("张三");
        ((EditText) screen.findViewById(R.id.edit_id_card_passport)).setText("E12345678");
        ((EditText) screen.findViewById(R.id.edit_effective_date_id_passport)).setText("2030-06-30");
        ((EditText) screen.findViewById(R.id.edit_location_passport)).setText("长春市");
        Photos.pause();
        screen.findViewById(R.id.btn_commit_passport).performClick();

        waitFor(screen::isFinishing);
        DocumentRoutes.Profile held = DocumentRoutes.profile(backend, user);
        assertEquals("护照", held.identityType);
        assertEquals("E12345678", held.identityNo);
        assertEquals(DocumentRoutes.state(backend).files.keySet().iterator().next(), held.passportImg);
    }
}
