/*
 * Shows a camera preview with a framing overlay and turns one shot into a cropped JPEG on disk.
 * The button calls takePhoto, which asks the preview view to take a picture. The JPEG callback
 * then decodes the image and rotates it to match the preview. It trims the image to the preview's
 * aspect ratio, scales it to the view size and cuts out the overlay's rectangle. Finally it writes
 * the file, sets the activity result, finishes and releases the camera. The isClick flag keeps a
 * second tap from starting another capture while one is in progress.
 */
package cn.fenvatro.yqcx.mobile.epvuser.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.utils.LogUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraActivity extends AppCompatActivity{

    private CameraBottomSurfaceView mCameraSurfaceView;

    /**
     * Cleared by takePhoto before a capture starts and set back when the JPEG callback runs, so
     * taps made in between are ignored.
     */
    private boolean isClick = true;
    /**
     * Suffix for the output file name, taken from the launching intent; if the extra is absent it
     * is null and the name becomes "tempnull.jpg" through string concatenation.
     */
    private String mCameraFile = "";
    private Shadow shadow;
    /**
     * Intent extra key callers use to pass the file name suffix.
     */
    public static final String CAMERA_FILE = "mCameraFile";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mCameraFile = this.getIntent().getStringExtra(CAMERA_FILE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_epvuser_buycars_camera);

        TextView mTitle = (TextView)findViewById(R.id.text_title_bar_name);
        ImageView mBack = (ImageView)findViewById(R.id.image_title_bar_back);

        mTitle.setText(this.getResources().getString(R.string.epvuser_common_scan_documents));
        Button btnTakePhoto = (Button) findViewById(R.id.btn_take_photo);

        mCameraSurfaceView = (CameraBottomSurfaceView) findViewById(R.id.sv_camera);

        shadow = (Shadow)findViewById(R.id.shadow);

        btnTakePhoto.setOnClickListener(v -> takePhoto());

        mBack.setOnClickListener(v -> finish());
    }

    /**
     * 快门回调
     */
    private Camera.ShutterCallback mShutterCallback = () -> {};

    /**
     * 原始的未经压缩的数据回调
     */
    private Camera.PictureCallback rawPictureCallback = (bs, camera) -> {};


    /**
     * 产生压缩格式图像，主要使用它做处理
     */
    private final Camera.PictureCallback jpegPictureCallback = (data, camera) -> {
        Intent intent = new Intent();

        DisplayMetrics dm = new DisplayMetrics();
        CameraActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Set back at the start of the callback, so another tap is accepted even if saving later
        // fails.
        isClick = true;
        BufferedOutputStream bos = null;
        Bitmap bitmap = null;
        // Stays false unless compress reports success; it alone decides whether the result is
        // RESULT_OK.
        boolean saved = false;
        try {

            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);// 将指定的图像数据转换成一个位图
            // The JPEG keeps the sensor's landscape orientation. It is turned by the same 90 degrees
            // as the preview (CameraBottomSurfaceView), so it matches the view and its frame.
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            //将原始图像裁剪成预览图像
            int width = bitmap.getWidth();  //Camera图像宽度
            int height = bitmap.getHeight();    //Camera图像高度

            // Example: a 4000x3000 picture, turned to 3000x4000, in a 1000x2000 view gives ratios
            // 3.0 and 2.0.
            double widthRatio = width*1.0/shadow.getViewWidth();
            double heightRatio = height*1.0/shadow.getViewHeight();

            // The side with the smaller ratio is kept whole, and the other side is trimmed evenly
            // from both edges to the view's aspect ratio. In the example, the width is cut to
            // 1000*2.0=2000 starting at x=500, giving 2000x4000.
            if(widthRatio < heightRatio) {
                // Height is trimmed instead: a 3000x4000 picture in a 1000x1000 view gives ratios
                // 3.0 and 4.0, so clipHeight is 1000*3.0=3000, taken from y=(4000-3000)/2=500.
                int clipHeight = (int)(shadow.getViewHeight() * widthRatio);
                bitmap = Bitmap.createBitmap(bitmap, 0, (height - clipHeight)/2, width, clipHeight);
            } else {
                int clipWidth = (int)(shadow.getViewWidth() * heightRatio);
                bitmap = Bitmap.createBitmap(bitmap, (width - clipWidth)/2, 0, clipWidth, height);
            }

            // After the crop the bitmap has the view's aspect ratio, so scaling it to the view
            // size makes its pixels line up with view coordinates; in the worked example,
            // 2000x4000 becomes 1000x2000.
            int w = shadow.getViewWidth();
            int h = shadow.getViewHeight();
            bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);

            // The overlay rectangle is in view coordinates and is used directly as the crop; if it
            // reaches outside the view, createBitmap throws and the catch leaves saved false.
            int l = shadow.getRectLeft();
            int t = shadow.getRectTop();
            int r = shadow.getRectRight();
            int b = shadow.getRectBottom();
            bitmap = Bitmap.createBitmap(bitmap, l, t, r-l, b-t);


            // 保存Jpeg图片，100表示最高质量
            String path;
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // Each capture with the same suffix writes the same path in the app's image
                // directory.
                path = MyApplication.IMG_DIR + "temp" + mCameraFile + ".jpg";
                LogUtils.d("CameraActivity", "Camera === " + path);
                File tempPicture = new File(path);
                // If the file already exists, it is overwritten with the new picture.
                if (tempPicture.exists() || tempPicture.createNewFile()) {
                    LogUtils.d("CameraActivity", "Camera === " + tempPicture);
                    bos = new BufferedOutputStream(new FileOutputStream(tempPicture));
                    saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    LogUtils.d("CameraActivity", "Camera === " + bos);
                } else{
                    throw new IOException("Unable to create file at specified path. It already exists");
                }
            } else
                Toast.makeText(CameraActivity.this, "没有检测到内存卡", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Any failure here, such as undecodable data, a bad crop rectangle or a write error,
            // is only logged; the finally block still sets the result and finishes.
            e.printStackTrace();
        } finally {
            try {
                if (bos != null) {
                    bos.flush();
                    bos.close();
                }
                // Only the last bitmap is recycled; the intermediate rotated and cropped copies
                // are left to the garbage collector.
                if (bitmap != null) {
                    bitmap.recycle();
                }
                // The result is RESULT_OK only when the picture was saved, and the intent
                // carries no extras.
                CameraActivity.this.setResult(saved ? Activity.RESULT_OK : Activity.RESULT_CANCELED, intent);
                this.finish();
                // Releases the camera right away instead of waiting for the surface to be
                // destroyed.
                mCameraSurfaceView.releaseCameraAndPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Only one capture can be pending at a time; the picture is delivered to jpegPictureCallback.
     */
    private void takePhoto() {
        if (isClick) {
            isClick = false;
            mCameraSurfaceView.takePicture(mShutterCallback, rawPictureCallback, jpegPictureCallback);
        }
    }
}
