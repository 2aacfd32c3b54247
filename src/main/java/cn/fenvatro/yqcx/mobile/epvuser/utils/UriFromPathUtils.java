package cn.fenvatro.yqcx.mobile.epvuser.utils;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;

import java.io.File;

/**
 * Description: 文件转content Uri（Android 7.0+ 不能直接传file://）
 */
public class UriFromPathUtils {

    /**
     * Uses the app's FileProvider, authority "<package>.fileprovider", which must share the
     * folder of the file (MyApplication.IMG_DIR).
     */
    public static Uri getUriFromPath(File file) {
        Context context = MyApplication.getContext();
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
