/*
 * Shows one coupon's details, fetched from the server using the id passed in the starting intent.
 * initView makes the title, price and use texts bold and swaps the coupon background when the
 * intent's type extra is 2. It then calls getData, whose response bean fills the price, name,
 * deadline, usage text and applicable items. That request reports to its own callback, so the
 * activity's onSuccess and onFailure are left empty.
 */
package cn.fenvatro.yqcx.mobile.epvuser.usercenter.activity.boutiquediscountcoupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.CommonCallBack;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.model.BoutiqueDiscountCouponBean;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;

import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Map;

/***************************************************************
 *
 * 优惠券详情页面
 *
 ***************************************************************/
public class BoutiqueDiscountCouponDetailActivity extends BaseActivity {

    @BindView(R.id.image_title_bar_back)
    ImageView imageBack;
    @BindView(R.id.text_price)
    TextView textPrice;
    @BindView(R.id.text_content)
    TextView textContent;
    @BindView(R.id.text_deadline)
    TextView textDeadline;
    @BindView(R.id.text_usage_scenario)
    TextView textUsageScenario;
    @BindView(R.id.text_coupon_apply)
    TextView textCouponApply;
    @BindView(R.id.text_title_bar_name)
    TextView textTitle;
    @BindView(R.id.text_use)
    TextView textUse;
    @BindView(R.id.layout_coupon)
    LinearLayout layoutCoupon;

    @Override
    protected void initView() {
        Utils.setTextBold(textTitle, true);
        Utils.setTextBold(textPrice, true);
        Utils.setTextBold(textUse, true);
        ImmersionBar.with(this).statusBarView(R.id.view_activity_top).statusBarDarkFont(true).init();
        // type defaults to 1 when the extra is absent, so only an explicit 2 selects the
        // used-coupon background; any other value keeps the layout's own background.
        if (getIntent().getIntExtra("type", 1) == 2) {
            layoutCoupon.setBackground(getDrawable(R.drawable.ic_discount_coupon_bg_used));
        }
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_boutique_discount_coupon_detail;
    }

    @Override
    protected void initListener() {
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onSuccess(String url, int code, JsonObject jObject, String msg) {
    }

    @Override
    public void onFailure(String url, String msg) {

    }


    /**
     * 功能描述：获取优惠券详情
     */
    private void getData() {
        // Adds the coupon id to the map from MyApplication.getmParamMap; getStringExtra returns
        // null when the intent has no id extra.
        Map paramsMap = MyApplication.getmParamMap();
        paramsMap.put("id", getIntent().getStringExtra("id"));
        NetWork.get("api/app/epv-order/boutique/coupon/couponInfomation")
                .params(paramsMap)
                .execute(new CommonCallBack<BoutiqueDiscountCouponBean>(BoutiqueDiscountCouponDetailActivity.this, true) {
                    @Override
                    protected void _onSuccess(BoutiqueDiscountCouponBean bean) {
                        textPrice.setText(bean.getAmount());
                        textContent.setText(bean.getBoutiqueCouponName());
                        // Only the deadline gets a fixed label in front; the other fields are
                        // shown exactly as returned.
                        textDeadline.setText("使用期限"+bean.getDeadLine());
                        textUsageScenario.setText(bean.getCouponComment());
                        textCouponApply.setText(bean.getAdapterBoutique());
                    }
                });
    }
}
