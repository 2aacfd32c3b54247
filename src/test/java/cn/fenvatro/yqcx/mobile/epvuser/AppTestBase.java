package cn.fenvatro.yqcx.mobile.epvuser;

import android.app.Dialog;
import android.os.Looper;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.AccountRoutes;
import backend.Backend;
import backend.Store;
import butterknife.internal.DebouncingOnClickListener;
import cn.fenvatro.yqcx.mobile.epvuser.activitymodels.model.UserBean;
import cn.fenvatro.yqcx.mobile.epvuser.utils.CacheUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.GsonUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.LoadingDialog;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.PayLoadingDialog;

import com.google.gson.Gson;

/**
 * Tests of the app's jobs: the replacement backend runs on a free localhost port (fresh state for
 * each test) and the app's base-URL and Qiniu upload-host settings point at it, as RunApp does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        if (backend == null) {
            backend = new Backend().start();
        }
        System.setProperty("epvuser.baseUrl", backend.url());
        System.setProperty("epvuser.qiniuUpHost", backend.url() + "qiniu/up");
    }

    @Before
    public void freshState() throws Exception {
        backend.reset();
        // ButterKnife's @OnClick debouncing is switched back on by a message to the main looper; a
        // test that ends before that message runs would leave every later @OnClick ignored
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // FileProvider keeps the folders it resolved in the first test, but each test has a data dir of its own
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // Utils.isFastClick keeps the last tap's time, but every test's clock starts at the same time:
        // back to its first value
        ReflectionHelpers.setStaticField(Utils.class, "lastClickTime", -500L);
    }

    /**
     * A registered user, logged in the way LoginActivity leaves it: the login reply saved with
     * CacheUtils.saveUserInfo (its token goes with every request).
     */
    protected static Store.User loggedInUser() {
        Store.User user = backend.store.addUser("张三", "13800138000", "220102199001011239", "abc123");
        String reply = new Gson().toJson(AccountRoutes.userData(backend, user));
        CacheUtils.saveUserInfo(GsonUtils.jsonToBean(reply, UserBean.class));
        return user;
    }

    /** A car order of the user, placed with the request ConfirmOrderActivity sends (addOrder, the user's token). */
    protected static void placeOrder(Store.User user, String modelCode) throws Exception {
        String token = backend.store.tokens.entrySet().stream().filter(e -> e.getValue() == user).findFirst().get().getKey();
        HttpRequest addOrder = HttpRequest.newBuilder(URI.create(backend.url() + "api/app/v1/order/addOrder"))
                .header("Access-Token", token).header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString("activeFlag=0&appearanceColorVal=1&interiorColorVal=1&modelCode=" + modelCode))
                .build();
        HttpClient.newHttpClient().send(addOrder, HttpResponse.BodyHandlers.ofString());
    }

    /** The dialog shown last, the loading dialogs that requests show and dismiss aside. */
    protected static Dialog latestDialog() {
        Dialog latest = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (!(d instanceof LoadingDialog) && !(d instanceof PayLoadingDialog)) {
                latest = d;
            }
        }
        return latest;
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads), at most 30 s. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met within 30 s");
    }
}
