/*
 * Launches uCrop image cropping from a host Activity and writes the cropped JPEG to a file named
 * from the caller's filePath inside MyApplication.IMG_DIR. Each startCropActivity overload builds
 * the destination Uri, wraps it in UCrop and applies one of the advancedConfig option sets before
 * starting. The result returns to the Activity under UCrop.REQUEST_CROP, and handleCropError turns
 * a failed result into a toast.
 */
package cn.fenvatro.yqcx.mobile.epvuser.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.camera.MyUCropActivity;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;

public class CropUtils {
    private static final String TAG = "CropUtils";

    private Activity mActivity;
    private Uri destinationUri;

    /**
     * Both advancedConfig variants choose JPEG quality 50 when this is true and 90 otherwise; it
     * starts false.
     */
    private boolean isCompress = false;//是否对裁剪压缩

    public CropUtils(Activity activity) {
        mActivity = activity;
    }

    /**
     * Takes the aspect ratio from the caller and hides the bottom controls; otherwise it matches
     * the fixed-ratio variant below.
     */
    private UCrop advancedConfig(UCrop uCrop, float x, float y) {
        UCrop.Options options = new UCrop.Options();
        options.setShowCropFrame(true);
        options.withAspectRatio(x, y);
        // 设置最大缩放比例
        options.setMaxScaleMultiplier(4);

        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);

        if (isCompress) {
            options.setCompressionQuality(50);
        } else {
            options.setCompressionQuality(90);
        }

        //设置各标签页允许的手势
        options.setAllowedGestures(UCropActivity.ALL, UCropActivity.NONE, UCropActivity.ALL);
        //设置是否隐藏底部容器，默认显示
        options.setHideBottomControls(true);
        options.setToolbarColor(mActivity.getResources().getColor(R.color.white));
        options.setToolbarWidgetColor(mActivity.getResources().getColor(R.color.ts_main));
        return uCrop.withOptions(options);
    }

    /**
     * Fixes the ratio at 5:3 and keeps the bottom controls visible.
     */
    private UCrop advancedConfig(UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setShowCropFrame(true);
        options.withAspectRatio(5, 3);
        // 设置最大缩放比例
        options.setMaxScaleMultiplier(4);

        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);

        if (isCompress) {
            options.setCompressionQuality(50);
        } else {
            options.setCompressionQuality(90);
        }

        //设置各标签页允许的手势
        options.setAllowedGestures(UCropActivity.ALL, UCropActivity.NONE, UCropActivity.ALL);
        //设置是否隐藏底部容器，默认显示
        options.setHideBottomControls(false);
        options.setToolbarColor(mActivity.getResources().getColor(R.color.white));
        options.setToolbarWidgetColor(mActivity.getResources().getColor(R.color.ts_main));
        return uCrop.withOptions(options);
    }



    /**
     * 裁剪图片处理（使用默认比例）
     *
     * @param uri：图片URL
     * @param filePath：生成的裁剪图片路径
     */
    public void startCropActivity(Uri uri, String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        // For filePath "123" this gives IMG_DIR/new123.jpg; the Uri is kept in destinationUri.
        destinationUri = Uri.fromFile(new File(MyApplication.IMG_DIR, "new" + filePath + ".jpg"));

        UCrop uCrop = UCrop.of(uri, destinationUri);

        Intent intent = advancedConfig(uCrop).getIntent(mActivity);
        // setClass sends the intent to MyUCropActivity while keeping the extras uCrop placed in
        // it.
        intent.setClass(mActivity, MyUCropActivity.class);
        mActivity.startActivityForResult(intent, UCrop.REQUEST_CROP);//裁剪图片处理
    }

    /**
     *  高级配置裁剪图片
     * @param uri：图片URL
     * @param filePath：生成的裁剪图片路径
     * @param aspectRatioX：宽比例
     * @param aspectRatioY：高比例
     */
    public void startCropActivity(Uri uri, String filePath, float aspectRatioX, float aspectRatioY) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        destinationUri = Uri.fromFile(new File(MyApplication.IMG_DIR, "new" + filePath + ".jpg"));

        UCrop uCrop = UCrop.of(uri, destinationUri);
        uCrop = advancedConfig(uCrop, aspectRatioX, aspectRatioY);

        // Starts the library's own crop Activity directly, unlike the first overload.
        uCrop.start(mActivity);
    }

    /**
     *  高级配置裁剪图片
     * @param uri：图片URL
     * @param filePath：生成的裁剪图片路径
     * @param aspectRatioX：宽比例
     * @param aspectRatioY：高比例
     * @param maxWidth：最大宽度
     */
    public void startCropActivity(Uri uri, String filePath, float aspectRatioX, float aspectRatioY, int maxWidth) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        destinationUri = Uri.fromFile(new File(MyApplication.IMG_DIR, "new" + filePath + ".jpg"));
        UCrop uCrop = UCrop.of(uri, destinationUri);
        // The same maxWidth caps both width and height, so the result fits within a square of that
        // size.
        uCrop.withMaxResultSize(maxWidth, maxWidth);
        uCrop = advancedConfig(uCrop, aspectRatioX, aspectRatioY);

        uCrop.start(mActivity);
    }



    /**
     * 裁剪出错回调
     * @param result：intent
     */
    public static void handleCropError(Intent result) {
        final Throwable cropError = UCrop.getError(result);
        // A result that carries an error asks the user to keep the image inside the frame; with no
        // error attached, a generic failure toast is shown.
        if (cropError != null) {
            LogUtils.e(TAG, "handleCropError: " + cropError.getMessage());
            ToastUtils.showShort("请调整图片大小在方框范围内，否则无法上传。");
        } else {
            ToastUtils.showShort("图片裁剪失败");
        }
    }
}
