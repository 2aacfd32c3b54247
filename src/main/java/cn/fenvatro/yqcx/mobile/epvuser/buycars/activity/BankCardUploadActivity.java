/*
 * Lets the user photograph or pick a bank card image, uploads it to Qiniu storage and to a
 * recognition endpoint, fills the form from what is recognized, and then submits the card details.
 * Network replies come back through onSuccess, which maps the endpoint path to a case: the token
 * reply fills qiniuToken, the recognition reply sets isDistinguishSucceed and calls fillData, and
 * either submit reply closes the screen with an OK result. isSubmit is the shared gate that the
 * watchers, the Qiniu callback and picker events all re-run. It keeps the commit button grey until
 * every field, a parsed province and city, and a Qiniu key are present. showSelectImageDialog must
 * set picFileName before any image result arrives, since the local file names and the storage key
 * are built from it.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.BankBean;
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
import cn.fenvatro.yqcx.mobile.epvuser.utils.InputFilterUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.LogUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.PickerViewUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SpUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.ToastUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.BankTipsDialog;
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
 * 银行卡上传
 */
public class BankCardUploadActivity extends BaseActivity {

    public static final String SUB_BANK_NAME = "subBankName";
    public static final String BANK_NAME = "bankName";
    public static final String BANK_EFFECTIVE_DATE = "bankEffectiveDate";
    public static final String BANK_CARD_NUMBER = "bankCardNumber";
    /**
     * Intent extra read in initView; when true, submitCommon posts to the update endpoint and adds
     * the identity, otherwise it posts to the datum endpoint.
     */
    public static final String IS_UPDATE_DATA = "isUpdateData";
    /**
     * Key of the image address inside the data object of the uploadBankCardFront reply.
     */
    public static final String URL = "url";
    public static final String BANK_IMG = "bankImg";

    @BindView(R.id.image_title_bar_back)
    ImageView imageTitleBarBack;
    @BindView(R.id.text_title_bar_name)
    TextView textTitleBarName;
    @BindView(R.id.text_upload_front)
    TextView textUploadFront;
    @BindView(R.id.edit_deposit_bank)
    EditText editDepositBank;
    @BindView(R.id.edit_deposit_bank_sub)
    EditText editDepositBankSub;
    @BindView(R.id.edit_bank_card)
    EditText editBankCard;
    @BindView(R.id.edit_effective_date_bank)
    EditText editEffectiveDateBank;
    @BindView(R.id.text_deposit_bank_address)
    TextView textDepositBankAddress;
    @BindView(R.id.image_bank_card_front)
    ImageView imageBankCardFront;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    /**
     * Absolute local path of the last picked or captured image, which is shown in
     * imageBankCardFront once the Qiniu upload succeeds.
     */
    private String path;
    /**
     * Set only from the uploadBankCardFront reply; submitCommon stores it in preferences under
     * bankImg, while the request itself sends the Qiniu key held in bankImg.
     */
    private String strBankcardFrontUrl = "";   // 银行卡正面照
    /**
     * Image handed to the Qiniu upload; upload() reads this field rather than taking a parameter,
     * so onActivityResult assigns it before calling uploadQiNiu.
     */
    private File file;
    private UploadManager uploadManager;
    private String uploadFilePath;
    /**
     * Empty until the Qiniu callback stores the returned key; while it is empty, isSubmit keeps
     * the button disabled and submit stops with a toast.
     */
    private String bankImg = "";// 七牛上传后的图片 key
    private String bankCardNumber = ""; // 银行卡号
    private String bankEffectiveDate = ""; // 银行卡有效日期
    private String bankName = ""; // 银行名称
    private String subBankName = ""; // 支行名称
    /**
     * Filled only by getBankAddress, from the text before the first space of the chosen address,
     * and never cleared.
     */
    private String bankProvince = ""; // 开户省
    private String bankCity = ""; // 开户市
    private boolean isUpdateData; // 是否为更新资料
    /**
     * Set only by a successful token reply in onSuccess; uploadQiNiu passes whatever value it
     * holds at that moment.
     */
    private String qiniuToken;    // 七牛 token
    private String picFileName; // 图片名称

    /**
     * Created when the activity object is built, so it posts delayRun on that thread's looper, the
     * main thread for an activity.
     */
    private Handler handler = new Handler();
    private MyTextWatcher textWatcher = new MyTextWatcher();
    /**
     * True only after the recognition endpoint answers with code 0; when false, submit asks for
     * confirmation before sending.
     */
    private boolean isDistinguishSucceed = false;
    private BankTipsDialog myDialog = null;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_epvuser_buycars_bank_card_upload;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        textTitleBarName.setText(getResources().getString(R.string.epvuser_common_upload_bank_card));
        textTitleBarName.getPaint().setFakeBoldText(true);
    }


    @Override
    protected void initView() {

        // 禁止输入空格
        InputFilterUtils.setEditTextInhibitInputSpace(editBankCard);

        // Reads the extra first, so isUpdateData is fixed before any submit can run.
        AndroidBug5497Workaround.assistActivity(this);

        // 获取传值
        Intent intent = getIntent();
        if (intent != null) {
            isUpdateData = intent.getBooleanExtra(IS_UPDATE_DATA, false);
        }

        // 加粗字体
        initBoldFont();

        // 注册 EventBus
        regEventBus();

        // 从后台获取七牛token
        getQiniuToken();

        // 是否可以提交按钮
        isSubmit();
    }


    @Override
    protected void initListener() {
        // 银行卡号格式化
        editBankCard.addTextChangedListener(textWatcher);
        // 输入变化后刷新提交按钮状态
        // 开户银行
        editDepositBank.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }


            @Override
            public void afterTextChanged(Editable s) {
                // 是否可以提交按钮
                isSubmit();
            }
        });

        // 开户支行名称
        editDepositBankSub.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }


            // Copies all four inputs into the cached fields before re-checking, so those fields
            // follow the form even when the card was typed by hand.
            @Override
            public void afterTextChanged(Editable s) {
                // 银行卡号
                bankCardNumber = editBankCard.getText().toString().trim();
                // 银行卡有效日期
                bankEffectiveDate = editEffectiveDateBank.getText().toString().trim();
                // 银行名称
                bankName = editDepositBank.getText().toString().trim();
                // 支行名称
                subBankName = editDepositBankSub.getText().toString().trim();

                // 是否可以提交按钮
                isSubmit();
            }
        });

        // 开户支行地址
        textDepositBankAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }


            // Fires when the city picker writes the address text; isSubmit then calls
            // getBankAddress, which splits the address into province and city.
            @Override
            public void afterTextChanged(Editable s) {
                // 银行卡号
                bankCardNumber = editBankCard.getText().toString().trim();
                // 银行卡有效日期
                bankEffectiveDate = editEffectiveDateBank.getText().toString().trim();
                // 银行名称
                bankName = editDepositBank.getText().toString().trim();
                // 支行名称
                subBankName = editDepositBankSub.getText().toString().trim();

                // 是否可以提交按钮
                isSubmit();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 注销 EventBus
        unregisterEventBus();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Built for every result but used only by the gallery branch to start cropping.
        CropUtils cropUtils = new CropUtils(this);
        switch (requestCode) {
            case 2:   // 拍照
                if (resultCode == RESULT_OK) {
                    // Camera result: the capture is expected at IMG_DIR/temp<picFileName>.jpg.
                    // file and path are set before uploadQiNiu because upload() and the later
                    // preview read those fields.
                    File temp = new File(MyApplication.IMG_DIR, "temp" + picFileName + ".jpg");
                    file = temp;
                    path = temp.getAbsolutePath();
                    Map<String, String> params = MyApplication.getmParamMap();
                    uploadQiNiu();
                    // The same file is also posted to the recognition endpoint; its reply is case
                    // 0 in onSuccess.
                    uploadImage(temp, params, "api/app/v1/bankCard");
                }
                break;
            case 1:   // 相册选图
                if (resultCode == RESULT_OK) {
                    Uri sourceUri = data.getData();
                    if (sourceUri != null) {
                        // The gallery image is not uploaded directly; it is cropped first, and the
                        // crop's result comes back as request 69.
                        cropUtils.startCropActivity(sourceUri, picFileName);
                    } else {
                        ToastUtils.showShort(getString(R.string.epvuser_common_cannot_retrieve_selected_image));
                    }
                }
                break;
            case 69:  // 裁剪
                if (resultCode == 96) {
                    // resultCode 96 is passed to CropUtils for its error handling.
                    CropUtils.handleCropError(data);
                } else if (resultCode == 0) {
                    LogUtils.e(TAG, getResources().getString(R.string.epvuser_common_btn_cancel));
                } else {
                    // Any other crop result reads the cropped image from
                    // IMG_DIR/new<picFileName>.jpg. Unlike the camera branch, recognition is
                    // requested before the Qiniu upload; both calls show the loading dialog.
                    file = new File(MyApplication.IMG_DIR, "new" + picFileName + ".jpg");
                    path = file.getAbsolutePath();
                    Map<String, String> params = MyApplication.getmParamMap();
                    uploadImage(file, params, "api/app/v1/bankCard");
                    uploadQiNiu();
                }
                break;
        }
    }


    @Override
    public void onSuccess(String url, int code, JsonObject response, String message) {
        // Dismissed first because uploads, token and submit calls all show the same static loading
        // dialog.
        LoadingDialog.dismissDialog();
        // Converts the endpoint path to a small case number; any path not listed stays -1 and
        // reaches the default branch, which throws.
        int type = -1;
        switch (url) {
            case "api/app/v1/bankCard":
                type = 0;
                break;
            case "api/app/v1/datum/updateDatumIsShow":
                type = 1;
                break;
            case "api/app/v1/me/updateBankCard":
                type = 2;
                break;
            case "api/app/v1/qn/token":
                type = 3;
                break;
            case "api/user/uploadBankCardFront":
                type = 4;
                break;
        }
        switch (type) {

            case 0:   // 图片识别
                if (code == 0) {
                    // This flag is what decides, in submit, whether the mismatch confirmation
                    // dialog appears.
                    isDistinguishSucceed = true;

                    JsonObject data = response.getAsJsonObject("data");
                    if (data != null) {
                        fillData(data);
                    }
                } else {
                    isDistinguishSucceed = false;
                }
                break;
            case 1: // 提交资料
                if (code == 0) {
                    // -1 equals Activity.RESULT_OK, so the caller sees success; both submit
                    // endpoints end this way.
                    setResult(-1, new Intent());
                    finish();
                } else {
                    ToastUtils.showShort(message);
                }
                break;
            case 2:  // 修改银行卡信息
                if (code == 0) {
                    setResult(-1, new Intent());
                    finish();
                } else {
                    ToastUtils.showShort(message);
                }
                break;
            case 3:   //七牛token
                if (code == 0) {
                    // The token is the plain string in data; a non-zero code leaves the previous
                    // value in place.
                    qiniuToken = response.get("data").getAsString();
                }
                break;
            case 4:   // 上传图片
                // Clears the local image directory whatever the code, so the temp and cropped
                // files do not build up after this reply.
                FileUtils.deleteFilesInDir(MyApplication.IMG_DIR);
                if (code == 0) {
                    JsonObject data = response.getAsJsonObject("data");
                    if (data != null) {
                        strBankcardFrontUrl = data.get(URL).getAsString();
                        GlideUtils.loadCircleImage(mContext, R.drawable.bg_id_card, strBankcardFrontUrl, imageBankCardFront); // 银行卡照片
                    }
                }
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + url);
        }
    }


    @Override
    public void onFailure(String url, String string) {
        LoadingDialog.dismissDialog();
        // Local images are deleted only when the failed call reports an empty path.
        if (url.equals("")) {
            FileUtils.deleteFilesInDir(MyApplication.IMG_DIR);
        }
    }


    @OnClick({R.id.image_title_bar_back, R.id.ll_deposit_bank_address, R.id.btn_commit, R.id.image_bank_card_front, R.id.edit_effective_date_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_title_bar_back:
                finish();
                break;
            case R.id.ll_deposit_bank_address:
                // Every click target goes through Utils.isFastClick, so only clicks that pass that
                // check open pickers or submit.
                if (Utils.isFastClick()) {
                    PickerViewUtils.showCityPickerView(this, textDepositBankAddress, "");
                }
                break;

            case R.id.btn_commit:
                if (Utils.isFastClick()) {
                    submit();
                }
                break;
            case R.id.image_bank_card_front:
                if (Utils.isFastClick()) {
                    showSelectImageDialog();
                }
                break;
            case R.id.edit_effective_date_bank:
                if (Utils.isFastClick()) {
                    // The current date text is passed as the picker's starting value; an empty
                    // field gives an empty string.
                    PickerViewUtils.showDayPicker(BankCardUploadActivity.this, editEffectiveDateBank, editEffectiveDateBank.getText().toString().trim(), "");
                }
                break;
        }
    }


    // 监听事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMsgBean msg) {
        // The date field has no text watcher, so a "data_picker" message is what re-runs the gate
        // after a picker sets a value.
        if ("data_picker".equals(msg.getMessage())) {
            isSubmit();
        }
    }


    /**
     * 是否可以提交按钮
     */
    private void isSubmit() {
        // 获取开户地址
        getBankAddress();

        // 判断按钮是否可以使用
        if (TextUtils.isEmpty(editEffectiveDateBank.getText().toString().trim()) || TextUtils.isEmpty(editDepositBank.getText().toString().trim())
            || TextUtils.isEmpty(editBankCard.getText().toString().trim()) || TextUtils.isEmpty(editDepositBankSub.getText().toString().trim())
            || TextUtils.isEmpty(bankProvince) || TextUtils.isEmpty(bankCity)
            || StringUtils.isNullOrEmpty(bankImg)) {
            // Disabling uses setClickable together with the grey background, so both the look and
            // the click state follow the seven-value check.
            btnCommit.setBackgroundResource(R.drawable.bg_btn_gray_corners);
            btnCommit.setClickable(false);
        } else {
            btnCommit.setBackgroundResource(R.drawable.bg_btn_blue_corners);
            btnCommit.setClickable(true);
        }
    }


    /**
     * 从后台获取七牛token
     */
    private void getQiniuToken() {
        Map<String, String> params = MyApplication.getmParamMap();
        NetWork.postRetrofit(this, TAG, "api/app/v1/qn/token", params, this);
    }


    /**
     * 上传七牛
     */
    private void uploadQiNiu() {
        // Shows the loading dialog; the Qiniu callback in upload() dismisses it. With picFileName
        // "abc", the storage key becomes "static/epv/app/abc.jpg".
        LoadingDialog.show(mContext, "");
        uploadFilePath = "static/epv/app/" + picFileName + ".jpg";
        upload(qiniuToken);
    }


    /**
     * 识别银行卡信息后填充
     *
     * @param data
     */
    private void fillData(JsonObject data) {
        String dataStr = data.toString();
        // Maps the recognition data onto BankBean. Only the bank name, card number and valid date
        // are used; the branch and address stay as the user entered them.
        BankBean bean = GsonUtils.jsonToBean(dataStr, BankBean.class);

        // 银行名称
        bankName = bean.getBankName();

        // 银行卡号
        bankCardNumber = bean.getBankCardNumber();

        // 判断卡号是否包含空格，如果包含就去掉
        if (bankCardNumber.contains(" ")) {
            // Spaces are removed first, so the number is passed to Utils.getBankCardSubsection in
            // the same form as in delayRun, whatever spacing the server returned.
            bankCardNumber = bankCardNumber.replace(" ", "");
        }
        // 处理卡号
        bankCardNumber = Utils.getBankCardSubsection(bankCardNumber);

        // 有效日期
        if (!String.valueOf(bean.getValidDate()).equals("0")) {
            bankEffectiveDate = DateUtils.timeStamp2Date("" + bean.getValidDate(), "yyyy-MM-dd");
            editEffectiveDateBank.setText(bankEffectiveDate);
        }
        // Setting the card text also fires MyTextWatcher, which re-posts delayRun to reformat the
        // number two seconds later.
        editBankCard.setText(bankCardNumber);
        editDepositBank.setText(bankName);

        // 是否可以提交按钮
        isSubmit();
    }


    /**
     * 提交
     */
    private void submit() {
        // 银行卡号
        bankCardNumber = editBankCard.getText().toString().trim();

        // 替换空格
        bankCardNumber = bankCardNumber.replaceAll(" ", "");

        // 银行卡有效日期
        bankEffectiveDate = editEffectiveDateBank.getText().toString().trim();

        // 银行名称
        bankName = editDepositBank.getText().toString().trim();

        // 支行名称
        subBankName = editDepositBankSub.getText().toString().trim();

        // 开户地址
        getBankAddress();

        // 判断是否有值
        if (StringUtils.isNullOrEmpty(bankImg)) {
            ToastUtils.showShort(getResources().getString(R.string.epvuser_buycars_common_bankcard_front_empty));
            return;
        }
        if (TextUtils.isEmpty(bankCardNumber)) {
            ToastUtils.showShort(getResources().getString(R.string.epvuser_buycars_common_bankcard_empty));
            return;
        }
        if (TextUtils.isEmpty(bankEffectiveDate)) {
            ToastUtils.showShort(getResources().getString(R.string.epvuser_buycars_common_bank_effectivedate_empty));
            return;
        }
        if (TextUtils.isEmpty(bankName)) {
            ToastUtils.showShort(getResources().getString(R.string.epvuser_buycars_common_bankname_empty));
            return;
        }
        if (TextUtils.isEmpty(subBankName)) {
            ToastUtils.showShort(getResources().getString(R.string.epvuser_buycars_common_subbankname_empty));
            return;
        }
        if (TextUtils.isEmpty(bankProvince)) {
            ToastUtils.showShort(getResources().getString(R.string.epvuser_buycars_common_bank_address_empty));
            return;
        }

        // When recognition failed or never ran, the user must confirm the mismatch dialog before
        // the data is sent; cancelling only closes the dialog.
        if (isDistinguishSucceed) {
            submitCommon();
        } else {
            CommonDialog cDialog = new CommonDialog(BankCardUploadActivity.this, R.style.Theme_AppCompat_Dialog);// 创建Dialog并设置样式主题
            cDialog.setTitle(getResources().getString(R.string.epvuser_buycars_commom_bank_identify_inconsistencies));
            cDialog.setYesOnclickListener(getResources().getString(R.string.btn_confirm), () -> {
                cDialog.dismiss();
                submitCommon();
            });
            cDialog.setNoOnclickListener(getResources().getString(R.string.btn_cancel), cDialog::dismiss);
            cDialog.show();
        }
    }


    /**
     * 提交数据
     */
    private void submitCommon() {
        // The identity comes from preferences and defaults to "2"; it is sent only on the update
        // path.
        String identity = SpUtils.get("identity", "2");
        // The values are saved to preferences before the request, so they are stored even if the
        // request later fails.
        SpUtils.put("bankCardNumber", bankCardNumber);
        SpUtils.put("bankEffectiveDate", bankEffectiveDate);
        SpUtils.put("bankName", bankName);
        SpUtils.put("subBankName", subBankName);
        SpUtils.put("bankImg", strBankcardFrontUrl);

        LoadingDialog.show(mContext, "");
        Map<String, String> params = MyApplication.getmParamMap();
        params.put("address", "");
        params.put("bankCardNumber", bankCardNumber);
        // The form shows yyyy-MM-dd, but the server receives the timestamp produced by
        // DateUtils.date2TimeStamp.
        params.put("bankEffectiveDate", DateUtils.date2TimeStamp(bankEffectiveDate, "yyyy-MM-dd"));
        params.put("bankImg", bankImg);
        params.put("bankName", bankName);
        params.put("branchName", subBankName);
        params.put("bankProvince", bankProvince);
        params.put("bankCity", bankCity);
        if (isUpdateData) {
            params.put("identity", identity);
            NetWork.postRetrofit(this, TAG, "api/app/v1/me/updateBankCard", params, this);
        } else {
            NetWork.postRetrofit(this, TAG, "api/app/v1/datum/updateDatumIsShow", params, this);
        }
    }


    /**
     * 处理开户地址
     */
    private void getBankAddress() {
        String address = textDepositBankAddress.getText().toString().trim();
        if (!StringUtils.isNullOrEmpty(address)) {
            // An address without a space leaves the province and city unchanged, so they keep
            // their previous values.
            if (address.contains(" ")) {
                StringBuffer addressSb = new StringBuffer(address);

                int location = addressSb.indexOf(" ");

                bankProvince = addressSb.substring(0, location);
                // Splits at the first space only. "Guangdong Shenzhen" gives province "Guangdong"
                // and city "Shenzhen"; "A B C" gives "A" and "B C". Trimming drops the space that
                // substring keeps at the start of the city.
                bankCity = addressSb.substring(location).trim();
            }
        }
    }


    /**
     * 弹出 选取图片 弹窗
     */
    private void showSelectImageDialog() {
        // A fresh name is made for each pick and handed to PhotoDialog as "fileName".
        // onActivityResult builds the temp and cropped file names from the same value, so the two
        // must match.
        picFileName = CommonUtils.createFileName();
        PhotoDialog photoDialog = new PhotoDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("fileName", picFileName);
        photoDialog.setArguments(bundle);
        photoDialog.setOnTouchOutside(true);
        photoDialog.show(getSupportFragmentManager(), "");
    }


    /**
     * 七牛更新图片
     *
     * @param token
     */
    private void upload(String token) {
        Configuration config = new Configuration.Builder().zone(MyApplication.getQiniuZone())
            .connectTimeout(10)           // 链接超时 10秒
            .responseTimeout(60)          // 服务器响应超时 60秒
            .build();
        // 重用uploadManager
        if (uploadManager == null) {
            uploadManager = new UploadManager(config);
        }
        // The progress handler only logs the percentage; no progress is shown in the interface.
        UploadOptions uploadOptions = new UploadOptions(null, null, true, (key, percent) -> Log.i("qiniutest", "percent:" + percent), null);
        uploadManager.put(file, uploadFilePath, token, (key, info, response) -> {
            // Dismissed on both success and failure, which balances the show in uploadQiNiu.
            LoadingDialog.dismissDialog();
            if (info.isOK()) {
                try {
                    // The returned key becomes bankImg, and isSubmit then runs so the button can
                    // turn blue once every other field is filled.
                    bankImg = response.getString("key");
                    isSubmit();
                    // The preview is loaded from the local path, not from storage, so it appears
                    // without another download.
                    GlideUtils.loadImage(mContext, R.drawable.bg_id_card, path, imageBankCardFront);
                } catch (JSONException e) {
                    LogUtils.d("zw", getString(R.string.qiniu_upload_file_response_parse_error));
                    LogUtils.d("zw", response.toString());
                    LogUtils.d("zw", "--------------------------------\n上传失败");
                }
            } else {
                LogUtils.d("zw", info.toString());
                if (response != null) {
                    LogUtils.d("zw", response.toString());
                }
                ToastUtils.showShort("上传失败");
                LogUtils.d("zw", "--------------------------------\n上传失败");
            }
        }, uploadOptions);

    }


    /**
     * 上传图片
     *
     * @param file
     * @param params
     * @param url
     */
    private void uploadImage(File file, Map<String, String> params, String url) {
        // A null file sends nothing and shows no loading dialog.
        if (file != null) {
            LoadingDialog.show(mContext, "");
            NetWork.uploadSingleFile(this, TAG, url, params, file, this);
        }
    }


    /**
     * 注册 EventBus
     */
    private void regEventBus() {
        // 注册 EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * 注销 EventBus
     */
    private void unregisterEventBus() {
        // 注销 EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * 加粗字体
     */
    private void initBoldFont() {
        Utils.setTextBold(textTitleBarName, true);// 标题栏
        Utils.setTextBold(textUploadFront, true);// 上传正面文字
        Utils.setTextBold(btnCommit, true);//button
    }


    /**
     * 监听方法
     */
    private class MyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }


        @Override
        public void afterTextChanged(Editable s) {
            // Debounce: each edit cancels the pending run and schedules a new one, so delayRun
            // fires only after 2000 ms with no further typing.
            if (delayRun != null) {
                //每次editText有变化的时候，则移除上次发出的延迟线程
                handler.removeCallbacks(delayRun);

                //延迟2000ms，如果不再输入字符，则执行该线程的run方法
                handler.postDelayed(delayRun, 2000);
            }
            // 是否可以提交按钮
            isSubmit();
        }
    }


    /**
     * Normalizes the typed card number: removes the spaces, then sets the field to the result of
     * Utils.getBankCardSubsection.
     */
    private Runnable delayRun = new Runnable() {

        @Override
        public void run() {
            bankCardNumber = editBankCard.getText().toString().trim();
            // 判断卡号是否包含空格，如果包含就去掉
            if (bankCardNumber.contains(" ")) {
                bankCardNumber = bankCardNumber.replace(" ", "");
            }
            // 处理卡号
            bankCardNumber = Utils.getBankCardSubsection(bankCardNumber);

            // The watcher is detached around setText; otherwise the change would reach
            // afterTextChanged and schedule delayRun again, reformatting without end.
            editBankCard.removeTextChangedListener(textWatcher);
            editBankCard.setText(bankCardNumber);
            editBankCard.addTextChangedListener(textWatcher);

        }
    };
}
