package cn.fenvatro.yqcx.mobile.epvuser.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.Store;
import cn.fenvatro.yqcx.mobile.epvuser.AppTestBase;
import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.account.activity.LoginActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.MainActivity;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.activity.PersonInfoActivity;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.activity.SettingActivity;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.fragment.UserCenterFragment;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SpUtils;
import cn.fenvatro.yqcx.mobile.epvuser.webview.WebViewActivity;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.CheckEhrDialog;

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

    /** H1, H12: the mine tab shows the user and calls customer service from the server's numbers. */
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
        waitFor(() -> latestDialog() != null && latestDialog().isShowing());
        Dialog service = latestDialog();
        assertEquals("购车咨询: 0431-85900001", textOf(service, R.id.text_dialog_phone_local).getText().toString());
        textOf(service, R.id.text_dialog_phone_local).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0431-85900001", dial.getDataString());
    }

    /** H2, H6: the personal page shows the record; "刷新" reloads what the server now holds. */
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

    /** H7: an external user passes EHR with the record's name and ID, confirms and is logged out. */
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

    /** H7: a name or ID that does not match the record shows the server's reason and keeps the user. */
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

    /** H8: settings show the version and open the manual the server names; external users have no manual. */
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
