/*
 * Owns the device camera through the legacy Camera API and draws its preview into this surface,
 * following the surface's lifecycle. On creation it opens camera 0, rotates the display by 90
 * degrees and attaches the holder. On each size change it applies JPEG quality and focus settings
 * and starts the preview. On destruction it releases the camera. takePicture passes callbacks to
 * the open camera. releaseCameraAndPreview nulls the field, so it can be called again, as
 * CameraActivity does after a capture.
 */
package cn.fenvatro.yqcx.mobile.epvuser.camera;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import java.io.IOException;

/**
 * 下方预览界面，用来预览图像。
 */
public class CameraBottomSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Camera.AutoFocusCallback {
    private Camera mCamera;
    /**
     * Result of the last open attempt; when mCamera is already set, no new attempt is made and
     * this keeps its earlier value.
     */
    private boolean isOpen;
    /**
     * Used both here and by CameraActivity's 90-degree rotation of the JPEG, so the saved picture
     * matches what the preview shows.
     */
    private final static int ORIENTATION = 90;


    public CameraBottomSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getScreenMatrix(context);

        // SurfaceHolder添加回调
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);

        // 设置Holder的缓冲类型为SURFACE_TYPE_PUSH_BUFFERS
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }


    /**
     * 预览界面创建时回调
     *
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Without a camera feature nothing opens, so later surfaceChanged and takePicture calls do
        // nothing.
        if (!checkCameraHardware(getContext())) return;

        if (mCamera == null)
            isOpen = safeCameraOpen();
        if (!isOpen) return;

        // 这里实现的是预览图像旋转了90度
        mCamera.setDisplayOrientation(ORIENTATION);

        try {
            // 设置Camera的预览显示的载体
            mCamera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 预览界面发生变化时回调
     *
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (mCamera != null) {
            setCameraParams();
            // setCameraParams runs before the preview starts, so the focus mode and quality apply
            // from the first frame.
            mCamera.startPreview();
        }
    }

    /**
     * 预览界面消亡时回调
     *
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // 释放相机资源
        releaseCameraAndPreview();
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {

    }

    /**
     * 调用此方法拍照
     */
    public void takePicture(Camera.ShutterCallback mShutterCallback, Camera.PictureCallback rawPictureCallback, Camera.PictureCallback jpegPictureCallback){
        // With no open camera the request is dropped and none of the callbacks run.
        if (mCamera != null){
            mCamera.takePicture(mShutterCallback, rawPictureCallback, jpegPictureCallback);

        }
    }

    /**
     * 释放相机资源
     */
    public void releaseCameraAndPreview() {
        // The null check and reset make repeated calls harmless once the camera is gone.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * 打开相机，返回是否成功
     */
    private boolean safeCameraOpen() {
        boolean qOpened = false;

        try {
            // Frees any camera this view still holds, because Camera.open throws if the camera is
            // already in use.
            releaseCameraAndPreview();
            // Opens camera id 0; a thrown RuntimeException is caught below and reported as false.
            mCamera = Camera.open(0);
            qOpened = (mCamera != null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return qOpened;
    }


    /**
     * 检测设备是否有相机
     */
    private boolean checkCameraHardware(Context context) {
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA))
            return true; // 设备含有相机
        else return false;
    }


    /**
     * 设置相机参数
     */
    private void setCameraParams() {
        // Parameters are edited on a copy and only take effect through setParameters at the end.
        Camera.Parameters params = mCamera.getParameters();
        params.setJpegQuality(100);

        // Continuous picture focus is set only when the device lists it; otherwise the camera
        // keeps its default mode.
        if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE))
            // 设置相机设备的聚焦方式为连续自动聚焦
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);

        // 设置显示的偏转角度
        mCamera.setDisplayOrientation(ORIENTATION);
        mCamera.setParameters(params);
    }

    /**
     * 获取手机屏幕分辨率
     */
    private void getScreenMatrix(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
    }

}
