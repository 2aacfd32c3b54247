package cn.fenvatro.yqcx.mobile.epvuser.usercenter.activity.boutiquediscountcoupon;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.utils.ToastUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.LoadingDialog;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.Map;

/**
 * 扫码兑换优惠券：相机预览识别券码后直接兑换。兑换页打开本页后已关闭，所以结果在本页提示，
 * 成功后关闭回到优惠券列表
 */
public class CouponCodeScanActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final int REQUEST_CAMERA = 0x01;

    private SurfaceHolder surfaceHolder;
    private Camera camera;
    private Camera.Size previewSize;
    /**
     * Set while a recognized code is being redeemed, so later frames are skipped until the reply.
     */
    private boolean isExchanging = false;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CouponCodeScanActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_boutique_discount_coupon_scan;
    }

    @Override
    protected void initView() {
        TextView textTitleBarName = findViewById(R.id.text_title_bar_name);
        Utils.setTextBold(textTitleBarName, true);
        SurfaceView svCamera = findViewById(R.id.sv_camera);
        surfaceHolder = svCamera.getHolder();
        surfaceHolder.addCallback(this);
        if (!hasCameraPermission()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    protected void initListener() {
        findViewById(R.id.image_title_bar_back).setOnClickListener(v -> finish());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The surface may already exist, in which case surfaceCreated has come and gone.
                if (surfaceHolder.getSurface().isValid()) {
                    openCamera();
                }
            } else {
                ToastUtils.showShort("没有相机权限，无法扫码");
                finish();
            }
        }
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        openCamera();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (isExchanging) {
            return;
        }
        String code = decode(data, previewSize.width, previewSize.height);
        if (!TextUtils.isEmpty(code)) {
            isExchanging = true;
            exchangeCode(code);
        }
    }

    @Override
    public void onSuccess(String url, int code, JsonObject jObject, String msg) {
        LoadingDialog.dismissDialog();
        if ("api/app/epv-order/boutique/coupon/coinCertificate".equals(url)) {
            if (code == 0) {
                ToastUtils.showShort("兑换成功！");
                finish();
            } else {
                // 兑换失败时提示原因，继续扫码
                ToastUtils.showShort(msg + "！");
                isExchanging = false;
            }
        }
    }

    @Override
    public void onFailure(String url, String msg) {
        LoadingDialog.dismissDialog();
        isExchanging = false;
    }

    /**
     * 识别预览帧中的券码（条形码或二维码）。预览帧是NV21格式、宽width高height，亮度平面在前；
     * 认不出码时返回null。
     */
    private String decode(byte[] data, int width, int height) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    /**
     * 打开后置相机，竖屏预览，每一帧交给onPreviewFrame识别
     */
    private void openCamera() {
        if (camera != null || !hasCameraPermission()) {
            return;
        }
        try {
            camera = Camera.open();
            camera.setDisplayOrientation(90);
            Camera.Parameters params = camera.getParameters();
            // Continuous focus is set only when the device lists it, because setParameters
            // rejects unsupported values.
            if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(params);
            }
            previewSize = camera.getParameters().getPreviewSize();
            camera.setPreviewDisplay(surfaceHolder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            releaseCamera();
            ToastUtils.showShort("无法打开相机");
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 根据券码兑换
     */
    private void exchangeCode(String code) {
        LoadingDialog.show(this);
        Map paramMap = MyApplication.getmParamMap();
        paramMap.put("redeemCode", code);
        NetWork.postRetrofit(this, this.getClass().getSimpleName(), "api/app/epv-order/boutique/coupon/coinCertificate", paramMap, this);
    }
}
