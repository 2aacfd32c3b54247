/*
 * Resizes and re-encodes Android bitmaps: the public scale helpers build a Matrix and copy the
 * bitmap through Bitmap.createBitmap. corpTo1024Size chains them into a file pipeline that reads
 * the EXIF orientation, decodes the file, shrinks it to fit 2000 by 2000, then hands the bitmap
 * and orientation to FileUtils.compressImage2. The JPEG quality loop in compressImage works on an
 * in-memory copy and decodes the result back into a new bitmap.
 */
package cn.fenvatro.yqcx.mobile.epvuser.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * 图片缩放、压缩工具类
 */
public class BitmapUtils {
    /**
     * 质量压缩，直到图片不大于100kb
     *
     * @param bitmap 原图
     * @return 压缩后的图像
     */
    private static Bitmap compressImage(Bitmap bitmap) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        if (null != bitmap) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        } else {
            return null;
        }
        int options = 100;
        // Integer division means the loop stops once the size drops below 101 KB: 103,423 bytes
        // gives 100 and ends it. Each pass re-encodes the original bitmap from scratch at the
        // current quality, so the first pass uses 100 again, then 90, 80 and so on.
        while (baos.toByteArray().length / 1024 > 100) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset(); // 重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;// 每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmapC = BitmapFactory.decodeStream(isBm, null, null);

        return bitmapC;
    }

    /**
     * 按给定宽高居中裁剪出缩略图
     *
     * @param bitmap
     * @param width
     * @param height
     * @return
     */
    public static Bitmap getThumbnail(Bitmap bitmap, int width, int height) {
        return ThumbnailUtils.extractThumbnail(bitmap, width, height);
    }

    /**
     * 按目标宽高缩放图片，横竖图分别计算比例
     *
     * @param bitmap 传入Bitmap对象
     * @return
     */
    public static Bitmap compressBitmap1(Bitmap bitmap, double targetWidth, double targetHeight) {
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        float scaleX;
        float scaleY;
        // The targets act as long side and short side: a 1000x500 landscape with targets 200 and
        // 100 scales by 0.2 both ways to 200x100. A 500x1000 portrait with the same targets also
        // scales by 0.2, giving 100x200.
        if (width > height) {
            scaleX = (float) targetWidth / width;
            scaleY = (float) targetHeight / height;
        } else {
            scaleX = (float) targetWidth / height;
            scaleY = (float) targetHeight / width;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        return Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);
    }

    /**
     * 超出最大宽高时等比缩小图片
     *
     * @param bitmap 传入Bitmap对象
     * @return
     */
    public static Bitmap compressBitmap(Bitmap bitmap, double expectWidth, double expectHeight) {
        float realWidth = (float) bitmap.getWidth();
        float realHeight = (float) bitmap.getHeight();
        // An image already within both limits is returned as the same object, unscaled.
        if (realWidth > expectWidth || realHeight > expectHeight) {

            float scale = 0.0f;
            float widthScale = (float) expectWidth / realWidth;
            float heightScale = (float) expectHeight / realHeight;
            // Using the smaller ratio keeps the aspect ratio and fits both limits: 4000x3000 into
            // 2000x2000 gives 0.5 and 0.667, so 0.5 is used and the result is 2000x1500.
            scale = widthScale > heightScale ? heightScale : widthScale;//取缩放比例小的那个
            Log.d("BitmapUtils", "before[" + realWidth + ", " + realHeight + "] " +
                    "max[" + expectWidth + ", " + expectHeight + "] scale:" + scale);

            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) realWidth, (int) realHeight, matrix, true);
        }
        return bitmap;
    }



    /**
     * 压缩图片
     * @param srcImgFile 原图路径
     * @return File
     */
    public static File corpTo1024Size(File srcImgFile) {
        String orientation = null;
        Bitmap bitmap = null;
        try {
            ExifInterface exifInterface = new ExifInterface(srcImgFile.getAbsolutePath());
            // If the EXIF read fails, orientation stays null and is still passed on to
            // compressImage2.
            orientation = exifInterface.getAttribute(ExifInterface.TAG_ORIENTATION);// 获取旋转信息
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Returns null if the file cannot be decoded, so scaling never receives null.
        bitmap = BitmapFactory.decodeFile(srcImgFile.getAbsolutePath());
        if (bitmap == null) {
            return null;
        }
        /**
         * 缩放
         */
        Bitmap bitmapScale = BitmapUtils.compressBitmap(bitmap, 2000, 2000);

        /**
         * 压缩
         */
        File newFile = FileUtils.compressImage2(bitmapScale, 1024, orientation);

        return newFile;
    }
}
