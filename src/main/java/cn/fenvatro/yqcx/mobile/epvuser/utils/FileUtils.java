package cn.fenvatro.yqcx.mobile.epvuser.utils;

import android.graphics.Bitmap;
import android.media.ExifInterface;

import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Description: 文件工具类
 */
public class FileUtils {
    /**
     * 上传前压缩的默认上限（KB）
     */
    private static final int DEFAULT_MAX_SIZE_KB = 500;

    /**
     * 压缩图片：JPEG of at most 500 KB in MyApplication.IMG_DIR. A null bitmap gives null.
     */
    public static File compressImage(Bitmap bitmap) {
        return compressImage2(bitmap, DEFAULT_MAX_SIZE_KB, null);
    }

    /**
     * Writes the bitmap as a JPEG into MyApplication.IMG_DIR, lowering the quality from 100 in steps
     * of 10 (down to 10) until it is at most maxSizeKb. The EXIF orientation of the source photo,
     * when given, is written into the new file, since the bitmap does not carry it. Returns null
     * for a null bitmap or when the file cannot be written.
     */
    public static File compressImage2(Bitmap bitmap, int maxSizeKb, String orientation) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.size() / 1024 > maxSizeKb && quality > 10) {
            quality -= 10;
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        File dir = new File(MyApplication.IMG_DIR);
        dir.mkdirs();
        File file = new File(dir, "compress" + CommonUtils.createFileName() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(baos.toByteArray());
        } catch (IOException e) {
            LogUtils.e("FileUtils", e.getMessage());
            return null;
        }
        if (orientation != null) {
            try {
                ExifInterface exif = new ExifInterface(file.getAbsolutePath());
                exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation);
                exif.saveAttributes();
            } catch (IOException e) {
                LogUtils.e("FileUtils", e.getMessage());
            }
        }
        return file;
    }

    /**
     * 删除目录下的所有文件（含子目录），目录本身保留
     */
    public static void deleteFilesInDir(String dirPath) {
        File[] files = new File(dirPath).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteFilesInDir(file.getAbsolutePath());
            }
            file.delete();
        }
    }
}
