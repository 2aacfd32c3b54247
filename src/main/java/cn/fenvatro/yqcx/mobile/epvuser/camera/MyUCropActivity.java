package cn.fenvatro.yqcx.mobile.epvuser.camera;

import com.yalantis.ucrop.UCropActivity;

/**
 * 图片裁剪页。
 * CropUtils starts this class with uCrop's intent, so the crop screen is declared in the app's
 * own manifest (with the app's theme) while uCrop does the cropping.
 */
public class MyUCropActivity extends UCropActivity {
}
