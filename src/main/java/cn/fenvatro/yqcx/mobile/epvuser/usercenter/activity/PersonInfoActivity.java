/*
 * Shows the signed-in user's profile screen and lets the user change the avatar, start or redo
 * identity and bank-card verification, run EHR verification and refresh personal data. initView
 * shows a loading dialog and requests an upload token and the profile. onSuccess then dispatches
 * on the endpoint path: a parsed profile fills the views, caches the bean, and triggers a request
 * for verification-state flags that datumIsShow turns into the state of the identity and bank
 * rows. The avatar path runs showSelectImageDialog, album or camera result, crop, upload, and then
 * updateAvatarImg, passing the file name, token and upload path through shared fields. An OK
 * result from the identity or bank upload screens reloads the profile.
 */
package cn.fenvatro.yqcx.mobile.epvuser.usercenter.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.account.activity.LoginActivity;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.BankCardUploadActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.IdNumberUploadActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.DatumShowBean;
import cn.fenvatro.yqcx.mobile.epvuser.glide.GlideUtils;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.global.UIHelperUtils;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.model.PersonInfoBean;
import cn.fenvatro.yqcx.mobile.epvuser.utils.CommonUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.CropUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.CacheUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.GsonUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.LogUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SpUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.ToastUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.CheckEhrDialog;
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
 * 个人信息
 */
public class PersonInfoActivity extends BaseActivity {
    /**
     * The view fields below are bound by ButterKnife from the layout returned by getLayoutId, so
     * they are only usable after binding.
     */
    @BindView(R.id.image_title_bar_back)
    ImageView imageTitleBarBack;
    @BindView(R.id.text_title_bar_name)
    TextView textTitleBarName;
    @BindView(R.id.image_user_refresh)
    ImageView ivUserRefresh;
    @BindView(R.id.image_head_name)
    ImageView imageHeadName;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.text_phone)
    TextView textPhone;
    @BindView(R.id.text_company)
    TextView textCompany;
    @BindView(R.id.ll_company)
    View companyView;
    @BindView(R.id.text_ehr)
    TextView textEhr;
    @BindView(R.id.text_address)
    TextView textAddress;//地址
    @BindView(R.id.text_id_card)
    TextView textIdCard;//身份证
    @BindView(R.id.text_identity_authentication)
    TextView textIdentityAuthentication;//身份证认证
    @BindView(R.id.text_card_info_des)
    TextView textCardInfoDes;//身份认证描述
    @BindView(R.id.text_identity_authentication_update_data)
    TextView textIdentityAuthenticationChangeData;//修改数据
    @BindView(R.id.text_identity_authentication_name)
    TextView textIdentityAuthenticationName;
    @BindView(R.id.text_buyer_info_des)
    TextView textBuyerInfoDes;//购车收款信息
    @BindView(R.id.text_bank_card)
    TextView textBankCard;//银行卡
    @BindView(R.id.text_bank_card_info_des)
    TextView textBankCardInfoDes;//开户行描述
    @BindView(R.id.text_bank_card_name)
    TextView textBankCardName;//银行卡户主
    @BindView(R.id.text_deposit_bank_update_data)
    TextView textBankCardChangeData;//修改数据
    @BindView(R.id.text_deposit_bank_update_data_second)
    TextView textBankCardChangeDataSecond;//修改数据
    @BindView(R.id.text_deposit_bank)
    TextView textDepositBank;//开户行
    @BindView(R.id.text_deposit_bank_name)
    TextView textDepositBankName;//开户行户主
    @BindView(R.id.ll_bank_info)
    RelativeLayout llBankInfo;

    /**
     * onActivityResult dispatches on these codes. This class launches only the identity and
     * bank-card screens itself, using the codes 4 and 5 below, so all five values must stay
     * distinct.
     */
    private final int REQUEST_ALBUM_CODE = 1;
    private final int REQUEST_CAMERA_CODE = 2;
    private final int REQUEST_CROP_CODE = 69;

    /**
     * Both codes are passed to startActivityForResult in onViewClicked. An OK result for either
     * one refetches the profile so the rows reflect the new verification state.
     */
    private final int REQUEST_ID_CARD_IDENTIFY_CODE = 4;
    private final int REQUEST_BANK_CARD_IDENTIFY_CODE = 5;

    /**
     * Set anew on each showSelectImageDialog call and passed to PhotoDialog. onActivityResult
     * derives "temp<name>.jpg" and "new<name>.jpg" from it, so it must be set before any album,
     * camera or crop result arrives.
     */
    private String headPicFileName;

    /**
     * Created lazily on the first upload and then reused for later uploads.
     */
    private UploadManager uploadManager;
    /**
     * Filled by the qn/token response and null until then. A finished crop is not uploaded while
     * it is null, and no message is shown in that case.
     */
    private String qiniuToken;
    /**
     * Absolute path of the cropped image. It serves as the upload key and also as the local source
     * that is shown once the avatar update succeeds.
     */
    private String uploadFilePath;


    /**
     * Copied from the last parsed profile and sent back unchanged by updatePersonInfo. Both are
     * null if the profile has not loaded yet.
     */
    private String identityType;
    private String identityNo;

    /**
     * Both flags start true and are overwritten by datumIsShow. When a flag is true, the row
     * offers first-time verification. When it is false, the data is already on file and only the
     * matching modify action responds to clicks.
     */
    private boolean isIdCardIsShow = true;//银行卡是否显示
    private boolean isIdNumberIsShow = true;//认证信息是否显示

    private DatumShowBean datumShowBean;

    /**
     * Formatted in the myInfo handler and displayed later by datumIsShow, whose request is only
     * sent after that formatting has run.
     */
    private String bankNumber = "";
    private String bankName = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epvuser_personinfo;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        textTitleBarName.setText("个人信息");
        MyApplication.addRegActivity(this);
        initBoldFont();
        // Two requests follow, and onSuccess and onFailure each dismiss the dialog, so whichever
        // response arrives first closes it.
        LoadingDialog.show(mContext, "");

        getQiniuToken();
        getMyInfoData();

        // The stored identity defaults to "1". Only the value "3" swaps the company row for the
        // EHR entry.
        if (((String) SpUtils.get("identity", "1")).equals("3")) {
            companyView.setVisibility(View.GONE);
            textEhr.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result gets its own CropUtils. The album and camera branches both crop to a 1:1
        // square whose output name is built from headPicFileName.
        CropUtils cropUtils = new CropUtils(PersonInfoActivity.this);
        switch (requestCode) {
            case REQUEST_ALBUM_CODE:
                // The album returns the picked image as the Intent's data Uri. A null Uri shows a
                // toast instead of cropping.
                if (resultCode == RESULT_OK) {//从相册选图
                    Uri uri = data.getData();
                    if (uri != null) {
                        cropUtils.startCropActivity(uri, headPicFileName, 1, 1);
                    } else {
                        ToastUtils.showShort(getString(R.string.epvuser_common_cannot_retrieve_selected_image));
                    }
                }
                break;
            case REQUEST_CAMERA_CODE://拍照
                if (resultCode == RESULT_OK) {
                    // The camera result carries no Uri here. The crop source is rebuilt from the
                    // temp file path under MyApplication.IMG_DIR that was derived from
                    // headPicFileName.
                    Uri destinationUri = Uri.fromFile(new File(MyApplication.IMG_DIR, "temp" + headPicFileName + ".jpg"));
                    if (destinationUri != null) {
                        cropUtils.startCropActivity(destinationUri, headPicFileName, 1, 1);
                    } else {
                        ToastUtils.showShort(getString(R.string.epvuser_common_cannot_retrieve_selected_image));
                    }
                }
                break;
            case REQUEST_CROP_CODE://裁剪结果
                // A result code of 96 is handed to CropUtils.handleCropError, and a cancel is only
                // logged. Any other code is treated as a finished crop whose output is the
                // "new<name>.jpg" file.
                if (resultCode == 96) {//裁剪出错
                    CropUtils.handleCropError(data);
                } else if (resultCode == RESULT_CANCELED) {
                    LogUtils.e(TAG, "取消");
                } else {
                    //更新到服务器
                    File imgFile = new File(MyApplication.IMG_DIR, "new" + headPicFileName + ".jpg");
                    uploadFilePath = imgFile.getAbsolutePath();
                    // The upload needs the token. The loading dialog is dismissed by the upload
                    // callback, not by onSuccess.
                    if (qiniuToken != null) {
                        LoadingDialog.show(mContext, "");
                        upload(imgFile);
                    }
                }
                break;

            case REQUEST_ID_CARD_IDENTIFY_CODE:
                // The profile is reloaded so that datumIsShow runs again with fresh flags.
                if (resultCode == RESULT_OK) {
                    getMyInfoData();
                }
                break;
            case REQUEST_BANK_CARD_IDENTIFY_CODE:
                if (resultCode == RESULT_OK) {
                    getMyInfoData();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(String url, int responseCode, JsonObject json, String msg) {
        LoadingDialog.dismissDialog();
        switch (url) {
            case "api/app/v1/qn/token"://获取七牛token
                if (responseCode == 0) {
                    // The token arrives as a plain string under "data".
                    qiniuToken = json.get("data").getAsString();
                }
                break;
            case "api/app/v1/me/updateAvatarImgById"://更新用户头像
                if (responseCode == 0) {
                    // The local cropped file is shown instead of a server URL, with the default
                    // head drawable as placeholder.
                    GlideUtils.loadCircleImage(mContext, R.drawable.ic_epvuser_usercenter_head_portrait, uploadFilePath, imageHeadName);
                } else {
                    ToastUtils.showShort(msg);
                }
                break;
            case "api/app/v1/datum/datumIsShow":
                if (responseCode == 0) {
                    JsonObject dataList = json.getAsJsonObject("data");
                    if (dataList != null) {
                        // Nothing is applied when "data" is missing. Otherwise the flags are
                        // parsed and applied to the identity and bank rows.
                        datumShowBean = GsonUtils.jsonToBean(dataList.toString(), DatumShowBean.class);
                        datumIsShow();
                    }
                }
                break;
            case "api/app/v1/ehrAuth":
                // On success, confirming the dialog calls logout(). The logout response then opens
                // LoginActivity.
                if (responseCode == 0) {
                    CheckEhrDialog checkEhrDialog = new CheckEhrDialog(PersonInfoActivity.this, R.style.Theme_AppCompat_Dialog);
                    checkEhrDialog.setTitle("提示");
                    checkEhrDialog.setMessage("EHR认证成功，请点击确定后重新登录系统！");
                    checkEhrDialog.setYesOnclickListener("确定", () -> {
                                checkEhrDialog.dismiss();
                                logout();
                            }
                    );
                    checkEhrDialog.show();
                } else {
                    // On failure, the server message is shown and the user stays logged in.
                    CheckEhrDialog checkEhrDialog = new CheckEhrDialog(PersonInfoActivity.this, R.style.Theme_AppCompat_Dialog);
                    checkEhrDialog.setTitle("提示");
                    checkEhrDialog.setMessage(msg);
                    checkEhrDialog.setYesOnclickListener("确定", () -> {
                                checkEhrDialog.dismiss();
                            }
                    );
                    checkEhrDialog.show();
                }
                break;
            case "api/app/v1/logout":
                if (responseCode == 0) {
                    // LoginActivity is started before UIHelperUtils.logOutApp is called.
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                    UIHelperUtils.logOutApp();
                }
                break;
            case "api/app/v1/me/myInfo":
                if (responseCode == 0) {
                    JsonObject dataList = json.getAsJsonObject("data");
                    if (dataList != null) {
                        if (dataList.has("personInfo")) {
                            // The bean is cached through CacheUtils before any view is filled.
                            PersonInfoBean personInfoBean = GsonUtils.jsonToBean(dataList.getAsJsonObject("personInfo").toString(), PersonInfoBean.class);
                            if (personInfoBean != null) {
                                CacheUtils.savePersonInfo(personInfoBean);
                                String mobile = "";
                                textName.setText(personInfoBean.getName());
                                identityType = personInfoBean.getIdentityType();
                                identityNo = personInfoBean.getIdentityNo();
                                mobile = personInfoBean.getMobile();
                                if (personInfoBean.getBankCardNumber() != null) {
                                    // Spaces are stripped and the number is regrouped by
                                    // Utils.getBankCardSubsection. A null number becomes an empty
                                    // string.
                                    bankNumber = personInfoBean.getBankCardNumber();
                                    bankNumber = "" + Utils.getBankCardSubsection(bankNumber.replace(" ", ""));
                                } else {
                                    bankNumber = "";
                                }
                                bankName = "" + personInfoBean.getOpenBankName();
                                // A bank name longer than 18 moves the edit action to the second
                                // button. Beyond 46, the name is cut to its first 23 characters
                                // plus "...", so a 50-character name becomes 26 characters.
                                // datumIsShow repeats this choice when the flags arrive.
                                if (Utils.StringLength(bankName) > 18) {
                                    textBankCardChangeData.setVisibility(View.GONE);
                                    textBankCardChangeDataSecond.setVisibility(View.VISIBLE);
                                    if (Utils.StringLength(bankName) > 46) {
                                        bankName = bankName.substring(0, 23) + "...";
                                    }

                                } else {
                                    textBankCardChangeData.setVisibility(View.VISIBLE);
                                    textBankCardChangeDataSecond.setVisibility(View.GONE);
                                }
                                textName.setText(personInfoBean.getName());
                                // The phone is grouped only when non-empty. An empty or null
                                // mobile shows an empty string.
                                textPhone.setText(!StringUtils.isNullOrEmpty(mobile) ? getPhoneSubsection(mobile) : "");
                                if (personInfoBean.getAddress() != null && !TextUtils.isEmpty(personInfoBean.getAddress())) {
                                    textAddress.setText(personInfoBean.getAddress());
                                } else {
                                    // A null or empty address is shown as "无".
                                    textAddress.setText("无");
                                }
                                textCompany.setText(personInfoBean.getCompanyName());
                                String imgPath = personInfoBean.getAvatarImg();
                                GlideUtils.loadCircleImage(mContext, R.drawable.ic_epvuser_usercenter_head_portrait, imgPath, imageHeadName);
                                textIdCard.setText(!StringUtils.isNullOrEmpty(personInfoBean.getIdentityNo()) ? getIdCardSubsection(personInfoBean.getIdentityNo()) : "");

                                // The flags are requested only after bankNumber and bankName are
                                // set, because datumIsShow reads both.
                                getDatumData();
                            }
                        } else {
                            // When "personInfo" is absent, only name, phone and company are
                            // cleared. The other rows keep their earlier contents.
                            textName.setText("");
                            textPhone.setText("");
                            textCompany.setText("");
                        }
                    }
                }
                break;
            case "api/app/v1/me/updatePersonInfo":
                if (responseCode == 0) {
                    // The server answers with a boolean under "data". Only true reloads the
                    // profile, and false gives no feedback.
                    if (json.get("data").getAsBoolean()) {
                        getMyInfoData();
                    }
                } else {
                    ToastUtils.showShort(msg);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onFailure(String url, String message) {
        LoadingDialog.dismissDialog();
        ToastUtils.showShort(message);
    }

    @OnClick({R.id.image_title_bar_back, R.id.image_user_refresh, R.id.image_head_name, R.id.text_identity_authentication, R.id.text_identity_authentication_update_data,
            R.id.text_bank_card, R.id.text_deposit_bank_update_data, R.id.text_ehr, R.id.text_deposit_bank_update_data_second})
    public void onViewClicked(View view) {
        // Most branches are guarded by Utils.isFastClick. The EHR branch is not guarded.
        switch (view.getId()) {
            case R.id.image_title_bar_back: //返回
                if (Utils.isFastClick()) {
                    finish();
                }
                break;
            case R.id.text_ehr:  //EHR 认证
                ehrIdentification();
                break;
            case R.id.image_user_refresh:  //刷新
                if (Utils.isFastClick()) {
                    updatePersonInfo();
                }
                break;
            case R.id.image_head_name: //头像
                if (Utils.isFastClick()) {
                    showSelectImageDialog();
                }
                break;
            case R.id.text_identity_authentication:  //进行身份认证
                // The two identity actions are mutually exclusive through isIdNumberIsShow. Only
                // "authenticate" works when the flag is true, and only "modify", which adds
                // isUpdateData=true, works when it is false.
                if (Utils.isFastClick() && isIdNumberIsShow) {
                    Intent intent = new Intent(PersonInfoActivity.this, IdNumberUploadActivity.class);
                    startActivityForResult(intent, REQUEST_ID_CARD_IDENTIFY_CODE);
                }
                break;
            case R.id.text_identity_authentication_update_data:  //修改个人信息
                if (Utils.isFastClick() && !isIdNumberIsShow) {
                    Intent intent = new Intent(PersonInfoActivity.this, IdNumberUploadActivity.class);
                    intent.putExtra("isUpdateData", true);
                    startActivityForResult(intent, REQUEST_ID_CARD_IDENTIFY_CODE);
                }
                break;

            case R.id.text_bank_card:  //银行卡认证
                // This is gated by isIdCardIsShow in the same way as the identity row. A true flag
                // opens the first-time bank card upload.
                if (Utils.isFastClick() && isIdCardIsShow) {
                    Intent intent = new Intent(PersonInfoActivity.this, BankCardUploadActivity.class);
                    startActivityForResult(intent, REQUEST_BANK_CARD_IDENTIFY_CODE);
                }
                break;
            case R.id.text_deposit_bank_update_data:  //修改开户行信息
            // Both edit buttons share this branch. Which of them is visible depends on the bank
            // name length.
            case R.id.text_deposit_bank_update_data_second:  //修改开户行信息
                if (Utils.isFastClick() && !isIdCardIsShow) {
                    Intent intent = new Intent(PersonInfoActivity.this, BankCardUploadActivity.class);
                    intent.putExtra("isUpdateData", true);
                    startActivityForResult(intent, REQUEST_BANK_CARD_IDENTIFY_CODE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * ehr 认证
     */
    private void ehrIdentification() {
        // Name and ID number come from SpUtils storage, not from the fields filled by the profile
        // response.
        Map<String, String> paramsMap = MyApplication.getmParamMap();
        paramsMap.put("idNumber", (String) SpUtils.get("identityNo", ""));
        paramsMap.put("name", (String) SpUtils.get("name", ""));
        LoadingDialog.show(mContext, "");
        NetWork.postRetrofit(this, TAG, "api/app/v1/ehrAuth", paramsMap, this);
    }


    /**
     * 获取当前用户认证信息状态
     */
    private void getDatumData() {
        // The response is handled in the datumIsShow case of onSuccess, which then calls
        // datumIsShow().
        Map<String, String> paramsMap = MyApplication.getmParamMap();
        NetWork.postRetrofit(this, TAG, "api/app/v1/datum/datumIsShow", paramsMap, this);
    }

    /**
     * 获取当前用户个人中心信息
     */
    private void getMyInfoData() {
        Map<String, String> paramsMap = MyApplication.getmParamMap();
        // This is sent as a GET, whereas the token, flags and EHR requests use POST.
        NetWork.getRetrofit(mContext, TAG, "api/app/v1/me/myInfo", paramsMap, this);
    }

    /**
     * 获取七牛token
     */
    private void getQiniuToken() {
        Map<String, String> paramMap = MyApplication.getmParamMap();
        NetWork.postRetrofit(this, TAG, "api/app/v1/qn/token", paramMap, this);
    }

    /**
     * 更新头像
     *
     * @param fileName 七牛返回的文件 key
     */
    private void updateAvatarImg(String fileName) {
        // fileName is the key returned by the upload. It is sent with the stored user id, and the
        // success case reloads the avatar from uploadFilePath.
        LoadingDialog.show(mContext, "");
        Map<String, String> paramsMap = MyApplication.getmParamMap();
        paramsMap.put("sysCustomerId", SpUtils.get("id", ""));
        paramsMap.put("avatarImgUrl", fileName);
        NetWork.getRetrofit(this, TAG, "api/app/v1/me/updateAvatarImgById", paramsMap, this);
    }

    /**
     * 刷新个人信息
     */
    private void updatePersonInfo() {
        // The refresh icon re-submits the displayed name and the identity fields from the last
        // profile. A true answer triggers a reload.
        LoadingDialog.show(mContext, "");
        Map<String, String> paramsMap = MyApplication.getmParamMap();
        paramsMap.put("name", textName.getText().toString());
        paramsMap.put("certificateNo", identityNo);
        paramsMap.put("certificateType", identityType);
        NetWork.postRetrofit(mContext, TAG, "api/app/v1/me/updatePersonInfo", paramsMap, this);
    }

    private void datumIsShow() {
        // Reads both flags and rebuilds the identity row, then the bank row. It must only be
        // called after datumShowBean has been parsed.
        isIdNumberIsShow = datumShowBean.isIdNumberIsShow();//是否显示身份认证
        isIdCardIsShow = datumShowBean.isIdCardIsShow();//银行卡是否显示
        //身份证认证
        if (isIdNumberIsShow) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_epvuser_right_arrow);
            // setCompoundDrawables draws using the drawable's own bounds, so they are set here.
            // Without them the icon would not appear at its size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textIdentityAuthentication.setCompoundDrawables(null, null, drawable, null);
            textIdentityAuthentication.setText(getResources().getString(R.string.epvuser_common_btn_authentication));
            textIdentityAuthentication.setTextColor(getResources().getColor(R.color.master));
            textIdentityAuthenticationChangeData.setVisibility(View.GONE);
        } else {
            // In the verified state, a certified icon sits on the left and the modify action
            // becomes visible.
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_certified);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textIdentityAuthentication.setCompoundDrawables(drawable, null, null, null);
            textIdentityAuthentication.setText(getResources().getString(R.string.epvuser_common_btn_authenticated));
            textIdentityAuthentication.setTextColor(getResources().getColor(R.color.id_certified));
            textIdentityAuthenticationChangeData.setVisibility(View.VISIBLE);
        }

        //银行卡
        if (isIdCardIsShow) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_epvuser_right_arrow);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textBankCard.setCompoundDrawables(null, null, drawable, null);
            textBankCard.setText(getResources().getString(R.string.epvuser_common_btn_complete));
            textBankCard.setTextColor(getResources().getColor(R.color.master));
            llBankInfo.setVisibility(View.GONE);
            textBankCardChangeData.setVisibility(View.GONE);
            textBankCardChangeDataSecond.setVisibility(View.GONE);
        } else {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_epvuser_right_arrow);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // In the on-file state, the arrow is removed and the formatted card number and bank
            // name are shown.
            textBankCard.setCompoundDrawables(null, null, null, null);
            llBankInfo.setVisibility(View.VISIBLE);
            textBankCard.setText(bankNumber);
            if (Utils.StringLength(bankName) > 18) {
                textBankCardChangeData.setVisibility(View.GONE);
                textBankCardChangeDataSecond.setVisibility(View.VISIBLE);
                // This is the same length rule as in the profile handler. A name of 47 characters
                // or more is cut to 23 characters plus "..." before it is displayed.
                if (Utils.StringLength(bankName) > 46) {
                    bankName = bankName.substring(0, 23) + "...";
                }
            } else {
                textBankCardChangeData.setVisibility(View.VISIBLE);
                textBankCardChangeDataSecond.setVisibility(View.GONE);
            }
            textDepositBank.setText(bankName);
        }
    }

    /**
     * 用户登出
     */
    private void logout() {
        // The success case opens the login screen and calls UIHelperUtils.logOutApp.
        Map<String, String> paramsMap = MyApplication.getmParamMap();
        NetWork.postRetrofit(this, TAG, "api/app/v1/logout", paramsMap, this);
    }

    /**
     * 电话加空格
     */
    public String getPhoneSubsection(String name) {
        // Groups a phone number as three digits, four digits, then the rest. For example,
        // "12345678901" becomes "123 4567 8901" and "12345" becomes "123 45". A trailing space is
        // added only when a group is full, so "123" becomes "123 ". A null argument would throw,
        // which is why the caller checks for empty input.
        String first = "";//前三
        String mid = "";//中四
        String last = "";//其余
        String subsection = "";//拼接后的空格
        if (name.length() >= 3) {
            first = name.substring(0, 3);
        } else if (name.length() < 3) {
            first = name;
        }
        // The middle group is present only when the length exceeds 3, and the rest only when the
        // length reaches 7.
        if (name.length() >= 7) {
            mid = name.substring(3, 7);
            last = name.substring(7);
        } else if (name.length() > 3 && name.length() < 7) {
            mid = name.substring(3);
        }

        StringBuilder builder = new StringBuilder();
        if (first.length() > 0) {
            builder.append(first);
            if (first.length() == 3) {
                builder.append(" ");
            }
        }
        if (mid.length() > 0) {
            builder.append(mid);
            if (mid.length() == 4) {
                builder.append(" ");
            }
        }
        if (last.length() > 0) {
            builder.append(last);
        }
        subsection = builder.toString();
        return subsection;
    }

    /**
     * 身份证号加空格
     */
    public String getIdCardSubsection(String name) {
        // Groups an ID number as six characters, eight, then the rest. For example,
        // "123456789012345678" becomes "123456 78901234 5678" and "12345678" becomes "123456 78".
        // A full group of six with nothing after it keeps a trailing space.
        String first = "";//前6
        String mid = "";//中8
        String last = "";//其余
        String subsection = "";//拼接后的空格
        if (name.length() >= 6) {
            first = name.substring(0, 6);
        } else if (name.length() < 6) {
            first = name;
        }
        // The middle group is present only when the length exceeds 6, and the remainder only when
        // the length reaches 14.
        if (name.length() >= 14) {
            mid = name.substring(6, 14);
            last = name.substring(14);
        } else if (name.length() > 6 && name.length() < 14) {
            mid = name.substring(6);
        }

        StringBuilder builder = new StringBuilder();
        if (first.length() > 0) {
            builder.append(first);
            if (first.length() == 6) {
                builder.append(" ");
            }
        }
        if (mid.length() > 0) {
            builder.append(mid);
            if (mid.length() == 8) {
                builder.append(" ");
            }
        }
        if (last.length() > 0) {
            builder.append(last);
        }
        subsection = builder.toString();
        return subsection;
    }


    /**
     * 图片选择dialog
     */
    private void showSelectImageDialog() {
        // A fresh name per dialog makes the temp, crop and upload files of each attempt distinct.
        // The name is handed to PhotoDialog together with CameraType 1.
        headPicFileName = CommonUtils.createFileName();
        PhotoDialog photoDialog = new PhotoDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("CameraType", 1);
        bundle.putSerializable("fileName", headPicFileName);
        photoDialog.setArguments(bundle);
        photoDialog.setOnTouchOutside(true);
        photoDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * 上传文件到七牛服务器
     *
     * @param file 文件
     */
    private void upload(File file) {
        // The zone comes from MyApplication, with a connect timeout of 10 and a response timeout
        // of 60.
        Configuration config = new Configuration.Builder()
                .zone(MyApplication.getQiniuZone())
                .connectTimeout(10)
                .responseTimeout(60)
                .build();
        // The manager keeps the configuration from the first upload. Configurations built on later
        // calls are not applied to it.
        if (uploadManager == null) {
            uploadManager = new UploadManager(config);
        }
        // Only the progress callback is supplied, and it just logs the percentage.
        UploadOptions uploadOptions = new UploadOptions(null, null,
                true,
                (key, percent) -> Log.i("qiniutest", "percent:" + percent)
                , null);
        // The local absolute path is used as the object key. The callback dismisses the loading
        // dialog in every case, and only a successful upload whose response holds "key" goes on to
        // updateAvatarImg.
        uploadManager.put(file, uploadFilePath, qiniuToken,
                (key, info, response) -> {
                    LoadingDialog.dismissDialog();
                    if (info.isOK()) {
                        try {
                            String fileName = response.getString("key");
                            updateAvatarImg(fileName);
                        } catch (JSONException e) {
                            LogUtils.d("zw", getString(R.string.qiniu_upload_file_response_parse_error));
                            if (response != null) {
                                LogUtils.d("zw", response.toString());
                            }
                            // A response without "key" counts as a failed upload, so the avatar is
                            // not updated.
                            ToastUtils.showShort(getResources().getString(R.string.epvuser_common_upload_fail));
                        }
                    } else {
                        LogUtils.d("zw", info.toString());
                        if (response != null) {
                            LogUtils.d("zw", response.toString());
                        }
                        ToastUtils.showShort(getResources().getString(R.string.epvuser_common_upload_fail));
                    }
                }, uploadOptions);
    }

    /**
     * 设置加粗字体
     */
    private void initBoldFont() {
        // Only the title and the three section headings are made bold.
        Utils.setTextBold(textTitleBarName, true);
        Utils.setTextBold(textBuyerInfoDes, true);
        Utils.setTextBold(textCardInfoDes, true);
        Utils.setTextBold(textBankCardInfoDes, true);

    }
}
