package cn.fenvatro.yqcx.mobile.epvuser.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zhouyou.http.EasyHttp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;
import cn.fenvatro.yqcx.mobile.epvuser.AppTestBase;
import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.account.activity.LoginActivity;
import cn.fenvatro.yqcx.mobile.epvuser.account.activity.RegisterActivity;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SpUtils;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.LoadingDialog;


public class NetWorkTest extends AppTestBase {

    /** What NetWork hands the screen: onSuccess(code, json) or onFailure(err). */
    static class Reply implements CallbackListener {
        Integer code;
        JsonObject json;
        String failure;

        @Override
        public void onSuccess(String apiUrl, int requestCode, JsonObject response, String message) {
            code = requestCode;
            json = response;
        }

        @Override
        public void onFailure(String apiUrl, String err) {
            failure = err;
        }

        boolean arrived() {
            return code != null || failure != null;
        }
    }

    private static Reply get(Context context, String path) {
        Reply reply = new Reply();
        NetWork.getRetrofit(context, "test", path, MyApplication.getmParamMap(), reply);
        waitFor(reply::arrived);
        return reply;
    }

    /** Every request carries the token, platform, phone and version headers. */
    @Test
    public void sendsTheSharedHeaders() {
        Store.User user = loggedInUser();
        backend.openRoute("test/headers", r -> r.headers);
        Reply reply = get(RuntimeEnvironment.getApplication(), "test/headers");
        JsonObject headers = reply.json.getAsJsonObject("data");
        assertEquals(0, (int) reply.code);
        assertEquals(SpUtils.get("Access-Token", ""), headers.get("access-token").getAsString());
        assertEquals(user, backend.store.userOfToken(headers.get("access-token").getAsString()));
        assertEquals("ANDROID", headers.get("platform").getAsString());
        assertEquals("13800138000", headers.get("phone").getAsString());
        assertEquals("1.0.0", headers.get("version-name").getAsString());
        assertEquals("1", headers.get("version-code").getAsString());
    }

    /** 500 toasts the server's msg and fails; other codes go to the screen; a non-JSON body fails. */
    @Test
    public void routesTheReplyCodes() {
        Context app = RuntimeEnvironment.getApplication();
        backend.openRoute("test/500", r -> {
            throw new Backend.ApiError(500, "服务繁忙");
        });
        backend.openRoute("test/4001", r -> {
            throw new Backend.ApiError(4001, "验证码错误");
        });
        backend.openRoute("test/page", r -> new Backend.Page("text/html", "<html></html>".getBytes()));

        assertEquals("服务繁忙", get(app, "test/500").failure);
        assertEquals("服务繁忙", ShadowToast.getTextOfLatestToast());
        assertEquals(4001, (int) get(app, "test/4001").code);
        assertEquals(app.getString(R.string.network_error), get(app, "test/page").failure);
    }

    /** A token-empty reply (1001) fails the call instead of leaving the screen waiting. */
    @Test
    public void tokenEmptyReplyFailsTheCall() {
        backend.openRoute("test/1001", r -> {
            throw new Backend.ApiError(1001, "token为空");
        });
        assertEquals("token为空", get(RuntimeEnvironment.getApplication(), "test/1001").failure);
    }

    /** A rejected token (1006) fails the call, logs out and opens the login screen. */
    @Test
    public void rejectedTokenLeadsBackToLogin() {
        loggedInUser();
        backend.store.tokens.clear();
        backend.route("test/private", r -> "never");
        Activity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        assertTrue(get(screen, "test/private").failure != null);
        assertEquals("登录信息已失效，请重新登录！", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SpUtils.get("Access-Token", ""));
    }

    /** With the server out of reach the call fails with the network-error toast. */
    @Test
    public void unreachableServerFailsWithNetworkError() {
        Context app = RuntimeEnvironment.getApplication();
        EasyHttp.getInstance().setBaseUrl("http://127.0.0.1:1/");
        assertEquals(app.getString(R.string.network_error), get(app, "api/app/v1/update/check").failure);
        assertEquals(app.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
    }

    /** The loading dialog shows while a request runs and is gone when the reply arrives. */
    @Test
    public void loadingDialogCoversTheRequest() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.edit_register_phone)).setText("13900139000");
        register.findViewById(R.id.btn_register_code_get).performClick();
        LoadingDialog shown = (LoadingDialog) ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        waitFor(() -> !shown.isShowing());
        // the reply (code 0) started the resend countdown
        assertFalse(register.findViewById(R.id.btn_register_code_get).isEnabled());
    }
}
