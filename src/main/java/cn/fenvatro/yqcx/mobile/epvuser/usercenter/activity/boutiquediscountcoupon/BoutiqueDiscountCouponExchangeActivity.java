/*
 * Lets the user redeem a coupon by typing a code, or hands off to a scanning screen. The text
 * watcher enables the exchange button only while the field holds text, and hides the previous
 * result on every edit. Pressing the button shows a loading dialog and posts the code with this
 * activity as the callback. onSuccess and onFailure dismiss the dialog and, only for the redeem
 * URL, show the result in the alert line: blue for code 0 and red otherwise. Tapping the scan area
 * opens the scan screen and closes this one.
 */
package cn.fenvatro.yqcx.mobile.epvuser.usercenter.activity.boutiquediscountcoupon;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.utils.AndroidBug5497Workaround;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.LoadingDialog;

import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Map;

/***************************************************************
 *
 * 优惠券兑换
 *
 ***************************************************************/
public class BoutiqueDiscountCouponExchangeActivity extends BaseActivity {

    @BindView(R.id.image_title_bar_back)
    ImageView imageBack;
    @BindView(R.id.text_alert)
    TextView textAlert;
    @BindView(R.id.edit_exchange_code)
    EditText editExchangeCode;
    @BindView(R.id.layout_scan_code)
    LinearLayout layoutScanCode;
    @BindView(R.id.btn_exchange)
    Button btnExchange;
    @BindView(R.id.text_scan)
    TextView textScan;
    @BindView(R.id.text_title_bar_name)
    TextView textTitle;

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarView(R.id.view_activity_top).statusBarDarkFont(true).init();
        AndroidBug5497Workaround.assistActivity(this);
        Utils.setTextBold(textScan, true);
        Utils.setTextBold(textTitle, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_boutique_discount_coupon_exchange;
    }

    @Override
    protected void initListener() {
        editExchangeCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Hiding the alert on every edit stops an old result from seeming to belong to the
                // newly typed code.
                textAlert.setVisibility(View.INVISIBLE);
                // After any edit, an empty field disables the button and any non-empty field
                // enables it; for example, deleting "AB" down to "" disables it. The starting
                // state comes from the layout.
                if (editExchangeCode.getText().toString().length() > 0) {
                    btnExchange.setEnabled(true);
                } else {
                    btnExchange.setEnabled(false);
                }
            }
        });
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exchangeCode(editExchangeCode.getText().toString());
            }
        });
    }

    @Override
    public void onSuccess(String url, int code, JsonObject jObject, String msg) {
        LoadingDialog.dismissDialog();
        // The dialog is dismissed for any URL, but only the redeem URL updates the alert.
        if ("api/app/epv-order/boutique/coupon/coinCertificate".equals(url)) {
            textAlert.setVisibility(View.VISIBLE);
            // Code 0 counts as success; any other code shows the server message with a full-width
            // exclamation mark appended, so msg "invalid" becomes "invalid！".
            if (code == 0) {
                textAlert.setText("兑换成功！");
                textAlert.setTextColor(getResources().getColor(R.color.btn_blue));
            } else {
                textAlert.setText(msg + "！");
                textAlert.setTextColor(getResources().getColor(R.color.common_red));
            }
        }
    }

    @Override
    public void onFailure(String url, String msg) {
        // Failures show msg as it is, in red, without the appended mark used for non-zero codes.
        LoadingDialog.dismissDialog();
        if ("api/app/epv-order/boutique/coupon/coinCertificate".equals(url)) {
            textAlert.setVisibility(View.VISIBLE);
            textAlert.setText(msg);
            textAlert.setTextColor(getResources().getColor(R.color.common_red));
        }
    }

    @OnClick(R.id.layout_scan_code)
    void scanQRCode() {
        CouponCodeScanActivity.start(this);
        // Finishing after starting the scan screen means going back from scanning does not return
        // to this screen.
        finish();
    }

    /**
     * 根据兑换码兑换
     */
    private void exchangeCode(String code) {
        // The dialog shown here is closed in onSuccess or onFailure.
        LoadingDialog.show(this);
        // redeemCode carries the text exactly as typed, without trimming. Passing this as the
        // listener sends the response to onSuccess or onFailure together with the URL string
        // above, which both methods compare against.
        Map paramMap = MyApplication.getmParamMap();
        paramMap.put("redeemCode", code);
        NetWork.postRetrofit(this, this.getClass().getSimpleName(), "api/app/epv-order/boutique/coupon/coinCertificate", paramMap, this);
    }

}
