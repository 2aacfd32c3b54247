package cn.fenvatro.yqcx.mobile.epvuser.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.DocumentRoutes;
import backend.Store;
import cn.fenvatro.yqcx.mobile.epvuser.AppTestBase;
import cn.fenvatro.yqcx.mobile.epvuser.Photos;
import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.account.activity.LoginActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.BankCardUploadActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.IdNumberUploadActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.MainActivity;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.activity.PersonInfoActivity;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.activity.SettingActivity;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.fragment.UserCenterFragment;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SpUtils;
import cn.fenvatro.yqcx.mobile.epvuser.webview.WebViewActivity;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.CheckEhrDialog;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.PhotoDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class UserCenterTest extends AppTestBase {

    private static TextView textOf(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }

    /** The EHR result dialog, once it shows. */
    private static Dialog ehrDialog() {
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof CheckEhrDialog && d.isShowing()) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The mine tab shows the user and calls customer service from the server's numbers. */
    @Test
    public void mineTabShowsTheUserAndCallsService() {
        loggedInUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        main.findViewById(R.id.tab_view_mine).performClick();
        ShadowLooper.idleMainLooper();
        View mine = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UserCenterFragment && !fragment.isHidden()) {
                mine = fragment.getView();
            }
        }
        assertEquals("张三", ((TextView) mine.findViewById(R.id.text_name)).getText().toString());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        mine.findViewById(R.id.rl_usercenter_service).performClick();
        // the service sheet, not the loading dialog shown while its numbers are asked for
        waitFor(() -> latestDialog() != null && latestDialog().isShowing() && textOf(latestDialog(), R.id.text_dialog_phone_local) != null);
        Dialog service = latestDialog();
        assertEquals("购车咨询: 0431-85900001", textOf(service, R.id.text_dialog_phone_local).getText().toString());
        textOf(service, R.id.text_dialog_phone_local).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0431-85900001", dial.getDataString());
    }

    /** With no numbers from the server, the service sheet's number buttons dial nothing and it still closes. */
    @Test
    public void serviceWithoutNumbersDialsNothing() {
        loggedInUser();
        backend.store.seed("user").add("serviceTel", new JsonArray());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        main.findViewById(R.id.tab_view_mine).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        main.findViewById(R.id.rl_usercenter_service).performClick();
        // the service sheet, not the loading dialog shown while its numbers are asked for
        waitFor(() -> latestDialog() != null && latestDialog().isShowing() && textOf(latestDialog(), R.id.text_dialog_phone_local) != null);
        Dialog service = latestDialog();
        textOf(service, R.id.text_dialog_phone_local).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        textOf(service, R.id.text_dialog_photo_cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(service.isShowing());
    }

    /** The personal page shows the record; "刷新" reloads what the server now holds. */
    @Test
    public void personalInfoShowsAndRefreshesTheRecord() {
        Store.User user = loggedInUser();
        user.companyName = "一汽集团";
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        TextView name = info.findViewById(R.id.text_name);
        waitFor(() -> "张三".contentEquals(name.getText()));
        assertEquals("一汽集团", ((TextView) info.findViewById(R.id.text_company)).getText().toString());

        user.name = "张三丰";
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        info.findViewById(R.id.image_user_refresh).performClick();
        waitFor(() -> "张三丰".contentEquals(name.getText()));
    }

    /** A photo taken for the avatar is cropped square and goes to Qiniu; the record then serves it. */
    @Test
    public void avatarIsCroppedUploadedAndRecorded() throws Exception {
        Store.User user = loggedInUser();
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        Photos.waitForToken(info);
        Photos.pause();
        info.findViewById(R.id.image_head_name).performClick();
        ShadowLooper.idleMainLooper();
        String name = Photos.dialog(info).getArguments().getString(PhotoDialog.PARAMS_FILE_NAME);
        Photos.choose(info, R.id.tv_dialog_photo_camera);
        // the system camera app (CameraType 1) saves the photo where the app looks for it
        ShadowActivity.IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
        Photos.jpeg(new File(MyApplication.IMG_DIR, "temp" + name + ".jpg"), 856, 540);
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        Photos.crop(info);
        waitFor(() -> !user.avatarImg.isEmpty());
        String key = DocumentRoutes.state(backend).files.keySet().iterator().next();
        assertEquals(DocumentRoutes.fileUrl(backend, key), user.avatarImg);
        byte[] stored = DocumentRoutes.state(backend).files.get(key).bytes;
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(stored, 0, stored.length, size);
        assertEquals(size.outWidth, size.outHeight);
    }

    /** Taps an edit button of the personal page; returns the upload screen it started in update mode. */
    private static ShadowActivity.IntentForResult started(PersonInfoActivity info, int button) {
        Photos.pause();
        info.findViewById(button).performClick();
        ShadowActivity.IntentForResult request = shadowOf(info).getNextStartedActivityForResult();
        assertTrue(request.intent.getBooleanExtra("isUpdateData", false));
        return request;
    }

    /** With both documents held, each "修改" opens its upload screen in update mode; the saved values show on return. */
    @Test
    public void editedDocumentsShowOnReturn() throws Exception {
        Store.User user = loggedInUser();
        DocumentRoutes.Profile held = DocumentRoutes.profile(backend, user);
        held.idNumberIsShow = false;
        held.idCardIsShow = false;
        held.bankCardNumber = "6222020200112233445";
        held.bankName = "中国工商银行";
        held.bankEffectiveDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse("2031-01-01").getTime();
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        waitFor(() -> info.findViewById(R.id.text_identity_authentication_update_data).getVisibility() == View.VISIBLE);

        ShadowActivity.IntentForResult request = started(info, R.id.text_identity_authentication_update_data);
        IdNumberUploadActivity id = Robolectric.buildActivity(IdNumberUploadActivity.class, request.intent).setup().get();
        Photos.waitForToken(id);
        Photos.pause();
        id.findViewById(R.id.rb_upload_passport).performClick();
        id.findViewById(R.id.fl_passprot_front).performClick();
        Photos.shoot(id);
        waitFor(() -> DocumentRoutes.state(backend).files.size() == 1);
        ((EditText) id.findViewById(R.id.edit_name_passport)).setText("张三");
        ((EditText) id.findViewById(R.id.edit_id_card_passport)).setText("E12345678");
        ((EditText) id.findViewById(R.id.edit_effective_date_id_passport)).setText("2030-06-30");
        ((EditText) id.findViewById(R.id.edit_location_passport)).setText("长春市");
        Photos.pause();
        id.findViewById(R.id.btn_commit_passport).performClick();
        waitFor(id::isFinishing);
        shadowOf(info).receiveResult(request.intent, shadowOf(id).getResultCode(), shadowOf(id).getResultIntent());
        waitFor(() -> "E12345 678".contentEquals(((TextView) info.findViewById(R.id.text_id_card)).getText()));

        request = started(info, R.id.text_deposit_bank_update_data);
        BankCardUploadActivity bank = Robolectric.buildActivity(BankCardUploadActivity.class, request.intent).setup().get();
        Photos.waitForToken(bank);
        Photos.pause();
        bank.findViewById(R.id.image_bank_card_front).performClick();
        Photos.shoot(bank);
        waitFor(() -> ((TextView) bank.findViewById(R.id.edit_bank_card)).getText().length() > 0);
        Photos.pause();
        ((EditText) bank.findViewById(R.id.edit_deposit_bank_sub)).setText("长春人民大街支行");
        bank.findViewById(R.id.ll_deposit_bank_address).performClick();
        Photos.findText(latestDialog().getWindow().getDecorView(), "确定").performClick();
        Photos.pause();
        bank.findViewById(R.id.btn_commit).performClick();
        waitFor(bank::isFinishing);
        shadowOf(info).receiveResult(request.intent, shadowOf(bank).getResultCode(), shadowOf(bank).getResultIntent());
        waitFor(() -> "中国工商银行长春人民大街支行".contentEquals(((TextView) info.findViewById(R.id.text_deposit_bank)).getText()));
    }

    /** An external user passes EHR with the record's name and ID, confirms and is logged out. */
    @Test
    public void ehrSuccessLogsOut() {
        Store.User user = loggedInUser();
        user.identity = "3";
        SpUtils.put("identity", "3");
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        waitFor(() -> "张三".contentEquals(((TextView) info.findViewById(R.id.text_name)).getText()));
        info.findViewById(R.id.text_ehr).performClick();
        Dialog dialog = ehrDialog();
        assertEquals("EHR认证成功，请点击确定后重新登录系统！", textOf(dialog, R.id.tv_dialog_des).getText().toString());
        assertEquals("2", user.identity);

        textOf(dialog, R.id.text_dialog_ok).performClick();
        waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        assertTrue(backend.store.tokens.isEmpty());
    }

    /** A name or ID that does not match the record shows the server's reason and keeps the user. */
    @Test
    public void ehrMismatchShowsTheReason() {
        loggedInUser();
        SpUtils.put("identity", "3");
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        waitFor(() -> "张三".contentEquals(((TextView) info.findViewById(R.id.text_name)).getText()));
        SpUtils.put("identityNo", "110101199003077777");
        info.findViewById(R.id.text_ehr).performClick();
        assertEquals("EHR认证失败：姓名或证件号码与人事信息不一致", textOf(ehrDialog(), R.id.tv_dialog_des).getText().toString());
        assertEquals(1, backend.store.tokens.size());
    }

    /** Settings show the version and open the manual the server names; external users have no manual. */
    @Test
    public void settingsShowVersionAndManual() {
        loggedInUser();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("1.0.0", ((TextView) settings.findViewById(R.id.text_verson_number)).getText().toString());
        waitFor(() -> !backend.store.tokens.isEmpty());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        settings.findViewById(R.id.ll_manual).performClick();
        Intent web = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(backend.url() + "files/manual.pdf", web.getStringExtra(SettingActivity.PDF_LINK_URL));

        SpUtils.put("identity", "3");
        SettingActivity external = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, external.findViewById(R.id.ll_manual).getVisibility());
    }
}
