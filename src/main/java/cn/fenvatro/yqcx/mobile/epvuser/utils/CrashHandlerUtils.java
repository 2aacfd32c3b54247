/*
 * Replaces the process-wide uncaught exception handler with a singleton that records app version
 * details and the stack trace to crashHandler.txt under a cache directory, then kills the process.
 * init must run first: it stores the Context and directory, keeps the previous default handler,
 * and installs this one. On a crash, uncaughtException calls handleException, which fills the
 * shared infos map through collectDeviceInfo and then writes the map and the trace through
 * saveCrashInfo2File.
 */
package cn.fenvatro.yqcx.mobile.epvuser.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

public class CrashHandlerUtils implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "CrashHandlerUtils";

    //系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    //CrashHandler实例
    private static volatile CrashHandlerUtils crashHandler;

    private CrashHandlerUtils() { }

    //用来存储设备信息和异常信息
    private Map<String, String> infos = new HashMap<String, String>();

    private Context mContext;

    private String cacheDir;

    /*
     * uncaughtException()
     * 功能：检查异常，当有异常，自杀退出
     * thread:发生异常的线程
     * ex:未捕获的异常
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        LogUtils.e(TAG, "current thread:" + thread.getName());
         // handleException returns false only for a null Throwable, so the saved previous handler
         // runs only in that case. Any non-null exception, or a null one with no previous handler,
         // ends in killProcess.
         if (!handleException(ex) &&  mDefaultHandler != null) {
             //如果用户没有处理异常,让系统默认异常处理器处理异常
             mDefaultHandler.uncaughtException(thread, ex);
             LogUtils.e(TAG, "exception system process");
         } else {
             //自杀退出
             android.os.Process.killProcess(android.os.Process.myPid());
             LogUtils.e(TAG, "exception system exit");
         }
    }

    /*
     * getInstance()
     * 功能：获取实例
     */
    public static CrashHandlerUtils getInstance() {
        // The volatile field lets this unlocked check see a fully built instance; the second check
        // inside the lock stops two threads from each creating one.
        if (crashHandler == null) {
            synchronized (CrashHandlerUtils.class) {
                if (crashHandler == null) {
                    crashHandler = new CrashHandlerUtils();
                }
            }
        }
        return crashHandler;
    }

    /*
     * init()
     * 功能：初始化，注册Context
     */
    public void init(Context context, String cacheDir) {
        this.mContext = context;
        this.cacheDir = cacheDir;
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        //把我们自己提供的处理异常的类设置给线程
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /*
     * collectDeviceInfo()
     * 功能：收集设备信息
     */
    public void collectDeviceInfo(Context context) {
        try {
            //获得包管理器
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A missing versionName is stored as the text "null", so the map never holds a
                // null value.
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                //保存版本名称和版本号
                infos.put("datetime", CommonUtils.timeStamp2Date(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                infos.put("versionName", versionName);
                infos.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException err) {
            LogUtils.e(TAG, "an error occured when collect package info"+err);
        }
    }

    /*
     * handleException()
     * 功能：自定义错误处理，收集错误信息，保存到文件
     * return true:如果处理该异常信息;否则返回false
     */
    public boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }

        //收集设备信息
        collectDeviceInfo(mContext);
        //保存错误信息到文件
        saveCrashInfo2File(ex);
        return true;
    }

    /*
     * saveCrashInfo2File
     * 功能：保存错误信息到文件
     * return：返回文件名
     */

    private String saveCrashInfo2File(Throwable ex) {
        // This runs inside the crash path, so if init was given an empty directory the handler
        // itself throws here.
        if (TextUtils.isEmpty(cacheDir)) {
            throw new IllegalArgumentException("cacheDir can not be null ");
        }

        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : infos.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key).append("=").append(value).append("\n");
        }

        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        // Each cause in the chain is printed after the top trace, so the log and the file hold the
        // full chain.
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        //循环着把所有的异常信息写入writer
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        LogUtils.e(TAG, result);

        sb.append(result);

        try {
            String fileName = "crashHandler" + ".txt";
            LogUtils.e(TAG, "保存文件"+ fileName);
            // Nothing is written unless external storage is mounted, yet the file name is still
            // returned whenever no exception occurs.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                String path = cacheDir;
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                LogUtils.e(TAG, "保存日志文件");
                File crashFile = new File(path, fileName);
                // Without an append flag the stream truncates, so each crash replaces the previous
                // file's contents.
                FileOutputStream fos = new FileOutputStream(crashFile);
                // getBytes encodes the text with the platform default charset.
                fos.write(sb.toString().getBytes());
                fos.close();
            }

            return fileName;

        } catch (Exception e) {
            LogUtils.e(TAG, "an error occured while writing file..." + e);
        }
        return null;
    }
}
