package cn.fenvatro.yqcx.mobile.epvuser.global;

import android.app.Activity;
import android.content.Context;

import cn.fenvatro.yqcx.mobile.epvuser.utils.CrashHandlerUtils;

import com.qiniu.android.common.Zone;
import com.sellelio.paysdk.application.BaseApplication;
import com.zhouyou.http.EasyHttp;

import org.matomo.sdk.Tracker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 全局Application
 * Holds the app context, the base URL, the working folders and the list of open activities.
 * The pay SDK's BaseApplication keeps the context its entry points (MobileGateWay) use.
 */
public class MyApplication extends BaseApplication {

    /**
     * The base URL comes from the system property "epvuser.baseUrl", read in onCreate, so a test or
     * launcher can point the app at its own server before the Application is created. It ends
     * with "/" because callers append relative paths such as "protocol/privacy/index.html".
     */
    private static final String BASE_URL_PROPERTY = "epvuser.baseUrl";
    private static final String DEFAULT_BASE_URL = "https://epv.example/";

    /**
     * Qiniu's upload host: the system property "epvuser.qiniuUpHost", a whole URL (a test or
     * launcher sets it to its own server, as it sets the base URL). Unset, the uploads go where
     * the Qiniu SDK finds for the token, as they always did.
     */
    private static final String QINIU_UP_HOST_PROPERTY = "epvuser.qiniuUpHost";

    private static String sBaseUrl = DEFAULT_BASE_URL;
    private static Zone sQiniuZone;
    private static Context sContext;

    /**
     * The app's cache folder, without a trailing separator (callers append "/smartcache").
     */
    public static String CACHE_DIR;
    /**
     * Temporary images (camera, crop, compression) under the cache folder. It ends with "/"
     * because CameraActivity appends the file name directly.
     */
    public static String IMG_DIR;

    /**
     * Every BaseActivity, in the order created. Some screens read the entry below the top one.
     */
    public static List<Activity> mActivityList = new ArrayList<>();
    /**
     * Screens of the registration and personal-info flows, added by the screens themselves.
     */
    private static List<Activity> mRegActivityList = new ArrayList<>();

    private Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        sBaseUrl = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        String qiniuUpHost = System.getProperty(QINIU_UP_HOST_PROPERTY);
        sQiniuZone = qiniuUpHost == null ? null : new UpHostZone(qiniuUpHost);

        CACHE_DIR = getCacheDir().getAbsolutePath();
        IMG_DIR = CACHE_DIR + "/img/";
        // CameraActivity creates its file with createNewFile, which needs the folder to exist.
        new File(IMG_DIR).mkdirs();

        // 崩溃日志写入缓存目录
        CrashHandlerUtils.getInstance().init(this, CACHE_DIR);

        // 网络请求：所有请求使用相对路径
        EasyHttp.init(this);
        EasyHttp.getInstance().setBaseUrl(getBaseUrl());
    }

    public static String getBaseUrl() {
        return sBaseUrl;
    }

    /**
     * The zone for the upload screens' Qiniu Configuration.Builder: null (the SDK's own choice)
     * unless the upload host setting is given.
     */
    public static Zone getQiniuZone() {
        return sQiniuZone;
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * A fresh map for each request, so parameters never leak from one request to another.
     */
    public static Map<String, String> getmParamMap() {
        return new HashMap<>();
    }

    /**
     * 统计：created on first use and kept for the life of the app.
     */
    public synchronized Tracker getTracker() {
        if (mTracker == null) {
            mTracker = new Tracker();
        }
        return mTracker;
    }

    public static void addActivity(Activity activity) {
        mActivityList.add(activity);
    }

    public static void removeActivity(Activity activity) {
        mActivityList.remove(activity);
        mRegActivityList.remove(activity);
    }

    public static void addRegActivity(Context context) {
        mRegActivityList.add((Activity) context);
    }

    /**
     * Finishes every open activity of the given class and drops it from the lists.
     */
    public static void removeAndFinishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(mActivityList)) {
            if (activity.getClass().equals(cls)) {
                mActivityList.remove(activity);
                activity.finish();
            }
        }
        for (Activity activity : new ArrayList<>(mRegActivityList)) {
            if (activity.getClass().equals(cls)) {
                mRegActivityList.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * A Qiniu zone of one upload URL: every upload (and every retry) goes there, and no host
     * query is made first.
     */
    private static class UpHostZone extends Zone {
        private final String upHost;

        UpHostZone(String upHost) {
            this.upHost = upHost;
        }

        @Override
        public String upHost(String token, boolean useHttps, String frozenDomain) {
            return upHost;
        }

        @Override
        public void frozenDomain(String upHostUrl) {
        }

        @Override
        public void preQuery(String token, QueryHandler complete) {
            complete.onSuccess();
        }

        @Override
        public boolean preQuery(String token) {
            return true;
        }
    }
}
