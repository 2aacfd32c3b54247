/*
 * Shows a payment-result screen, success or failure according to the PAYSTATE extra, and then
 * sends the user either to MainActivity or to BoutiqueOrderStateActivity for the order named by
 * ORDERNO. initView reads both extras once. Each button handler and the back key start the next
 * screen and finish this one.
 */
package cn.fenvatro.yqcx.mobile.epvuser.boutique.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.MainActivity;
import cn.fenvatro.yqcx.mobile.epvuser.myorder.activity.BoutiqueOrderStateActivity;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.CallbackListener;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;

import com.google.gson.JsonObject;

/**
 * 精品商城支付结果
 */
public class BoutiquePayResultActivity extends BaseActivity implements CallbackListener {
    /**
     * Intent extra keys. The caller must put both values as strings, because initView reads them
     * with getString.
     */
    public static String ORDERNO = "ORDERNO";
    public static String PAYSTATE = "PAYSTATE";

    @BindView(R.id.image_title_bar_back)
    ImageView imageTitleBarBack;

    @BindView(R.id.text_title_bar_name)
    TextView textTitleBarName;

    @BindView(R.id.layout_pay_success)
    LinearLayout layoutPaySuccess;

    @BindView(R.id.layout_pay_fail)
    LinearLayout layoutPayFail;

    private String orderNo = "";
    /**
     * Both defaults are replaced in initView by the extras, which may replace them with null if a
     * key is missing.
     */
    private String payStatus = "0";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_epvuser_boutique_pay_result;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

        Bundle bundle = getIntent().getExtras();
        payStatus = bundle.getString(PAYSTATE);
        orderNo = bundle.getString(ORDERNO);

        // Only the exact string "1" counts as success. "0", null or any other value shows the
        // failure layout.
        if("1".equals(payStatus)){  // 支付成功

            textTitleBarName.setText(getResources().getString(R.string.epvuser_buycars_pay_success));
            layoutPaySuccess.setVisibility(View.VISIBLE);
        }else{  // 支付失败

            textTitleBarName.setText(getResources().getString(R.string.epvuser_buycars_pay_fail));
            layoutPayFail.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onSuccess(String uri, int retCode, JsonObject response, String description) {

    }

    @Override
    public void onFailure(String uri, String errorContent) {

    }


    @OnClick({2131296720, 2131296423, 2131296411, 2131296422, 2131296412, 2131296424})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_title_bar_back:
            case R.id.btn_return_home_fail:     // 支付失败返回首页按钮
            case R.id.btn_return_home:
            case R.id.btn_return_cancel:
                // A tap is acted on only when Utils.isFastClick returns true; otherwise the click
                // does nothing.
                if(Utils.isFastClick()){
                    Intent intent = new Intent(this, MainActivity.class);
                    // Every return-home path, the back key included, passes isFirst as false.
                    intent.putExtra("isFirst", false);
                    startActivity(intent);
                    finish();
                }

                break;
            case R.id.btn_order_detail:
            case R.id.btn_order_pay_immedia:    // 重新支付：打开待支付（"10"）的订单
                if(Utils.isFastClick()){
                    Bundle bundle = new Bundle();
                    bundle.putString(BoutiqueOrderStateActivity.ORDER_NUMBER,orderNo);
                    // Tapping btn_order_detail sends TYPE "20"; tapping btn_order_pay_immedia
                    // sends "10".
                    bundle.putString(BoutiqueOrderStateActivity.TYPE,view.getId() == R.id.btn_order_pay_immedia ? "10" : "20");
                    startActivity(BoutiqueOrderStateActivity.class,bundle);
                    finish();
                }

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Behaves like the return-home buttons, but without the isFastClick check.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("isFirst", false);
        startActivity(intent);
        finish();
    }
}
