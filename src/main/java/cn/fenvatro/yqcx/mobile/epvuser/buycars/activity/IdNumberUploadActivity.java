/*
 * Collects an identity document (either both sides of an ID card or one passport page) together
 * with its holder's details, and posts them to the server. initView picks the starting tab from
 * the identity number stored in SpUtils, pre-fills empty fields through initData and requests a
 * Qiniu upload token. Tapping a photo frame sets imageType and opens PhotoDialog with a fresh
 * picFileName. onActivityResult rebuilds the local file from that name, sends ID card sides to an
 * OCR endpoint and every photo to Qiniu. The upload callback and the OCR response then fill the
 * image keys and fields that isSubmit and submit check before identitySubmit posts everything.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.IdentityBean;
import cn.fenvatro.yqcx.mobile.epvuser.event.EventBusMsgBean;
import cn.fenvatro.yqcx.mobile.epvuser.glide.GlideUtils;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.utils.AndroidBug5497Workaround;
import cn.fenvatro.yqcx.mobile.epvuser.utils.CommonUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.CropUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.DateUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.FileUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.GsonUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.LogUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.PickerViewUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SpUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.ToastUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.ValidatorUtils;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.CommonDialog;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.LoadingDialog;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.PhotoDialog;

import com.google.gson.JsonObject;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.utils.StringUtils;

import java.io.File;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * Description : 身份证上传页
 */
public class IdNumberUploadActivity extends BaseActivity {

    /**
     * 定义标识ID
     */
    private static final int REQUEST_SELECT_PICTURE = 0x01;
    /**
     * These request codes are matched in onActivityResult against results returned to this
     * activity, so they must equal the codes used when the camera or gallery request is started.
     */
    private static final int REQUEST_CAMERA = 0x02;
    /**
     * 裁剪请求码及裁剪失败结果码
     */
    private static final int REQUEST_CROP = 69;
    /**
     * onActivityResult treats a REQUEST_CROP result carrying RESULT_CROP_ERROR as a crop failure,
     * RESULT_CANCELED as a cancel, and any other code as a finished crop.
     */
    private static final int RESULT_CROP_ERROR = 96;

    @BindView(R.id.image_title_bar_back)
    ImageView imageTitleBarBack;
    @BindView(R.id.text_title_bar_name)
    TextView textTitleBarName;
    /**
     * The three upload labels and the commit button get their bold style in initBoldFont rather
     * than from the layout.
     */
    @BindView(R.id.text_upload_front)
    TextView textUploadFront;
    @BindView(R.id.text_upload_back)
    TextView textUploadBack;
    /**
     * Acts both as the tap target for the front photo and as the preview that the Qiniu upload
     * callback loads the local file into.
     */
    @BindView(R.id.image_id_card_front)
    ImageView imageIdCardFront;
    @BindView(R.id.image_id_card_back)
    ImageView imageIdCardBack;
    @BindView(R.id.ll_id_card)
    LinearLayout llIdCard;
    @BindView(R.id.image_id_front)
    ImageView imageIdFront;
    @BindView(R.id.image_id_back)
    ImageView imageIdBack;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_id_card)
    EditText editIdCard;
    @BindView(R.id.edit_effective_date_id)
    EditText editEffectiveDateId;
    @BindView(R.id.edit_location)
    EditText editLocation;
    /**
     * Only one of btnCommit and btnCommitPassport is visible at a time; isSubmit and the two
     * address watchers toggle them by tab.
     */
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.rb_upload_idcard)
    RadioButton rbUploadIdcard;
    @BindView(R.id.rb_upload_passport)
    RadioButton rbUploadPassport;
    @BindView(R.id.image_passport)
    ImageView imagePassport;
    @BindView(R.id.text_upload_passport)
    TextView textUploadPassport;
    @BindView(R.id.rg_activity_list_tab)
    RadioGroup rgActivityListTab;
    @BindView(R.id.btn_commit_passport)
    Button btnCommitPassport;
    @BindView(R.id.ll_tab_id_card)
    LinearLayout tabIdCard;
    @BindView(R.id.ll_tab_passport)
    LinearLayout tabPassport;
    @BindView(R.id.edit_name_passport)
    EditText editNamePassport;
    @BindView(R.id.edit_id_card_passport)
    EditText editIdCardPassport;
    @BindView(R.id.edit_effective_date_id_passport)
    EditText editEffectiveDateIdPassport;
    @BindView(R.id.edit_location_passport)
    EditText editLocationPassport;
    /**
     * Tap target for the passport photo; the uploaded image is previewed in
     * imagePassportFrontShow, not in this frame.
     */
    @BindView(R.id.fl_passprot_front)
    FrameLayout fl_passprot_front;
    @BindView(R.id.image_passport_front_show)
    ImageView imagePassportFrontShow;
    @BindView(R.id.fl_id_card_front)
    FrameLayout flIdCardFront;
    @BindView(R.id.fl_id_card_back)
    FrameLayout flIdCardBack;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    /**
     * 上传身份证正面照片
     */
    private String idFrontImg = "";
    /**
     * 上传身份证反面照片
     */
    private String idBackImg = "";

    /**
     * 上传护照照片
     */
    private String passportImg = "";
    /**
     * 住址
     */
    private String address = "";
    /**
     * 证件号码
     */
    private String certificateNo = "";
    /**
     * 证件有效日期
     */
    private String certificateNoEffectiveDate = "";
    /**
     * 姓名
     */
    private String name = "";
    /**
     * 证件类型
     */
    private String certificateType = "身份证";

    /**
     * ocr识别出的姓名
     */
    private String ocrName = "";
    /**
     * ocr识别出的身份证号码
     */
    private String ocrCertificateNo = "";

    /**
     * Created lazily on the first upload and reused afterwards, so the Configuration built in
     * upload only takes effect the first time.
     */
    private UploadManager uploadManager;

    // 选择图片以后file
    private File file;
    /**
     * Holds the upload token once the "api/app/v1/qn/token" request succeeds in onSuccess; it
     * stays null until then.
     */
    private String qiniuToken;

    /**
     * Storage key for the next Qiniu upload, e.g. picFileName "abc" gives
     * "static/epv/app/abc.jpg".
     */
    private String uploadFilePath;

    /**
     * 图片类型，0 身份证正面，1 身份证反面，4 护照
     */
    private int imageType;
    /**
     * Absolute path of the most recently picked local file; the upload callback loads it into the
     * matching preview.
     */
    private String path;

    /**
     * 拍照保存照片的文件名
     */
    private String picFileName;

    /**
     * Chooses the submit endpoint in identitySubmit: true posts to the update endpoint, false to
     * the datum endpoint.
     */
    private boolean isUpdateData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //修改标题
        textTitleBarName.setText(getResources().getString(R.string.epvuser_common_upload_id_number));
        // setFakeBoldText makes the paint draw a synthetic bold stroke on the title text.
        textTitleBarName.getPaint().setFakeBoldText(true);
    }

    /**
     * Order matters here: certificateType is settled before initData, which branches on it; the
     * EventBus registration precedes any date-picker message; the token request starts before any
     * photo can be picked; and isSubmit runs last so the button reflects the pre-filled fields.
     */
    @Override
    protected void initView() {

        //解决键盘遮罩输入框问题
        AndroidBug5497Workaround.assistActivity(this);
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to false when the extra is absent, which selects the datum endpoint at
            // submit time.
            isUpdateData = intent.getBooleanExtra("isUpdateData", false);
        }

        //获取身份证号
        certificateNo = SpUtils.get("identityNo", "");
        // An empty stored number, or one that fails ValidatorUtils.isIDCard, starts on the
        // passport tab; a number that passes starts on the ID card tab.
        if (StringUtils.isNullOrEmpty(certificateNo) || !ValidatorUtils.isIDCard(certificateNo)) {
            certificateType = getResources().getString(R.string.epvuser_common_passport_type);
            rbUploadPassport.setChecked(true);
        } else {
            certificateType = getResources().getString(R.string.epvuser_common_id_card_type);
            rbUploadIdcard.setChecked(true);
        }
        initBoldFont();
        regEventBus();
        initData();
        getQiniuToken();
        isSubmit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epvuser_buycars_id_number_upload;
    }

    @Override
    protected void initListener() {
        // Switching tabs updates certificateType and the tab visibility, then re-runs the pre-fill
        // and the button check for the newly shown tab.
        rgActivityListTab.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_upload_idcard:
                    certificateType = getResources().getString(R.string.epvuser_common_id_card_type);
                    tabIdCard.setVisibility(View.VISIBLE);
                    tabPassport.setVisibility(View.GONE);
                    break;
                case R.id.rb_upload_passport:
                    certificateType = getResources().getString(R.string.epvuser_common_passport_type);
                    tabIdCard.setVisibility(View.GONE);
                    tabPassport.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            // initData runs before isSubmit so that any pre-filled values are counted when the
            // button state is decided.
            initData();
            isSubmit();
        });

        //身份证地址输入框监听
        editLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-reads all four fields from the ID card tab into the shared fields,
                // overwriting whatever the passport tab last put there.
                name = editName.getText().toString().trim();
                address = editLocation.getText().toString().trim();
                certificateNo = editIdCard.getText().toString().trim();
                certificateNoEffectiveDate = editEffectiveDateId.getText().toString().trim();
                btnCommit.setVisibility(View.VISIBLE);
                btnCommitPassport.setVisibility(View.GONE);
                // The button stays gray and unclickable while any of the six values is empty; e.g.
                // both images uploaded but the date blank still gives gray.
                if (TextUtils.isEmpty(idFrontImg) || TextUtils.isEmpty(idBackImg) || TextUtils.isEmpty(name) || TextUtils.isEmpty(certificateNo)
                        || TextUtils.isEmpty(certificateNoEffectiveDate) || TextUtils.isEmpty(address)) {
                    btnCommit.setBackgroundResource(R.drawable.bg_btn_gray_corners);
                    btnCommit.setClickable(false);
                } else {
                    btnCommit.setBackgroundResource(R.drawable.bg_btn_blue_corners);
                    btnCommit.setClickable(true);
                }
            }
        });

        //护照地址输入框监听
        editLocationPassport.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                name = editNamePassport.getText().toString().trim();
                address = editLocationPassport.getText().toString().trim();
                certificateNo = editIdCardPassport.getText().toString().trim();
                certificateNoEffectiveDate = editEffectiveDateIdPassport.getText().toString().trim();
                btnCommitPassport.setVisibility(View.VISIBLE);
                btnCommit.setVisibility(View.GONE);
                if (TextUtils.isEmpty(passportImg) || TextUtils.isEmpty(name) || TextUtils.isEmpty(certificateNo) || TextUtils.isEmpty(certificateNoEffectiveDate) || TextUtils.isEmpty(address)) {
                    btnCommitPassport.setBackgroundResource(R.drawable.bg_btn_gray_corners);
                    btnCommitPassport.setClickable(false);
                } else {
                    btnCommitPassport.setBackgroundResource(R.drawable.bg_btn_blue_corners);
                    btnCommitPassport.setClickable(true);
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses any loading dialog left open by an upload or request still in flight when the
        // screen is hidden.
        LoadingDialog.dismissDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with regEventBus in initView so this activity stops receiving "data_picker"
        // messages once destroyed.
        unregisterEventBus();
    }

    /**
     * 获取七牛token
     */
    private void getQiniuToken() {
        Map<String, String> map = MyApplication.getmParamMap();
        NetWork.postRetrofit(this, TAG, "api/app/v1/qn/token", map, this);
    }

    /**
     * 上传到七牛
     */
    private void uploadQiNiu() {
        // Reusing picFileName in the key gives each picked photo its own storage key, matching the
        // local file it came from.
        LoadingDialog.show(mContext, "");
        uploadFilePath = "static/epv/app/" + picFileName + ".jpg";
        upload(qiniuToken);
    }

    /**
     * 上传文件到七牛
     */
    private void upload(String token) {
        // The zone comes from MyApplication; the connect timeout is 10 and the response timeout is
        // 60.
        Configuration config = new Configuration.Builder().zone(MyApplication.getQiniuZone()).connectTimeout(10).responseTimeout(60).build();
        if (uploadManager == null) {
            uploadManager = new UploadManager(config);
        }
        // The progress handler only logs the percentage; no progress is shown to the user.
        UploadOptions options = new UploadOptions(null, null, true, (key, percent) -> {
            Log.i("qiniutest", "percent:" + percent);
        }, null);
        // imageType is read when this callback runs, not when the upload started, and decides
        // which image key and preview receive the result.
        uploadManager.put(file, uploadFilePath, token, (key, info, response) -> {
            if (info.isOK()) {
                try {
                    LogUtils.d(TAG, "time === time2 " + System.currentTimeMillis());
                    // 获取文件保存路径
                    String key1 = response.getString("key");
                    if (imageType == 0) {
                        idFrontImg = key1;
                        GlideUtils.loadImage(mContext, R.drawable.bg_id_card, path, imageIdCardFront);
                    } else if (imageType == 1) {
                        idBackImg = key1;
                        GlideUtils.loadImage(mContext, R.drawable.bg_id_card, path, imageIdCardBack);
                    } else if (imageType == 4) {
                        passportImg = key1;
                        GlideUtils.loadImage(mContext, R.drawable.bg_id_card, path, imagePassportFrontShow);
                    }
                    // Re-checks the button because it depends on the image key that was just
                    // stored.
                    isSubmit();
                    LoadingDialog.dismissDialog();
                    LogUtils.d(TAG, "idFrontImg === " + idFrontImg + " *** idBackImg ===" + idBackImg);
                } catch (JSONException e) {
                    LogUtils.d("zw", getString(R.string.qiniu_upload_file_response_parse_error));
                    LogUtils.d("zw", response.toString());
                    LogUtils.d("zw", "--------------------------------\n上传失败");
                }
            } else {
                // On an upload failure the loading dialog is closed and a toast shown; the image
                // key for that slot keeps its previous value.
                LoadingDialog.dismissDialog();
                ToastUtils.showShort("上传失败");
                LogUtils.d("zw", info.toString());
                if (response != null) {
                    LogUtils.d("zw", response.toString());
                }
                LogUtils.d("zw", "--------------------------------\n上传失败");
            }
        }, options);
    }

    @Override
    public void onSuccess(String apiName, int code, JsonObject httpResult, String msg) {
        switch (apiName) {
            case "api/app/v1/identifyCard": {
                // OCR result for the side last picked; fillData decides by imageType whether to
                // fill the name, number and address, or the expiry date.
                if (code == 0) {
                    JsonObject jsonObject = httpResult.getAsJsonObject("data");
                    if (jsonObject != null) {
                        fillData(jsonObject);
                    }
                }
                break;
            }
            // Both submit endpoints end the same way: on code 0 the caller receives RESULT_OK and
            // this screen closes; otherwise the server message is shown.
            case "api/app/v1/me/updateIdentityCard":
            case "api/app/v1/datum/updateDatumIsShow": {
                LoadingDialog.dismissDialog();
                if (code == 0) {
                    setResult(RESULT_OK, new Intent());
                    finish();
                } else {
                    ToastUtils.showShort(msg);
                }
                break;
            }
            case "api/app/v1/qn/token": {
                if (code == 0) {
                    // Stores the token from "data" as a string; on a non-zero code qiniuToken
                    // keeps its previous value.
                    qiniuToken = httpResult.get("data").getAsString();
                }
                break;
            }
            case "api/user/uploadIdCardFront": {
                // Clears the local image directory before checking the code, so the picked files
                // are removed even when the server reports an error.
                FileUtils.deleteFilesInDir(MyApplication.IMG_DIR);
                if (code == 0) {
                    JsonObject jsonObject = httpResult.getAsJsonObject("data");
                    if (jsonObject != null) {
                        String url = jsonObject.get("url").getAsString();
                        GlideUtils.loadCircleImage(mContext, R.drawable.bg_id_card, url, imageIdCardFront);
                        btnCommit.setVisibility(View.VISIBLE);
                        btnCommit.setVisibility(View.GONE);
                        btnCommit.setBackgroundResource(R.drawable.bg_btn_blue_corners);
                        btnCommit.setClickable(true);
                    }
                }
                break;
            }
            case "api/user/uploadIdCardBack": {
                // The same as the front case, but loads the returned URL into the back preview.
                FileUtils.deleteFilesInDir(MyApplication.IMG_DIR);
                if (code == 0) {
                    JsonObject jsonObject = httpResult.getAsJsonObject("data");
                    if (jsonObject != null) {
                        String url = jsonObject.get("url").getAsString();
                        GlideUtils.loadCircleImage(mContext, R.drawable.bg_id_card, url, imageIdCardBack);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onFailure(String apiName, String msg) {
        LoadingDialog.dismissDialog();
        ToastUtils.showShort(msg);
        if (apiName.equals("")) {
            FileUtils.deleteFilesInDir(MyApplication.IMG_DIR);
        }
    }

    @OnClick({R.id.image_title_bar_back, R.id.edit_effective_date_id, R.id.btn_commit, R.id.image_id_card_front, R.id.image_id_card_back, R.id.edit_effective_date_id_passport, R.id.btn_commit_passport, R.id.fl_passprot_front})
    public void onViewClicked(View view) {
        // Each tap handler runs only when Utils.isFastClick() returns true, except the back arrow,
        // which always finishes.
        switch (view.getId()) {
            case R.id.image_title_bar_back:
                finish();
                break;
            case R.id.edit_effective_date_id:
                if (Utils.isFastClick()) {
                    // The picker writes into the date field and starts from its current text; an
                    // empty field is passed as "".
                    PickerViewUtils.showDayPicker(this, editEffectiveDateId, editEffectiveDateId.getText().toString().trim(), "");
                }
                break;
            case R.id.edit_effective_date_id_passport:
                if (Utils.isFastClick()) {
                    PickerViewUtils.showDayPicker(this, editEffectiveDateIdPassport, editEffectiveDateIdPassport.getText().toString().trim(), "");
                }
                break;
            case R.id.image_id_card_front:
                if (Utils.isFastClick()) {
                    // imageType must be set before the dialog opens, since onActivityResult and
                    // the upload callback read it to route the photo: 0 front, 1 back, 4 passport.
                    imageType = 0;
                    showSelectImageDialog();
                }
                break;
            case R.id.image_id_card_back:
                if (Utils.isFastClick()) {
                    imageType = 1;
                    showSelectImageDialog();
                }
                break;
            case R.id.fl_passprot_front:
                if (Utils.isFastClick()) {
                    imageType = 4;
                    showSelectImageDialog();
                }
                break;
            case R.id.btn_commit:
            case R.id.btn_commit_passport:
                if (Utils.isFastClick()) {
                    // Both commit buttons lead to submit, which checks certificateType to decide
                    // which tab's fields to use.
                    submit();
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMsgBean event) {
        // The date fields have no text watcher, so this message is what refreshes the button after
        // a date is chosen.
        if ("data_picker".equals(event.getMessage())) {
            isSubmit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A fresh CropUtils is built on every result, even when the request code has nothing to do
        // with cropping.
        CropUtils cropUtils = new CropUtils(this);
        switch (requestCode) {
            //拍照处理
            case REQUEST_CAMERA:
                if (resultCode == RESULT_OK) {
                    // Expects the camera photo in IMG_DIR as "temp" + picFileName + ".jpg",
                    // picFileName being the name handed to PhotoDialog; e.g. "abc" gives
                    // tempabc.jpg.
                    String fileName = "temp" + picFileName;
                    file = new File(MyApplication.IMG_DIR, fileName + ".jpg");
                    path = file.getAbsolutePath();
                    Map<String, String> map = MyApplication.getmParamMap();
                    LoadingDialog.show(mContext, "");
                    // ID card sides start both the OCR request (with cardSide "front" or "back")
                    // and the Qiniu upload under one loading dialog; the passport is only uploaded
                    // to Qiniu.
                    if (imageType == 0) {
                        map.put("cardSide", "front");
                        uploadImage(file, map, "api/app/v1/identifyCard");
                        uploadQiNiu();
                    } else if (imageType == 1) {
                        map.put("cardSide", "back");
                        uploadImage(file, map, "api/app/v1/identifyCard");
                        uploadQiNiu();
                    } else if (imageType == 4) {
                        uploadQiNiu();
                    }
                }
                break;
            //选择图片以后
            case REQUEST_SELECT_PICTURE:
                if (resultCode == RESULT_OK) {
                    Uri selectedUri = data.getData();
                    if (selectedUri != null) {
                        // The picked image goes to cropping under the same picFileName, and the
                        // crop result returns here as REQUEST_CROP.
                        cropUtils.startCropActivity(selectedUri, picFileName);
                    } else {
                        ToastUtils.showShort(getString(R.string.epvuser_common_cannot_retrieve_selected_image));
                    }
                }
                break;
            //裁剪以后
            case REQUEST_CROP:
                if (resultCode == RESULT_CROP_ERROR) {
                    CropUtils.handleCropError(data);
                } else if (resultCode == RESULT_CANCELED) {
                    LogUtils.e(TAG, "取消");
                } else {
                    // The cropped output is expected in IMG_DIR as "new" + picFileName + ".jpg",
                    // e.g. "abc" gives newabc.jpg.
                    file = new File(MyApplication.IMG_DIR, "new" + picFileName + ".jpg");
                    path = file.getAbsolutePath();
                    LoadingDialog.show(mContext, "");
                    LogUtils.d(TAG, "time === time1 " + System.currentTimeMillis());
                    Map<String, String> map = MyApplication.getmParamMap();
                    // Same routing as the camera case: OCR and upload for card sides, upload only
                    // for the passport.
                    if (imageType == 0) {
                        map.put("cardSide", "front");
                        uploadImage(file, map, "api/app/v1/identifyCard");
                        uploadQiNiu();
                    } else if (imageType == 1) {
                        map.put("cardSide", "back");
                        uploadImage(file, map, "api/app/v1/identifyCard");
                        uploadQiNiu();
                    } else if (imageType == 4) {
                        uploadQiNiu();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the tab matching certificateType and pre-fills only fields that are still empty, so
     * text already typed survives tab switches.
     */
    private void initData() {
        if (certificateType.equals(getResources().getString(R.string.epvuser_common_id_card_type))) {
            tabIdCard.setVisibility(View.VISIBLE);
            tabPassport.setVisibility(View.GONE);
            //身份证号不为空则走自动填充
            if (!StringUtils.isNullOrEmpty(certificateNo) && ValidatorUtils.isIDCard(certificateNo)) {
                if (TextUtils.isEmpty(editName.getText().toString().trim())) {
                    name = SpUtils.get("name", "");
                    editName.setText(name);
                }
                if (TextUtils.isEmpty(editIdCard.getText().toString().trim())) {
                    certificateNo = SpUtils.get("identityNo", "");
                    // Only an 18-character stored number is written; a stored number of any other
                    // length leaves the field empty.
                    if (certificateNo != null && certificateNo.length() == 18) {
                        editIdCard.setText(certificateNo);
                    }
                }
            }
        } else {
            tabIdCard.setVisibility(View.GONE);
            tabPassport.setVisibility(View.VISIBLE);
            //证件号不为空则走自动填充
            if (!StringUtils.isNullOrEmpty(certificateNo) && !ValidatorUtils.isIDCard(certificateNo)) {
                if (TextUtils.isEmpty(editNamePassport.getText().toString().trim())) {
                    name = SpUtils.get("name", "");
                    editNamePassport.setText(name);
                }
                if (TextUtils.isEmpty(editIdCardPassport.getText().toString().trim())) {
                    certificateNo = SpUtils.get("identityNo", "");
                    editIdCardPassport.setText(certificateNo);
                }
            }
        }
    }

    /**
     * 填充自动识别的数据
     */
    private void fillData(JsonObject jsonObject) {
        // The front side supplies name, number and address; setting the address text also fires
        // its watcher, which refreshes the button.
        if (imageType == 0) {
            IdentityBean identityBean = GsonUtils.jsonToBean(jsonObject.toString(), IdentityBean.class);
            // The OCR name and number are kept so that submit can warn when the typed values
            // differ from them.
            ocrName = identityBean.getName();
            ocrCertificateNo = identityBean.getIdcard();
            String address = identityBean.getBornaddress();
            editName.setText(ocrName);
            editIdCard.setText(ocrCertificateNo);
            editLocation.setText(address);
        } else if (imageType == 1) {
            IdentityBean identityBean = GsonUtils.jsonToBean(jsonObject.toString(), IdentityBean.class);
            // The expiry value is turned into a string and then formatted as yyyy-MM-dd, the same
            // pattern identitySubmit uses to convert it back.
            certificateNoEffectiveDate = DateUtils.timeStamp2Date("" + identityBean.getDateofexpiry(), "yyyy-MM-dd");
            editEffectiveDateId.setText(certificateNoEffectiveDate);
        }
        //刷新是否可以上传按钮
        isSubmit();
    }

    /**
     * 提交
     */
    private void submit() {
        // Re-reads the visible tab's fields, so the values sent are the ones on screen, whatever
        // the watchers stored earlier.
        if (certificateType.equals(getResources().getString(R.string.epvuser_common_id_card_type))) {
            //姓名
            name = editName.getText().toString().trim();
            //地址
            address = editLocation.getText().toString().trim();
            //证件号码
            certificateNo = editIdCard.getText().toString().trim();
            //证件有效日期
            certificateNoEffectiveDate = editEffectiveDateId.getText().toString().trim();
            // Upper-cased before validation and the OCR comparison, so a lowercase letter typed by
            // the user is sent and compared in upper case.
            certificateNo = certificateNo.toUpperCase();
            //图片不能为空
            if (StringUtils.isNullOrEmpty(idFrontImg)) {
                ToastUtils.showShort(getResources().getString(R.string.epvuser_buycars_common_idcard_front_empty));
                return;
            }
            if (StringUtils.isNullOrEmpty(idBackImg)) {
                ToastUtils.showShort(getResources().getString(R.string.epvuser_buycars_common_idcard_back_empty));
                return;
            }
            //姓名不能为空
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShort(getResources().getString(R.string.epvuser_buycars_common_name_empty));
                return;
            }
            //证件号码不能为空
            if (TextUtils.isEmpty(certificateNo)) {
                ToastUtils.showShort(getResources().getString(R.string.epvuser_buycars_common_idcard_number_empty));
                return;
            }
            //证件有效日期不能为空
            if (TextUtils.isEmpty(certificateNoEffectiveDate)) {
                ToastUtils.showShort(getResources().getString(R.string.epvuser_buycars_common_effectivedate_empty));
                return;
            }
            //地址不能为空
            if (TextUtils.isEmpty(address)) {
                ToastUtils.showShort(getResources().getString(R.string.epvuser_buycars_common_address_empty));
                return;
            }
            boolean isShowVerifyDialog = false;
            String verifyContent = "";
            //审核信息不一致时弹出弹窗提示
            if (!TextUtils.isEmpty(ocrName) && !name.equals(ocrName) && (!TextUtils.isEmpty(ocrCertificateNo) && !certificateNo.equals(ocrCertificateNo))) {
                isShowVerifyDialog = true;
                verifyContent = getResources().getString(R.string.epvuser_common_upload_identity_and_name_verify);
            } else if (!TextUtils.isEmpty(ocrName) && !name.equals(ocrName)) {
                isShowVerifyDialog = true;
                verifyContent = getResources().getString(R.string.epvuser_common_upload_name_verify);
            } else if (!TextUtils.isEmpty(ocrCertificateNo) && !certificateNo.equals(ocrCertificateNo)) {
                isShowVerifyDialog = true;
                verifyContent = getResources().getString(R.string.epvuser_common_upload_identity_verify);
            }

            if (isShowVerifyDialog) {
                CommonDialog commonDialog = new CommonDialog(this, R.style.Theme_AppCompat_Dialog);
                commonDialog.setTitle(verifyContent);
                // Confirming submits the typed values as they are; cancelling only closes the
                // dialog, leaving the form unchanged.
                commonDialog.setYesOnclickListener("确定", () -> {
                    commonDialog.dismiss();
                    identitySubmit();
                });
                commonDialog.setNoOnclickListener("取消", commonDialog::dismiss);
                commonDialog.show();
            } else {
                identitySubmit();
            }
        } else {
            //姓名
            name = editNamePassport.getText().toString().trim();
            //地址
            address = editLocationPassport.getText().toString().trim();
            //证件号码
            certificateNo = editIdCardPassport.getText().toString().trim();
            //证件有效日期
            certificateNoEffectiveDate = editEffectiveDateIdPassport.getText().toString().trim();
            //图片不能为空
            if (StringUtils.isNullOrEmpty(passportImg)) {
                ToastUtils.showShort(getResources().getString(R.string.epvuser_buycars_common_passport_empty));
                return;
            }

            //姓名不能为空
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShort(getResources().getString(R.string.epvuser_buycars_common_name_empty));
                return;
            }
            //证件号码不能为空
            if (TextUtils.isEmpty(certificateNo)) {
                ToastUtils.showShort(getResources().getString(R.string.epvuser_buycars_common_passport_number_empty));
                return;
            }
            //证件有效日期不能为空
            if (TextUtils.isEmpty(certificateNoEffectiveDate)) {
                ToastUtils.showShort(getResources().getString(R.string.epvuser_buycars_common_effectivedate_empty));
                return;
            }
            //地址不能为空
            if (TextUtils.isEmpty(address)) {
                ToastUtils.showShort(getResources().getString(R.string.epvuser_buycars_common_address_empty));
                return;
            }

            // Passport submissions skip both the OCR comparison and the upper-casing of the
            // number.
            identitySubmit();
        }
    }


    private void identitySubmit() {
        // Shown here and closed when either submit endpoint responds through onSuccess or
        // onFailure.
        LoadingDialog.show(mContext, "");
        //姓名 地址 证件号码 证件有效日期 身份证正面 身份证反面 证件类型 护照正面
        Map<String, String> map = MyApplication.getmParamMap();
        map.put("address", address);
        // All image keys are sent whichever tab is active; keys never uploaded go out as empty
        // strings.
        map.put("idBackImg", idBackImg);
        // Converts the yyyy-MM-dd text back into a timestamp using the same pattern fillData
        // formats with.
        map.put("idEffectiveDate", DateUtils.date2TimeStamp(certificateNoEffectiveDate, "yyyy-MM-dd"));
        map.put("idFrontImg", idFrontImg);
        map.put("certificateNo", certificateNo);
        map.put("certificateType", certificateType);
        map.put("name", name);
        map.put("passportImg", passportImg);
        if (isUpdateData) {
            NetWork.postRetrofit(this, TAG, "api/app/v1/me/updateIdentityCard", map, this);
        } else {
            NetWork.postRetrofit(this, TAG, "api/app/v1/datum/updateDatumIsShow", map, this);
        }
    }

    /**
     * 上传图片
     *
     * @param file    文件
     * @param map     请求参数
     * @param urlPath 接口地址
     */
    private void uploadImage(final File file, final Map<String, String> map, final String urlPath) {
        // A null file sends nothing; otherwise the response comes back through onSuccess or
        // onFailure under urlPath.
        if (file != null) {
            //文件上传
            NetWork.uploadSingleFile(this, TAG, urlPath, map, file, this);
        }
    }

    /**
     * 弹出选择照片框
     */
    private void showSelectImageDialog() {
        // A new name is made each time the dialog opens and passed to it as "fileName";
        // onActivityResult and uploadQiNiu rebuild paths and keys from this field, so it must stay
        // unchanged until the result arrives.
        picFileName = CommonUtils.createFileName();
        PhotoDialog photoDialog = new PhotoDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("fileName", picFileName);
        photoDialog.setArguments(bundle);
        photoDialog.setOnTouchOutside(true);
        photoDialog.show(getSupportFragmentManager(), "");
    }

    private void regEventBus() {
        // The isRegistered guard keeps a repeated initView from registering twice, which EventBus
        // rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        // Checked first so that unregistering when never registered is a no-op.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 处理是否可提交
     */
    private void isSubmit() {
        // Decides by certificateType, also overwriting name, address, number and date from the
        // visible tab's fields, so after it runs these shared fields always match what is on
        // screen.
        if (certificateType.equals(getResources().getString(R.string.epvuser_common_passport_type))) {
            btnCommitPassport.setVisibility(View.VISIBLE);
            btnCommit.setVisibility(View.GONE);
            name = editNamePassport.getText().toString().trim();
            address = editLocationPassport.getText().toString().trim();
            certificateNo = editIdCardPassport.getText().toString().trim();
            certificateNoEffectiveDate = editEffectiveDateIdPassport.getText().toString().trim();
            if (TextUtils.isEmpty(passportImg) || TextUtils.isEmpty(name) || TextUtils.isEmpty(certificateNo) || TextUtils.isEmpty(certificateNoEffectiveDate) || TextUtils.isEmpty(address)) {
                btnCommitPassport.setBackgroundResource(R.drawable.bg_btn_gray_corners);
                btnCommitPassport.setClickable(false);
            } else {
                btnCommitPassport.setBackgroundResource(R.drawable.bg_btn_blue_corners);
                btnCommitPassport.setClickable(true);
            }
        } else {
            btnCommitPassport.setVisibility(View.GONE);
            btnCommit.setVisibility(View.VISIBLE);
            name = editName.getText().toString().trim();
            address = editLocation.getText().toString().trim();
            certificateNo = editIdCard.getText().toString().trim();
            certificateNoEffectiveDate = editEffectiveDateId.getText().toString().trim();
            // The ID card tab needs both side keys plus the four text fields; any empty value
            // leaves the button gray and unclickable.
            if (TextUtils.isEmpty(idFrontImg) || TextUtils.isEmpty(idBackImg) || TextUtils.isEmpty(name) || TextUtils.isEmpty(certificateNo) || TextUtils.isEmpty(certificateNoEffectiveDate) || TextUtils.isEmpty(address)) {
                btnCommit.setBackgroundResource(R.drawable.bg_btn_gray_corners);
                btnCommit.setClickable(false);
            } else {
                btnCommit.setBackgroundResource(R.drawable.bg_btn_blue_corners);
                btnCommit.setClickable(true);
            }
        }
    }

    /**
     * 解决粗体字不显示问题
     */
    private void initBoldFont() {
        // Applies bold through Utils.setTextBold to the title, the three upload labels and the ID
        // card commit button; the passport commit button is not included.
        Utils.setTextBold(textTitleBarName, true);
        Utils.setTextBold(textUploadFront, true);
        Utils.setTextBold(textUploadBack, true);
        Utils.setTextBold(textUploadPassport, true);
        Utils.setTextBold(btnCommit, true);
    }
}
