package cn.fenvatro.yqcx.mobile.epvuser.buycars.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.adpter.ModelIntroduceListAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.SeriesIntroduceBean;
import cn.fenvatro.yqcx.mobile.epvuser.glide.GlideUtils;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.activity.BuyCarsInterestsActivity;
import cn.fenvatro.yqcx.mobile.epvuser.utils.GsonUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SpUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.TimeUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.ToastUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.LoadingDialog;

import com.google.gson.JsonObject;
import com.qiniu.android.utils.StringUtils;

import java.util.List;
import java.util.Map;

/**
 * 车型展示（普通购车）：轮播图、价格、礼包、已选车型、车型介绍，立即购买进入选车预约
 */
public class ModelDisplayActivity extends BaseActivity {

    @BindView(R.id.banner_buycars)
    BGABanner bannerBuyCars;
    @BindView(R.id.text_vehicle_model)
    TextView textVehicleModel;
    @BindView(R.id.text_market_price)
    TextView textMarketPrice;
    @BindView(R.id.text_purchase_tax)
    TextView textPurchaseTax;
    @BindView(R.id.image_competitive_products)
    ImageView imageCompetitiveProducts;
    @BindView(R.id.ll_give_gift_bag)
    LinearLayout llGiveGiftBag;
    @BindView(R.id.ll_gift_bag)
    LinearLayout llGiftBag;
    @BindView(R.id.ll_competitive_products)
    LinearLayout llCompetitiveProducts;
    @BindView(R.id.btn_buy_now)
    Button btnBuyNow;
    @BindView(R.id.rv_model_introduce)
    RecyclerView rvModelIntroduce;
    @BindView(R.id.text_title_bar_name)
    TextView textTitleBarName;
    @BindView(R.id.text_cars_on_sale)
    TextView textCarsOnSale;
    @BindView(R.id.ll_staff_quota)
    LinearLayout llStaffQuota;
    @BindView(R.id.ll_price_gift)
    LinearLayout llPriceGift;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.text_employee_price)
    TextView textEmployeePrice;
    @BindView(R.id.text_locktime)
    TextView textLockTime;
    @BindView(R.id.text_employee_price_gift)
    TextView textEmployeePriceGift;
    @BindView(R.id.text_market_price_gift)
    TextView textMarketPriceGift;
    @BindView(R.id.ll_gift_bag_des)
    LinearLayout llGiftBagDes;
    @BindView(R.id.text_gift_bag)
    TextView textGiftBag;
    @BindView(R.id.text_model_selected)
    TextView textModelSelected;
    @BindView(R.id.text_down_price)
    TextView textDownPrice;
    @BindView(R.id.img_price_down)
    ImageView imgPriceDown;
    @BindView(R.id.rl_buy_cars_no_right)
    RelativeLayout rlBuyCarsNoRight;
    @BindView(R.id.text_down_price_gift)
    TextView textDownPriceGift;
    @BindView(R.id.text_brand_type)
    TextView textBrandType;
    @BindView(R.id.rl_model_selected)
    RelativeLayout rlModelSelected;
    @BindView(R.id.text_employee_price_des)
    TextView textEmployeePriceDes;
    @BindView(R.id.text_staff_quota)
    TextView textStaffQuota;
    @BindView(R.id.text_promotion_flag_des)
    TextView textPromotionFlagDes;
    @BindView(R.id.text_activity_time)
    TextView textActivityTime;
    @BindView(R.id.ll_promotion_flag_des)
    LinearLayout llPromotionFlagDes;
    @BindView(R.id.text_sell_out_des)
    TextView textSellOutDes;
    @BindView(R.id.rl_model_introduce)
    RelativeLayout rlModelIntroduce;
    @BindView(R.id.text_model_select_title)
    TextView textModelSelectTitle;
    @BindView(R.id.text_bottom_distance)
    TextView textBottomDistance;
    @BindView(R.id.text_give_package_des)
    TextView textGivePackageDes;
    @BindView(R.id.text_package_des)
    TextView textPackageDes;
    @BindView(R.id.text_model_introduce)
    TextView txtModelIntroduce;

    private SeriesIntroduceBean seriesIntroduceBean;//车型、车系信息bean
    private ModelIntroduceListAdapter modelIntroduceListAdapter;

    private String activeFlag = "0"; //0:普通车型，1：折扣优惠车型，2、3：活动车型
    private String promotionNo = ""; //活动编号
    private String modelCode;
    private String seriesCode;
    private String brandCode;
    private String isQuota = "0";//isQuota是否限额 0:不限额 1:限额
    /**
     * −1 means not loaded yet. Only exactly 0 counts as sold out.
     */
    private int remainder = -1;//剩余数量
    private boolean isBuyCarsAuthority = false;//限额车型的购车权益
    private boolean isActivityEnd = false;//活动是否结束
    private boolean canBuy = false;
    private boolean isShowCompetitiveProducts = false;//精品显示 true 显示 false 不显示
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epvuser_buycars_model_display;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        activeFlag = intent.getStringExtra("activeFlag");
        modelCode = intent.getStringExtra("modelCode");
        seriesCode = intent.getStringExtra("seriesCode");
        brandCode = intent.getStringExtra("brandCode");
        promotionNo = intent.getStringExtra("promotionNo");
        // BrandDisplayActivity sends no promotion number.
        if (promotionNo == null) {
            promotionNo = "";
        }
        if (TextUtils.isEmpty(activeFlag)) {
            activeFlag = "0";
        }
        textTitleBarName.setText(getResources().getString(R.string.epvuser_buycars_model_display_tile));
        textVehicleModel.setText(intent.getStringExtra("model"));

        btnBuyNow.setVisibility(View.GONE);
        initShowButton();
        initBoldFont();
        initModelRecyclerView();
        LoadingDialog.show(mContext, "");
        getModelData();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onStop() {
        super.onStop();
        LoadingDialog.dismissDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onSuccess(String apiPath, int code, JsonObject response, String msg) {
        switch (apiPath) {
            case "api/app/v1/buyCar/queryByModelCode":
                LoadingDialog.dismissDialog();
                if (code == 0) {
                    JsonObject object = response.getAsJsonObject("data");
                    if (object != null) {
                        seriesIntroduceBean = GsonUtils.jsonToBean(object.toString(), SeriesIntroduceBean.class);
                        brandCode = seriesIntroduceBean.getBrandCode();
                        seriesCode = seriesIntroduceBean.getSeriesCode();
                        fillData();
                        // 限额车型先查购车权益，再决定按钮状态
                        if (isQuota.equals("1")) {
                            getBuyCarAuthority();
                        } else {
                            showCanBuyNowButton();
                        }
                    }
                } else {
                    ToastUtils.showShort(msg);
                }
                break;
            case "api/app/epv-order/quota/brand/group/buy/car/check":
                if (code == 0) {
                    isBuyCarsAuthority = response.get("data").getAsBoolean();
                    showCanBuyNowButton();
                } else {
                    ToastUtils.showShort(msg);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(String apiPath, String msg) {
        LoadingDialog.dismissDialog();
    }

    @OnClick({R.id.image_title_bar_back, R.id.btn_buy_now, R.id.rl_model_selected, R.id.rl_buy_cars_no_right, R.id.image_competitive_products})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_title_bar_back:
                finish();
                break;
            case R.id.btn_buy_now:
            case R.id.rl_model_selected:
                if (Utils.isFastClick() && canBuy) {
                    gotoReservation();
                }
                break;
            case R.id.rl_buy_cars_no_right:
                if (Utils.isFastClick()) {
                    startActivity(new Intent(this, BuyCarsInterestsActivity.class));
                }
                break;
            case R.id.image_competitive_products:
                switchCompetitiveProducts();
                break;
            default:
                break;
        }
    }

    /**
     * Copies the loaded bean into the views. activeFlag "0" shows plain prices, "1" the discount
     * prices with the gift value, and any other flag the activity price with a countdown.
     */
    private void fillData() {
        String marketPrice = Utils.numberFormatThousandth(seriesIntroduceBean.getMarketPrice());
        String paymentPrice = seriesIntroduceBean.getPaymentPrice() + "";
        String giftPackage = seriesIntroduceBean.getGiftPackage();
        String lockTime = seriesIntroduceBean.getLockTime() + "";
        isQuota = seriesIntroduceBean.getIsQuota() == null ? "0" : seriesIntroduceBean.getIsQuota();
        remainder = seriesIntroduceBean.getRemainder();

        textVehicleModel.setText(seriesIntroduceBean.getModelName());
        textModelSelected.setText(seriesIntroduceBean.getModelName());
        // Concatenated to a String because setText(int) would treat the count as a resource id.
        textCarsOnSale.setText(seriesIntroduceBean.getSaleModelCount() + "");
        textPurchaseTax.setText(getResources().getString(R.string.epvuser_buycars_model_display_purchase_tax) + " ¥" + seriesIntroduceBean.getPurchasePrice());

        if ("1".equals(seriesIntroduceBean.getBrandType())) {
            textBrandType.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_commen_master_transbg_border));
            textBrandType.setText(getResources().getString(R.string.epvuser_usercenter_brand_proprietary));
            textBrandType.setTextColor(ContextCompat.getColor(this, R.color.master));
        } else {
            textBrandType.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_boder_divider_orange_whitebg));
            textBrandType.setText(getResources().getString(R.string.epvuser_usercenter_brand_joint_venture));
            textBrandType.setTextColor(ContextCompat.getColor(this, R.color.orange));
        }

        if (isQuota.equals("0")) {
            textStaffQuota.setText(getResources().getString(R.string.epvuser_buycars_staff_quota_not));
        } else {
            textStaffQuota.setText(getResources().getString(R.string.epvuser_buycars_staff_quota));
        }

        if (lockTime.equals("0")) {
            textLockTime.setText(getResources().getString(R.string.epvuser_buycars_locktime_empty));
        } else {
            textLockTime.setText(getResources().getString(R.string.epvuser_buycars_locktime) + lockTime + "年");
        }

        // 直降金额以万为单位，例如150000 − 135000 = 15000，显示1.5万
        String downPrice = Utils.numberFloat((seriesIntroduceBean.getMarketPrice() - seriesIntroduceBean.getPaymentPrice()) / 10000) + "万";
        if (activeFlag.equals("0")) {//正常车型
            llPrice.setVisibility(View.VISIBLE);
            llPriceGift.setVisibility(View.GONE);
            textMarketPrice.setText("¥" + marketPrice);
            textEmployeePrice.setText("¥" + Utils.numberFormatThousandth(paymentPrice));
            if (seriesIntroduceBean.getMarketPrice() - seriesIntroduceBean.getEmployeePrice() > 0) {
                textDownPrice.setText(downPrice);
                textDownPrice.setVisibility(View.VISIBLE);
                imgPriceDown.setVisibility(View.VISIBLE);
            } else {
                textDownPrice.setVisibility(View.GONE);
                imgPriceDown.setVisibility(View.GONE);
            }
        } else {
            llPrice.setVisibility(View.GONE);
            llPriceGift.setVisibility(View.VISIBLE);
            textMarketPriceGift.setText(marketPrice);
            textDownPriceGift.setText(downPrice);
            textEmployeePriceGift.setText(Utils.numberFormatThousandth(paymentPrice));
            if (activeFlag.equals("1")) {//折扣优惠车型
                llGiftBagDes.setVisibility(View.VISIBLE);
                llPromotionFlagDes.setVisibility(View.GONE);
                textEmployeePriceDes.setText(getResources().getString(R.string.epvuser_buycars_employee_payment_price));
                // A non-numeric giftPackage makes parseDouble throw. An empty value or zero hides
                // the gift-value texts.
                boolean hasGift = !StringUtils.isNullOrEmpty(giftPackage) && Double.parseDouble(giftPackage) != 0.0;
                textGiftBag.setText(giftPackage);
                textGiftBag.setVisibility(hasGift ? View.VISIBLE : View.GONE);
                textGivePackageDes.setVisibility(hasGift ? View.VISIBLE : View.GONE);
                textPackageDes.setVisibility(hasGift ? View.VISIBLE : View.GONE);
            } else {//活动车型
                llGiftBagDes.setVisibility(View.GONE);
                llPromotionFlagDes.setVisibility(View.VISIBLE);
                textEmployeePriceDes.setText(getResources().getString(R.string.epvuser_buycars_employee_activity_price));
                textPromotionFlagDes.setText(getResources().getString(R.string.epvuser_activity_detail_only_one_left_at_the_end));
                setTime(seriesIntroduceBean.getEndDate() - System.currentTimeMillis());
            }
        }

        bannerBuyCars.setBackgroundResource(R.drawable.shape_placeholder_banner);
        List<String> bannerImgList = seriesIntroduceBean.getShufflingImgList();
        if (bannerImgList != null && bannerImgList.size() > 0) {
            initBannerView(bannerImgList);
        }

        List<String> introduceList = seriesIntroduceBean.getIntroduceImgList();
        if (introduceList != null && introduceList.size() > 0) {
            rlModelIntroduce.setVisibility(View.VISIBLE);
            modelIntroduceListAdapter.setNewData(introduceList);
        }
        initGift();
    }

    /**
     * 购车礼包：礼包内容逐行列出，其中的精品可展开查看
     */
    private void initGift() {
        List<String> giftPackageDetailedList = seriesIntroduceBean.getGiftPackageDetailed();
        if (giftPackageDetailedList == null || giftPackageDetailedList.size() == 0) {
            llGiftBag.setVisibility(View.GONE);
            return;
        }
        llGiftBag.setVisibility(View.VISIBLE);
        llGiveGiftBag.removeAllViews();
        for (String gift : giftPackageDetailedList) {
            llGiveGiftBag.addView(createGiftText(gift));
        }
        llCompetitiveProducts.removeAllViews();
        List<SeriesIntroduceBean.BoutiqueListBean> boutiqueList = seriesIntroduceBean.getBoutiqueList();
        if (boutiqueList != null && boutiqueList.size() > 0) {
            for (SeriesIntroduceBean.BoutiqueListBean boutique : boutiqueList) {
                llCompetitiveProducts.addView(createGiftText(boutique.getBoutiqueName()));
            }
            imageCompetitiveProducts.setVisibility(View.VISIBLE);
        } else {
            imageCompetitiveProducts.setVisibility(View.GONE);
        }
    }

    private TextView createGiftText(String text) {
        TextView textView = new TextView(mContext);
        int padding = Utils.dp2px(mContext, 4);
        textView.setPadding(0, padding, 0, padding);
        textView.setTextSize(13);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.ts_second));
        textView.setText(text);
        return textView;
    }

    /**
     * 精品展开/收起
     */
    private void switchCompetitiveProducts() {
        isShowCompetitiveProducts = !isShowCompetitiveProducts;
        llCompetitiveProducts.setVisibility(isShowCompetitiveProducts ? View.VISIBLE : View.GONE);
        imageCompetitiveProducts.setImageResource(isShowCompetitiveProducts ? R.drawable.ic_epvuser_arrows_up : R.drawable.ic_epvuser_arrows_down);
    }

    /**
     * 活动车型倒计时到活动结束，结束后不能再购买
     */
    private void setTime(long time) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (time > 0) {
            countDownTimer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long l) {
                    String hourTime = TimeUtils.getCountTimeUse(l, 0);
                    String minuteTime = TimeUtils.getCountTimeUse(l, 1);
                    String secondTime = TimeUtils.getCountTimeUse(l, 2);
                    textActivityTime.setText(Html.fromHtml(hourTime + ":" + minuteTime + ":" + secondTime));
                }

                @Override
                public void onFinish() {
                    textActivityTime.setText("00:00:00");
                    isActivityEnd = true;
                    showCanBuyNowButton();
                }
            }.start();
        } else {
            textActivityTime.setText("00:00:00");
            isActivityEnd = true;
        }
    }

    /**
     * 初始化：数据返回前按钮置灰不可点
     */
    private void initShowButton() {
        btnBuyNow.setTextColor(ContextCompat.getColor(this, R.color.white));
        btnBuyNow.setBackground(ContextCompat.getDrawable(this, R.color.button_gray));
        rlModelSelected.setClickable(false);
    }

    /**
     * Buying is enabled when the model is not quota-limited or the user has the right, places are
     * not sold out and an activity has not ended. A remainder of −1 counts as available.
     */
    private void showCanBuyNowButton() {
        canBuy = (isBuyCarsAuthority || !isQuota.equals("1")) && remainder != 0 && !isActivityEnd;
        btnBuyNow.setText(getResources().getString(R.string.epvuser_buycars_model_display_buy_now));
        if (canBuy) {
            btnBuyNow.setBackground(ContextCompat.getDrawable(this, R.color.primary_blue));
            rlModelSelected.setClickable(true);
            textBottomDistance.setVisibility(View.GONE);
        } else {
            btnBuyNow.setBackground(ContextCompat.getDrawable(this, R.color.button_gray));
            rlModelSelected.setClickable(false);
            textBottomDistance.setVisibility(View.VISIBLE);
            if (isActivityEnd) {
                btnBuyNow.setText(getResources().getString(R.string.epvuser_activity_end));
            }
        }
        // 限额车型且没有购车权益时，显示无权益提示，点击查看购车权益
        rlBuyCarsNoRight.setVisibility(isQuota.equals("1") && !isBuyCarsAuthority ? View.VISIBLE : View.GONE);
        textSellOutDes.setVisibility(remainder == 0 ? View.VISIBLE : View.GONE);
        btnBuyNow.setVisibility(View.VISIBLE);
    }

    /**
     * 立即购买、已选车型：进入选车预约（选车型、颜色，之后确认购车方案、下单）
     */
    private void gotoReservation() {
        Intent intent = new Intent(this, NewCarReservationActivity.class);
        intent.putExtra("activeFlag", activeFlag);
        intent.putExtra("brandCode", brandCode);
        intent.putExtra("seriesCode", seriesCode);
        intent.putExtra("modelCode", modelCode);
        intent.putExtra("limitPayMethod", seriesIntroduceBean.getLimitPayMethod());
        intent.putExtra("promotionNo", promotionNo);
        intent.putExtra("startDate", seriesIntroduceBean.getStartDate());
        intent.putExtra("endDate", seriesIntroduceBean.getEndDate());
        startActivity(intent);
    }

    /**
     * 轮播图
     */
    private void initBannerView(List<String> bannerImgList) {
        bannerBuyCars.setAdapter((BGABanner.Adapter<ImageView, String>) (banner, itemView, model, position) ->
                GlideUtils.loadImageFitCenter(mContext, R.drawable.shape_placeholder_banner, model, itemView));
        bannerBuyCars.setIndicatorTopBottomMarginDp(10);
        bannerBuyCars.setData(bannerImgList, null);
    }

    /**
     * 配置车型介绍展示
     */
    private void initModelRecyclerView() {
        rvModelIntroduce.setLayoutManager(new LinearLayoutManager(mContext));
        rvModelIntroduce.setNestedScrollingEnabled(false);
        modelIntroduceListAdapter = new ModelIntroduceListAdapter(mContext, null);
        rvModelIntroduce.setAdapter(modelIntroduceListAdapter);
    }

    /**
     * 获取车型页面数据
     */
    private void getModelData() {
        Map<String, String> map = MyApplication.getmParamMap();
        map.put("activeFlag", activeFlag);
        map.put("modelCode", modelCode);
        map.put("promotionNo", promotionNo);
        NetWork.postRetrofit(this, TAG, "api/app/v1/buyCar/queryByModelCode", map, this);
    }

    /**
     * 限额车型的购车权益
     */
    private void getBuyCarAuthority() {
        Map<String, String> map = MyApplication.getmParamMap();
        map.put("brandCode", brandCode);
        map.put("sysCustomerId", SpUtils.get("id", ""));
        NetWork.postRetrofit(this, TAG, "api/app/epv-order/quota/brand/group/buy/car/check", map, this);
    }

    /**
     * 部分字体加粗设置
     */
    private void initBoldFont() {
        Utils.setTextBold(textTitleBarName, true);
        Utils.setTextBold(textVehicleModel, true);
        Utils.setTextBold(textModelSelectTitle, true);
        Utils.setTextBold(txtModelIntroduce, true);
        Utils.setTextBold(btnBuyNow, true);
    }
}
