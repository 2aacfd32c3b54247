package cn.fenvatro.yqcx.mobile.epvuser.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Description: 通用工具类
 */
public class CommonUtils {

    /**
     * 倒计时：takes the remaining time in milliseconds and emits the remaining whole seconds on the
     * main thread, once a second, down to 0. Example: 65000 emits 65, 64, ... 0.
     */
    public static Observable<Long> countDown(long time) {
        final long seconds = time / 1000;
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds + 1)
                .map(tick -> seconds - tick)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Observer for countDown: subclasses override onNext, and onSubscribe to keep the Disposable.
     */
    public abstract static class TimeSubscbscriber<T> implements Observer<T> {
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * 图片文件名：the current time to the millisecond, e.g. "20240105093015123".
     */
    public static String createFileName() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
    }

    /**
     * 手机型号
     */
    public static String getModel() {
        return Build.MODEL;
    }

    public static String getPackageName() {
        return MyApplication.getContext().getPackageName();
    }

    /**
     * 系统版本, e.g. "10"
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getVersionCode() {
        return getPackageInfo().versionCode;
    }

    public static String getVersionName() {
        return getPackageInfo().versionName;
    }

    private static PackageInfo getPackageInfo() {
        Context context = MyApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 网络是否连接
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 时间戳转日期, e.g. (0, "yyyy-MM-dd") gives "1970-01-01" in UTC.
     */
    public static String timeStamp2Date(long time, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(time));
    }
}
