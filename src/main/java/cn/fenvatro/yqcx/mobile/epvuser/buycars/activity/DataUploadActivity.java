/*
 * Shows a checklist screen for uploading an ID card, a bank card and a car application, and
 * reports back to its caller once the required items are in. initView reads saved identity and
 * bank values from SpUtils, then getDatumData posts to the datumIsShow endpoint. onSuccess parses
 * the reply into a DatumShowBean, and datumIsShow redraws each row and the commit button from its
 * three flags and strCarApplicationUrl. Tapping a row starts the matching upload screen for a
 * result, and onActivityResult re-queries the server when that screen returns RESULT_OK, so the
 * view is rebuilt from fresh flags. Commit and a successful updateDatumIsShow reply both finish
 * with RESULT_OK and the extras isUploadComplete and strCarApplicationUrl.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.DatumShowBean;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.utils.FileUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.GsonUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SpUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.ToastUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.LoadingDialog;

import com.google.gson.JsonObject;
import com.qiniu.android.utils.StringUtils;

import java.util.Map;

/**
 * 上传资料
 */
public class DataUploadActivity extends BaseActivity {

    @BindView(R.id.image_title_bar_back)
    ImageView imageTitleBarBack;
    @BindView(R.id.text_title_bar_name)
    TextView textTitleBarName;
    @BindView(R.id.rl_id_number)
    RelativeLayout rlIdNumber;
    @BindView(R.id.rl_bank_card)
    RelativeLayout rlBankCard;
    @BindView(R.id.rl_car_application)
    RelativeLayout rlCarApplication;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.text_upload_id)
    TextView textUploadId;
    @BindView(R.id.text_upload_bank)
    TextView textUploadBank;
    @BindView(R.id.text_upload_car)
    TextView textUploadCar;
    @BindView(R.id.text_id_number)
    TextView textIdNumber;
    @BindView(R.id.text_bank_card)
    TextView textBankCard;
    @BindView(R.id.text_car_application)
    TextView textCarApplication;


    /**
     * Image paths read from SpUtils in initView; in the commit handler a non-empty
     * strIdcardFrontUrl or strBankcardFrontUrl counts as that item being uploaded.
     */
    private String strIdcardFrontUrl = "";//本地身份证正面照上传地址
    private String strIdcardBackUrl = "";//本地身份证反面照上传地址
    private String strBankcardFrontUrl = "";//本地银行卡正面照上传地址
    /**
     * Set only from the car application screen's result extra. While it is empty the car row opens
     * that screen, and if the unit-sign flag is on the commit button stays gray.
     */
    private String strCarApplicationUrl = "";//本地车申请上传地址

    /**
     * Identity and bank values loaded in initView, each passed to SpUtils.get as its own fallback.
     */
    private String address = "";  //地址
    private String idCard = "";  //身份证
    private String certificateType = "证件";  //证件类型
    private String idCardEffectiveDate = ""; //身份证有效期
    private String name = ""; //姓名
    private String bankCardNumber = "";  //银行卡号
    private String bankEffectiveDate = ""; //银行卡有效期
    private String bankName = "";  //银行卡号所在银行名称
    private String subBankName = "";  //银行支行
    /**
     * Last parsed datumIsShow reply; null until the first successful reply.
     */
    private DatumShowBean datumShowBean;
    /**
     * Copied from datumShowBean. True treats the item as outstanding: its row opens the upload
     * screen and commit is refused. They start true, so commit is refused until a reply or a
     * stored image path clears them.
     */
    private boolean isIdCardIsShow = true;
    private boolean isIdNumberIsShow = true;
    /**
     * Controls whether the car application row is shown and whether a car application path is
     * required before the commit button turns clickable.
     */
    private boolean isUnitsignisshow = true;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        textTitleBarName.setText(getResources().getString(R.string.epvuser_buycars_common_upload_datum));
        textTitleBarName.getPaint().setFakeBoldText(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epvuser_buycars_data_upload;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        // Each value is read under its own key, with the current field value as the fallback.
        name = SpUtils.get("name", name);
        certificateType = SpUtils.get("identityType", certificateType);
        idCard = SpUtils.get("identityNo", idCard);
        idCardEffectiveDate = SpUtils.get("idEffectiveDate", idCardEffectiveDate);
        address = SpUtils.get("address", address);
        strIdcardBackUrl = SpUtils.get("idFrontImg", strIdcardBackUrl);
        strIdcardFrontUrl = SpUtils.get("idBackImg", strIdcardFrontUrl);
        bankCardNumber = SpUtils.get("bankCardNumber", bankCardNumber);
        bankEffectiveDate = SpUtils.get("bankEffectiveDate", bankEffectiveDate);
        bankName = SpUtils.get("bankName", bankName);
        subBankName = SpUtils.get("subBankName", subBankName);
        strBankcardFrontUrl = SpUtils.get("bankImg", strBankcardFrontUrl);
        initBoldFont();
        // Rows and the commit button are drawn only when this request's reply reaches onSuccess.
        getDatumData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSuccess(String url, int retcode, JsonObject jsonObject, String retmsg) {
        // Responses are routed by the endpoint path that was passed to NetWork.postRetrofit.
        switch (url) {
            case "api/app/v1/datum/datumIsShow":
                // A non-zero retcode or a missing data object leaves the previous flags and views
                // unchanged.
                if (retcode == 0) {
                    JsonObject data = jsonObject.getAsJsonObject("data");
                    if (data != null) {
                        datumShowBean = GsonUtils.jsonToBean(data.toString(), DatumShowBean.class);
                        datumIsShow();
                    }
                }
                break;
            case "api/app/v1/datum/updateDatumIsShow":
                // Closes the loading dialog on either outcome; on success the caller gets the same
                // result extras the commit button sends.
                LoadingDialog.dismissDialog();
                if (retcode == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("isUploadComplete", true);
                    intent.putExtra("strCarApplicationUrl", strCarApplicationUrl);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.showShort(retmsg);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onFailure(String url, String errormsg) {
        // Every failure closes the loading dialog and shows the error. Local images under
        // MyApplication.IMG_DIR are deleted only when the failed url is the empty string.
        LoadingDialog.dismissDialog();
        ToastUtils.showShort(errormsg);
        if (url.equals("")) {
            //默认删除本地图片
            FileUtils.deleteFilesInDir(MyApplication.IMG_DIR);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes match those passed to startActivityForResult in onViewClicked: 4 ID card,
        // 5 bank card, 2 car application. Any other code throws IllegalStateException.
        switch (requestCode) {
            case 4:  //上传身份证之后
            case 5:  //上传银行卡之后
                if (resultCode == Activity.RESULT_OK) {
                    // Re-fetches the flags so the row and the commit button reflect the server's
                    // new state.
                    getDatumData();
                }
                break;
            case 2:  //上传车申请之后
                if (resultCode == Activity.RESULT_OK) {
                    // The returned path stops the car row from reopening the upload screen and
                    // feeds the commit button check in datumIsShow.
                    strCarApplicationUrl = data.getStringExtra("strCarApplicationUrl");
                    getDatumData();
                }
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + requestCode);
        }

    }

    @OnClick({R.id.image_title_bar_back, R.id.rl_id_number, R.id.rl_bank_card, R.id.rl_car_application, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_title_bar_back:
                finish();
                break;
            case R.id.rl_id_number:
                // Each action runs only when Utils.isFastClick returns true.
                if (Utils.isFastClick()) {
                    // The row stays clickable, but it opens the ID upload screen only while the
                    // flag marks the item outstanding.
                    if (isIdNumberIsShow) {
                        Intent intent = new Intent(this, IdNumberUploadActivity.class);
                        startActivityForResult(intent, 4);
                    }
                }
                break;
            case R.id.rl_bank_card:
                if (Utils.isFastClick()) {
                    // The bank card row is gated by isIdCardIsShow, which datumIsShow copies from
                    // the bean's isIdCardIsShow.
                    if (isIdCardIsShow) {
                        Intent intent = new Intent(this, BankCardUploadActivity.class);
                        startActivityForResult(intent, 5);
                    }
                }
                break;
            case R.id.rl_car_application:
                if (Utils.isFastClick()) {
                    // Once a car application path is held, further taps on this row do nothing.
                    if (StringUtils.isNullOrEmpty(strCarApplicationUrl)) {
                        Intent intent = new Intent(this, CarApplicationUploadActivity.class);
                        startActivityForResult(intent, 2);
                    }
                }
                break;
            case R.id.btn_commit: {
                if (Utils.isFastClick()) {
                    // A stored local image overrides the server flag, so an ID saved earlier
                    // passes even if the flag was still true.
                    if (!TextUtils.isEmpty(strIdcardFrontUrl)) {
                        isIdNumberIsShow = false;
                    }
                    // Checks run in order, ID first and then bank card, and the first one that
                    // fails shows its toast and stops the commit.
                    if (isIdNumberIsShow) {
                        ToastUtils.showShort(getResources().getString(R.string.epvuser_buycars_common_idcard_empty));
                        return;
                    }
                    if (!TextUtils.isEmpty(strBankcardFrontUrl)) {
                        isIdCardIsShow = false;
                    }
                    if (isIdCardIsShow) {
                        ToastUtils.showShort(getResources().getString(R.string.epvuser_buycars_common_bankcard_front_empty));
                        return;
                    }
                    // Whether a car application is present is handled only through the button's
                    // clickable state set in datumIsShow.
                    Intent intent = new Intent();
                    intent.putExtra("isUploadComplete", true);
                    intent.putExtra("strCarApplicationUrl", strCarApplicationUrl);
                    setResult(Activity.RESULT_OK, intent);
                    finish();

                }
            }
            break;
            default:
                break;
        }
    }


    /**
     * Copies the three flags from datumShowBean and redraws from them, so it must run only after
     * datumShowBean is set, as it is in onSuccess.
     */
    private void datumIsShow() {
        isIdNumberIsShow = datumShowBean.isIdNumberIsShow();
        isIdCardIsShow = datumShowBean.isIdCardIsShow();
        isUnitsignisshow = datumShowBean.isUnitSignIsShow();
        // Outstanding items show the upload prompt in the master color with an arrow, and cleared
        // ones show icon_right with no text in ts_sub. Both branches leave the row clickable,
        // because onViewClicked decides whether to open a screen.
        if (!isIdNumberIsShow) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.icon_right);
            textUploadId.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            textUploadId.setText("");
            textUploadId.setTextColor(getResources().getColor(R.color.ts_sub));
            rlIdNumber.setClickable(true);
        } else {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_epvuser_right_arrow);
            textUploadId.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            textUploadId.setText(getResources().getString(R.string.epvuser_common_uploading));
            textUploadId.setTextColor(getResources().getColor(R.color.master));
            rlIdNumber.setClickable(true);
        }
        if (!isIdCardIsShow) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.icon_right);
            textUploadBank.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            textUploadBank.setText("");
            textUploadBank.setTextColor(getResources().getColor(R.color.ts_sub));
            rlBankCard.setClickable(true);
        } else {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_epvuser_right_arrow);
            textUploadBank.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            textUploadBank.setText(getResources().getString(R.string.epvuser_common_uploading));
            textUploadBank.setTextColor(getResources().getColor(R.color.master));
            rlBankCard.setClickable(true);
        }

        // The car row's state comes from the local path, not from a server flag.
        if (!TextUtils.isEmpty(strCarApplicationUrl)) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.icon_right);
            textUploadCar.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            textUploadCar.setText("");
            textUploadCar.setTextColor(getResources().getColor(R.color.ts_sub));
            rlCarApplication.setClickable(true);
        } else {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_epvuser_right_arrow);
            textUploadCar.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            textUploadCar.setText(getResources().getString(R.string.epvuser_common_uploading));
            textUploadCar.setTextColor(getResources().getColor(R.color.master));
            rlCarApplication.setClickable(true);
        }

        if (isUnitsignisshow) {
            rlCarApplication.setVisibility(View.VISIBLE);
        } else {
            rlCarApplication.setVisibility(View.GONE);
        }

        // Example: ID and bank flags false, unit sign true and strCarApplicationUrl empty give a
        // gray, unclickable button. After the car screen returns a path and the flags are
        // re-fetched, the same flags give the blue, clickable one. If either the ID or the bank
        // flag is true, the button is always gray.
        if (isIdNumberIsShow || isIdCardIsShow) {
            btnCommit.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_btn_gray_corners));
            btnCommit.setClickable(false);
        } else {

            if (isUnitsignisshow) {
                if (strCarApplicationUrl.isEmpty()) {
                    btnCommit.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_btn_gray_corners));
                    btnCommit.setClickable(false);
                } else {
                    btnCommit.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_btn_blue_corners));
                    btnCommit.setClickable(true);
                }
            } else {

                btnCommit.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_btn_blue_corners));
                btnCommit.setClickable(true);

            }
        }
    }

    /**
     * 获取资料显示状态
     */
    private void getDatumData() {
        // Posts the shared parameter map from MyApplication; the reply comes back through this
        // activity's onSuccess or onFailure.
        Map<String, String> mParamMap = MyApplication.getmParamMap();
        NetWork.postRetrofit(this, TAG, "api/app/v1/datum/datumIsShow", mParamMap, this);

    }


    private void initBoldFont() {
        Utils.setTextBold(textTitleBarName, true);
        Utils.setTextBold(textIdNumber, true);
        Utils.setTextBold(textBankCard, true);
        Utils.setTextBold(textCarApplication, true);
        Utils.setTextBold(btnCommit, true);
    }

}
