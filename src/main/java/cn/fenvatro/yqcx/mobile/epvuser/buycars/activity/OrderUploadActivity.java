package cn.fenvatro.yqcx.mobile.epvuser.buycars.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.glide.GlideUtils;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.myorder.model.UploadBean;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.utils.CommonUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.CropUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.LogUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.ToastUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.LoadingDialog;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.PhotoDialog;

import com.google.gson.JsonObject;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.utils.StringUtils;

import java.io.File;
import java.util.Map;

import org.json.JSONException;

/**
 * 上传一项订单资料：拍照或选图，传到七牛云，提交后把资料项返回上传资料列表
 */
public class OrderUploadActivity extends BaseActivity {

    private TextView textTitleBarName;
    private ImageView imageDatum;
    private TextView textUpload;
    private Button btnCommit;

    private String datumName;//资料名称
    private String orderNo;
    private UploadManager uploadManager;
    private String qiniuToken;//七牛云Token
    private File file;//上传文件
    private String path;//照片路径
    private String datumImgUrl = "";//七牛返回的key
    /**
     * A new name is made on every image pick. It names the camera and crop files and the upload
     * key.
     */
    private String picFileName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epvuser_buycars_order_upload;
    }

    @Override
    protected void initView() {
        textTitleBarName = findViewById(R.id.text_title_bar_name);
        imageDatum = findViewById(R.id.image_datum);
        textUpload = findViewById(R.id.text_upload);
        btnCommit = findViewById(R.id.btn_commit);

        Intent intent = getIntent();
        datumName = intent.getStringExtra(DetailDataUploadActivity.CARD_TYPE);
        orderNo = intent.getStringExtra("orderNo");
        textTitleBarName.setText(datumName);
        Utils.setTextBold(textTitleBarName, true);
        Utils.setTextBold(btnCommit, true);
        isSubmit();
        getQiniuToken();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.image_title_bar_back).setOnClickListener(v -> finish());
        imageDatum.setOnClickListener(v -> {
            if (Utils.isFastClick()) {
                showSelectImageDialog();
            }
        });
        btnCommit.setOnClickListener(v -> {
            if (Utils.isFastClick()) {
                submit();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        LoadingDialog.dismissDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CropUtils cropUtils = new CropUtils(this);
        switch (requestCode) {
            case 1:  //选择照片
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        cropUtils.startCropActivity(uri, picFileName);
                    } else {
                        ToastUtils.showShort(getString(R.string.epvuser_common_cannot_retrieve_selected_image));
                    }
                }
                break;
            case 2:  //打开照相机
                if (resultCode == RESULT_OK) {
                    file = new File(MyApplication.IMG_DIR, "temp" + picFileName + ".jpg");
                    path = file.getAbsolutePath();
                    uploadQiNiu();
                }
                break;
            case 69:  //裁剪图片
                if (resultCode == 96) {  //裁剪出错
                    CropUtils.handleCropError(data);
                } else if (resultCode != RESULT_CANCELED) {
                    file = new File(MyApplication.IMG_DIR, "new" + picFileName + ".jpg");
                    path = file.getAbsolutePath();
                    uploadQiNiu();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(String url, int code, JsonObject jsonObject, String msg) {
        LoadingDialog.dismissDialog();
        if ("api/app/v1/qn/token".equals(url) && code == 0) {
            qiniuToken = jsonObject.get("data").getAsString();
        }
    }

    @Override
    public void onFailure(String url, String msg) {
        LoadingDialog.dismissDialog();
    }

    /**
     * 提交：把资料名称、七牛key和订单号返回给上传资料列表
     */
    private void submit() {
        if (StringUtils.isNullOrEmpty(datumImgUrl)) {
            ToastUtils.showShort("请上传" + datumName);
            return;
        }
        UploadBean.DatumDateListBean datumDateListBean = new UploadBean.DatumDateListBean();
        datumDateListBean.setDatumName(datumName);
        datumDateListBean.setDatumImgUrl(datumImgUrl);
        datumDateListBean.setOrderNo(orderNo);
        Intent intent = new Intent();
        intent.putExtra("datumDateListBean", datumDateListBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 选择图片
     */
    private void showSelectImageDialog() {
        picFileName = CommonUtils.createFileName();
        PhotoDialog photoDialog = new PhotoDialog();
        Bundle photoBundle = new Bundle();
        photoBundle.putSerializable(PhotoDialog.PARAMS_FILE_NAME, picFileName);
        photoDialog.setArguments(photoBundle);
        photoDialog.setOnTouchOutside(true);
        photoDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * 获取七牛云token
     */
    private void getQiniuToken() {
        Map<String, String> paramMap = MyApplication.getmParamMap();
        NetWork.postRetrofit(this, TAG, "api/app/v1/qn/token", paramMap, this);
    }

    /**
     * 上传图片到七牛云，key为static/epv/app/<picFileName>.jpg
     */
    private void uploadQiNiu() {
        LoadingDialog.show(mContext, "");
        String uploadFilePath = "static/epv/app/" + picFileName + ".jpg";
        Configuration configuration = new Configuration.Builder().zone(MyApplication.getQiniuZone()).connectTimeout(10).responseTimeout(60)
                .build();
        if (uploadManager == null) {
            uploadManager = new UploadManager(configuration);
        }
        UploadOptions options = new UploadOptions(null, null, true, (s, v) -> Log.i("qiniutest", "percent:" + v), null);
        uploadManager.put(file, uploadFilePath, qiniuToken,
                (key, info, response) -> {
                    LoadingDialog.dismissDialog();
                    if (info.isOK()) {
                        try {
                            datumImgUrl = response.getString("key");
                            GlideUtils.loadImage(mContext, R.drawable.bg_id_card, path, imageDatum);
                            textUpload.setVisibility(View.GONE);
                            isSubmit();
                        } catch (JSONException e) {
                            LogUtils.d(TAG, getString(R.string.qiniu_upload_file_response_parse_error));
                        }
                    } else {
                        LogUtils.d(TAG, info.toString());
                        ToastUtils.showShort("上传失败");
                    }
                }, options);
    }

    /**
     * 上传成功后才能提交
     */
    private void isSubmit() {
        if (StringUtils.isNullOrEmpty(datumImgUrl)) {
            btnCommit.setBackgroundResource(R.drawable.bg_btn_gray_corners);
        } else {
            btnCommit.setBackgroundResource(R.drawable.bg_btn_blue_corners);
        }
    }
}
