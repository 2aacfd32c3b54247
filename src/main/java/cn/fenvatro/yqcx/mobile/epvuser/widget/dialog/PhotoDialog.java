/*
 * Bottom-anchored dialog that lets the user pick a photo source through camera, album and cancel
 * buttons. Each source button first checks its permission and launches at once if it is held;
 * otherwise RxPermissions asks, and a permanent denial leads to a settings prompt. Launching
 * dismisses the dialog and starts the camera or gallery for a result on the host activity, so
 * results arrive there with request code 2 for capture and 1 for album. The arguments must supply
 * the file name and camera type before the view is created.
 */
package cn.fenvatro.yqcx.mobile.epvuser.widget.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.camera.CameraActivity;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.utils.CommonUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.LogUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.PermissionConstants;
import cn.fenvatro.yqcx.mobile.epvuser.utils.PermissionManager;
import cn.fenvatro.yqcx.mobile.epvuser.utils.UriFromPathUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class PhotoDialog extends DialogFragment implements EasyPermissions.PermissionCallbacks {

    private static final String TAG = "PhotoDialog";

    public static final String PARAMS_CAMERA_TYPE = "CameraType";

    public static final String PARAMS_FILE_NAME = "fileName";

    /**
     * Read from the arguments in onCreateView; 1 selects the system capture intent, and any other
     * value selects the in-app CameraActivity.
     */
    public int cameraType = 0;
    private String fileName;//拍照存储的本地 temp+filename
    /**
     * Applied in onCreateView, so setOnTouchOutside must be called before the dialog is shown; the
     * default false keeps outside taps from cancelling.
     */
    private boolean onTouchOutside = false;
    protected Activity activity;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be an Activity or this cast throws; the launched pickers report their
        // results to it.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments must be non-null here; a missing camera type falls back to 0, which picks
        // CameraActivity.
        Bundle bundle = getArguments();
        fileName = bundle.getString(PARAMS_FILE_NAME);
        cameraType = bundle.getInt(PARAMS_CAMERA_TYPE, 0);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(onTouchOutside);
        View view = inflater.inflate(R.layout.dialog_epvuser_photo, null);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Width and height are set here, once the window exists, so the bottom-gravity dialog
        // spans the screen width and fits its content height.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        LogUtils.e(TAG, "requestCode: " + requestCode + "====" + perms.toString());
        // Routes EasyPermissions results: 3004 opens the camera, 3001 opens the gallery, and any
        // other code throws.
        switch (requestCode) {
            case 3004:
                //相机权限打开
                chooseImageFromCamera();
                break;
            case 3001:
                //读写权限打开
                chooseImageFromGallery();
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + requestCode);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanent denial shows the settings dialog; an ordinary denial leaves the dialog
        // open without further action.
        if (EasyPermissions.somePermissionPermanentlyDenied(activity, perms)) {
            new AppSettingsDialog.Builder(activity)
                    .setTitle("需要权限")
                    .setRationale("我们需要相关权限，才能实现功能，点击确定，将转到应用的设置界面，请开启应用的相关权限。")
                    .build()
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the raw result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void initView(View view) {
        TextView tv_camera = view.findViewById(R.id.tv_dialog_photo_camera);
        TextView tv_album = view.findViewById(R.id.tv_dialog_photo_album);
        TextView tv_cancel = view.findViewById(R.id.tv_dialog_photo_cancel);
        tv_camera.setOnClickListener(v -> {
            permissionCameraTask();
        });
        tv_album.setOnClickListener(v -> {
            permissionWriteAndReadTask();
        });
        tv_cancel.setOnClickListener(v -> {
            dismiss();
        });
    }


    public void permissionCameraTask() {
        if (PermissionManager.checkPermission(MyApplication.getContext(), PermissionConstants.PERMS_CAMERA)) {
            chooseImageFromCamera();
        } else {
            // A grant from this request opens the camera. Only a denial with "don't ask
            // again" reaches the settings prompt.
            new RxPermissions(getActivity())
                    .requestEach(Manifest.permission.CAMERA)
                    .subscribe(permission -> {
                        if (permission.granted) {
                            chooseImageFromCamera();
                        // 拒绝且不再询问时，引导去应用设置中修改
                        } else if (!permission.shouldShowRequestPermissionRationale) {
                            requestPermissions();
                        }
                    });
        }
    }

    public void permissionWriteAndReadTask() {
        //如果有了权限，就打开相册
        if (PermissionManager.checkPermission(MyApplication.getContext(), PermissionConstants.PERMS_WRITE_READ)) {
            chooseImageFromGallery();
        } else {
            // requestEachCombined emits once for both permissions together.
            new RxPermissions(getActivity())
                    .requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(permission -> {
                        // With the combined request, granted is true only when both storage
                        // permissions were granted.
                        if (permission.granted) {
                            chooseImageFromGallery();
                        // 拒绝且不再询问时，引导去应用设置中修改
                        } else if (!permission.shouldShowRequestPermissionRationale) {
                            requestPermissions();
                        }
                    });
        }
    }

    /**
     * Returns this so it can be chained before show.
     */
    public PhotoDialog setOnTouchOutside(boolean onTouchOutside) {
        this.onTouchOutside = onTouchOutside;
        return this;
    }

    /**
     * 打开相册
     */
    private void chooseImageFromGallery() {
        // Dismisses first so the dialog is gone when the picker returns; request code 1 identifies
        // the album result in the host activity's onActivityResult.
        dismiss();
        Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
        intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intentFromGallery, 1);
    }

    /**
     * 打开相机
     */
    private void chooseImageFromCamera() {
        dismiss();
        Intent intentFromCapture;
        // Capture target: with fileName "abc" this is IMG_DIR/tempabc.jpg.
        File file = new File(MyApplication.IMG_DIR, "temp" + fileName + ".jpg");
        if (cameraType == 1) {//usePlatformPicture
            intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            // CameraActivity receives only the bare fileName under mCameraFile, not the temp path
            // built above.
            intentFromCapture = new Intent(activity, CameraActivity.class);
            intentFromCapture.putExtra("mCameraFile", fileName);
        }
        // The output URI is attached only when some activity resolves the intent; otherwise the
        // intent starts without EXTRA_OUTPUT.
        if (intentFromCapture.resolveActivity(activity.getPackageManager()) != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri = UriFromPathUtils.getUriFromPath(file);
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                intentFromCapture.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            }
        }
        // Request code 2 marks the capture result for the host activity.
        activity.startActivityForResult(intentFromCapture, 2);
    }

    /**
     * Shown when a permission is denied with do-not-ask-again; confirming opens this app's details
     * page in system settings, where the permission can be enabled.
     */
    private void requestPermissions() {
        CommonDialog commonDialog = new CommonDialog(getContext(), R.style.Theme_AppCompat_Dialog);
        commonDialog.setTitle("需要开启权限才能使用此功能");
        commonDialog.setYesOnclickListener("确定", () -> {
            commonDialog.dismiss();
            Intent localIntent = new Intent();
            localIntent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.fromParts("package", CommonUtils.getPackageName(), null));
            startActivity(localIntent);
        });
        commonDialog.setNoOnclickListener("取消", commonDialog::dismiss);
        commonDialog.show();
    }
}
