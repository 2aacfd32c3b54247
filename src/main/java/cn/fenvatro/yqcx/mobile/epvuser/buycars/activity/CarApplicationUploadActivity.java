/*
 * Lets the user choose or photograph an image, uploads it to Qiniu cloud storage, and returns the
 * joined storage keys of all uploaded images to the calling screen. initView requests an upload
 * token, which onSuccess stores in qiniuToken. showSelectImageDialog picks a fresh picFileName for
 * PhotoDialog. onActivityResult then sends a gallery pick to cropping, or uploads a camera shot or
 * cropped file from MyApplication.IMG_DIR. Each finished upload appends its key to
 * signatureImgList and its local path to the adapter list. isSubmit enables the commit button only
 * while the joined keys are non-empty.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.adpter.UploadDataListAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.glide.GlideUtils;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.utils.CommonUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.CropUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.FileUtils;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 上传购车资质
 *
 */
public class CarApplicationUploadActivity extends BaseActivity {

    /**
     * Extra key for the result intent; the value stored under it is signatureImg, the joined
     * upload keys, not a single URL.
     */
    public final static String STR_CAR_APPLICATION_URL = "strCarApplicationUrl";

    @BindView(R.id.image_title_bar_back)
    ImageView imageTitleBarBack;
    @BindView(R.id.text_title_bar_name)
    TextView textTitleBarName;
    @BindView(R.id.image_car_application)
    ImageView imageCarApplication;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.rv_upload_data)
    RecyclerView rvUploadData;

    private UploadDataListAdapter uploadDataListAdapter;
    private List<String> uploadDataList;
    /**
     * Storage keys of successfully uploaded images in upload order; signatureImg is always rebuilt
     * from this list after it changes.
     */
    private List<String> signatureImgList;
    private UploadManager uploadManager;
    /**
     * Set only by the token response; upload passes it straight to the upload manager, so an image
     * uploaded before that response gets whatever value this holds.
     */
    private String qiniuToken;//七牛云Token
    private String path;//照片路径
    private String uploadFilePath; //七牛上传文件的名字
    /**
     * Filled only from a server response's url field; submit returns signatureImg, not this value.
     */
    private String strCarApplicationUrl = "";
    private File file;//上传文件
    private String signatureImg = "";
    /**
     * Shared by the picker, onActivityResult and uploadQiNiu: with name p1, the camera file is
     * IMG_DIR/tempp1.jpg, the cropped file IMG_DIR/newp1.jpg, and the storage key
     * static/epv/app/p1.jpg.
     */
    private String picFileName;   //图片名字

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epvuser_buycars_car_application_upload;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        textTitleBarName.setText(getResources().getString(R.string.epvuser_common_upload_buycar_qualifications));
        textTitleBarName.getPaint().setFakeBoldText(true);
    }

    @Override
    protected void initView() {
        initBoldFont();
        // Runs before any upload, so the commit button starts gray and unclickable while
        // signatureImg is still empty.
        isSubmit();
        getQiniuToken();
        // The adapter must exist before initListener attaches its item click listener.
        initUploadDataRecyclerView();
    }

    @Override
    protected void initListener() {
        uploadDataListAdapter.setOnItemClickListener((view, position, s) -> {
            if (Utils.isFastClick()) {
                // The clicked position is used directly as the index into signatureImgList.
                // Removing it and rebuilding signatureImg can switch the commit button back to
                // gray once no keys remain.
                signatureImgList.remove(position);//去除选中的数据
                int size = signatureImgList.size();
                signatureImg = Utils.listToString(signatureImgList);
                isSubmit();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes a loading dialog left open by a pending request or upload when the screen is no
        // longer visible.
        LoadingDialog.dismissDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1 carries a chosen image's Uri to cropping. Request 2 uploads the camera file,
        // and request 69 reports the crop outcome.
        CropUtils cropUtils = new CropUtils(this);
        switch (requestCode) {
            case 1:  //选择照片
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        // Cropping reuses picFileName, so its output can be found later as new
                        // plus that name.
                        cropUtils.startCropActivity(uri, picFileName);
                    } else {
                        ToastUtils.showShort(getString(R.string.epvuser_common_cannot_retrieve_selected_image));
                    }
                }
                break;
            case 2:  //打开照相机
                if (resultCode == RESULT_OK) {
                    // The camera result carries no data here; the file is located by rebuilding
                    // the name from picFileName.
                    File tempFile = new File(MyApplication.IMG_DIR, "temp" + picFileName + ".jpg");
                    file = tempFile;
                    path = tempFile.getAbsolutePath();
                    uploadQiNiu();
                }
                break;
            case 69:  //裁剪图片
                if (resultCode == 96) {  //裁剪出错
                    CropUtils.handleCropError(data);
                } else if (resultCode == RESULT_CANCELED) {
                    LogUtils.e(TAG, "取消");
                } else {
                    // Any crop result other than the error code or a cancel is taken as success,
                    // and the cropped file is rebuilt from picFileName.
                    File tempFile = new File(MyApplication.IMG_DIR, "new" + picFileName + ".jpg");
                    file = tempFile;
                    path = tempFile.getAbsolutePath();
                    uploadQiNiu();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(String mark, int code, JsonObject jsonObject, String message) {
        // Dismissed for every mark before dispatching, so each response closes the current
        // spinner.
        LoadingDialog.dismissDialog();
        switch (mark) {
            case "api/app/v1/qn/token":
                if (code == 0) {
                    // The token is read as a plain string from data; a non-zero code leaves
                    // qiniuToken unchanged.
                    qiniuToken = jsonObject.get("data").getAsString();
                }
                break;
            case "api/user/uplocarapplicationt":
                // Local image files are deleted whatever the code, before the reply is inspected.
                FileUtils.deleteFilesInDir(MyApplication.IMG_DIR);
                if (code == 0) {
                    JsonObject data = jsonObject.getAsJsonObject("data");
                    if (data != null) {
                        strCarApplicationUrl = data.get("url").getAsString();
                        GlideUtils.loadCircleImage(mContext, R.drawable.bg_id_card, strCarApplicationUrl, imageCarApplication);
                        btnCommit.setBackgroundResource(R.drawable.bg_btn_blue_corners);
                        btnCommit.setClickable(true);
                        fillData();
                        uploadQiNiu();
                    }
                }
                break;
            case "api/app/v1/datum/updateDatumIsShow":
                if (code == 0) {
                    Intent intent = new Intent();
                    // On code 0 the same joined keys as submit are returned; otherwise the server
                    // message is shown and the screen stays open.
                    intent.putExtra(STR_CAR_APPLICATION_URL, signatureImg);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                else {
                    ToastUtils.showShort(message);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(String mark, String msg) {
        LoadingDialog.dismissDialog();
        if (mark.equals("")) {
            FileUtils.deleteFilesInDir(MyApplication.IMG_DIR);
        }
    }

    @OnClick({R.id.image_title_bar_back, R.id.image_car_application, R.id.btn_commit,R.id.fl_buycar_qu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_title_bar_back:
                finish();
                break;
            case R.id.image_car_application:
            case R.id.fl_buycar_qu:
                // The image view and the frame open the same picker, and each opening assigns a
                // new picFileName.
                showSelectImageDialog();
                break;
            case R.id.btn_commit:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化录入的数据
     */
    private void initUploadDataRecyclerView() {
        uploadDataList = new ArrayList<>();
        signatureImgList = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvUploadData.setLayoutManager(linearLayoutManager);

        uploadDataList.clear();
        // A single empty string acts as a placeholder row until the first upload replaces it.
        uploadDataList.add("");
        uploadDataListAdapter = new UploadDataListAdapter(this);
        uploadDataListAdapter.setUploadDataList(uploadDataList);
        rvUploadData.setAdapter(uploadDataListAdapter);
    }

    /**
     * 点击添加图片按钮（单条）
     *
     * @param view
     */
    public void onAddPictureItem(View view) {
        // Behaves the same as onAddPictureData: both log the list size and open the picker.
        Log.i("upload_debug", ">>>>>" + uploadDataList.size());
        showSelectImageDialog();
    }

    /**
     * 点击添加图片按钮（所有）
     *
     * @param view
     */
    public void onAddPictureData(View view) {
        Log.i("upload_debug", ">>>>>" + uploadDataList.size());
        showSelectImageDialog();
    }

    /**
     * 获取七牛云token
     */
    private void getQiniuToken() {
        Map<String, String> paramMap = MyApplication.getmParamMap();
        NetWork.postRetrofit(CarApplicationUploadActivity.this, TAG,
                "api/app/v1/qn/token", paramMap, CarApplicationUploadActivity.this);
    }

    /**
     * 上传图像到七牛云
     */
    private void uploadQiNiu() {
        LoadingDialog.show(mContext, "");
        // The storage key is a fixed prefix plus picFileName, so each picker session yields its
        // own key.
        uploadFilePath = "static/epv/app/" + picFileName + ".jpg";
        upload(qiniuToken);
    }

    /**
     * 填充数据
     */
    private void fillData() {
        GlideUtils.loadImage(mContext, R.drawable.bg_id_card, strCarApplicationUrl, imageCarApplication);
    }

    /**
     * 点击下一步事件
     */
    private void submit() {
        // Guards the button too, since clickability alone is reset only by isSubmit and the
        // response handler.
        if (StringUtils.isNullOrEmpty(signatureImg)) {
            ToastUtils.showShort(getResources().getString(R.string.epvuser_buycars_common_car_application_empty));
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(STR_CAR_APPLICATION_URL, signatureImg);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 选择图片
     */
    private void showSelectImageDialog() {
        //生成图片名称路径
        picFileName = CommonUtils.createFileName();
        // A fresh name is made on every opening, so later results and uploads refer to this latest
        // choice.
        PhotoDialog photoDialog = new PhotoDialog();
        Bundle photoBundle = new Bundle();
        photoBundle.putSerializable("fileName", picFileName);
        photoDialog.setArguments(photoBundle);
        photoDialog.setOnTouchOutside(true);
        photoDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * 上传图片到七牛云
     *
     * @param token 七牛云token
     */
    private void upload(String token) {
        // Sets a 10-second connect timeout and a 60-second response timeout. The manager is
        // created once and then reused, so only the first call's configuration takes effect.
        Configuration configuration = new Configuration.Builder().zone(MyApplication.getQiniuZone()).connectTimeout(10).responseTimeout(60)
                .build();
        if (uploadManager == null) {
            uploadManager = new UploadManager(configuration);
        }
        // No extra params or mime type, CRC checking on, and progress only logged, with no
        // cancellation signal.
        UploadOptions options = new UploadOptions(null, null, true, (s, v) -> {
            Log.i("qiniutest", "percent:" + v);
        }, null);

        // Uploads the shared file under uploadFilePath. The handler runs once the upload finishes
        // and dismisses the dialog shown by uploadQiNiu.
        uploadManager.put(file, uploadFilePath, token,
                (key, info, response) -> {
                    LoadingDialog.dismissDialog();
                    if (info.isOK()) {
                        String fileKey = null;
                        try {
                            // The key returned by the service, not the local name, is what gets
                            // stored and later returned to the caller.
                            fileKey = response.getString("key");
                            signatureImgList.add(fileKey);
                            signatureImg = Utils.listToString(signatureImgList);
                            isSubmit();
                            GlideUtils.loadImage(mContext, R.drawable.bg_id_card, path, imageCarApplication);
                            // The placeholder is dropped only while it is still first. For
                            // example, [""] becomes [path1], and a second upload gives [path1,
                            // path2].
                            if(TextUtils.isEmpty(uploadDataList.get(0))){
                                uploadDataList.clear();
                            }
                            uploadDataList.add(path);
                            uploadDataListAdapter.notifyDataSetChanged();
                            LogUtils.d(TAG, "fileKey === " + fileKey);
                        } catch (JSONException e) {
                            LogUtils.d(TAG, getString(R.string.qiniu_upload_file_response_parse_error));
                            LogUtils.d(TAG, response.toString());
                            LogUtils.d(TAG, "--------------------------------\n上传失败");
                        }
                    } else {
                        LogUtils.d(TAG, info.toString());
                        if (response != null) {
                            LogUtils.d(TAG, response.toString());
                        }
                        // A failed upload adds nothing to either list, so the previous keys and
                        // rows remain.
                        ToastUtils.showShort("上传失败");
                        LogUtils.d(TAG, "--------------------------------\n上传失败");
                    }
                }, options);
    }

    /**
     * 判空
     */
    private void isSubmit() {
        // Keeps the button's look and clickability matched to whether any uploaded key remains.
        if (StringUtils.isNullOrEmpty(signatureImg)) {
            btnCommit.setBackgroundResource(R.drawable.bg_btn_gray_corners);
            btnCommit.setClickable(false);
        } else {
            btnCommit.setBackgroundResource(R.drawable.bg_btn_blue_corners);
            btnCommit.setClickable(true);
        }
    }

    /**
     * 字体加粗
     */
    private void initBoldFont() {
        Utils.setTextBold(textTitleBarName, true);
        Utils.setTextBold(btnCommit, true);
    }
}
