package cn.fenvatro.yqcx.mobile.epvuser.buycars.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.activitymodels.activity.ActivityModelsDetailActivity;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseFragment;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.BrandDisplayActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.BuyCarsDiscountActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.LoanCalculatorActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.MainActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.ModelDisplayActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.SearchActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.adpter.BuycarsGridListAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.adpter.NavigationListAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.adpter.RVAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.adpter.RecyclerViewHolder;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.AdvertisingBean;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.BrandBean;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.BuycarsBean;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.NavigationBean;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.viewpager.DotViewPager;
import cn.fenvatro.yqcx.mobile.epvuser.glide.GlideUtils;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.message.activity.MessageListActivity;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.ApiConstant;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.activity.BuyCarsInterestsActivity;
import cn.fenvatro.yqcx.mobile.epvuser.utils.GsonUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SpUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.ToastUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;
import cn.fenvatro.yqcx.mobile.epvuser.view.BadgeHelper;
import cn.fenvatro.yqcx.mobile.epvuser.view.MyNestedScrollView;
import cn.fenvatro.yqcx.mobile.epvuser.webview.WebViewActivity;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.AdvertisingDialog;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.LoadingDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 首页：轮播广告、导航、品牌、热门车型
 */
public class HomeFragment extends BaseFragment {

    /**
     * 导航入口的跳转代码
     */
    private static final int NAVIGATION_DISCOUNT = 1;   //优惠车型
    private static final int NAVIGATION_CALCULATOR = 2; //购车计算器
    private static final int NAVIGATION_ACTIVITY = 3;   //限时活动
    private static final int NAVIGATION_OTD = 4;        //大众定制

    @BindView(R.id.banner_buycars)
    BGABanner bannerBuyCars;
    @BindView(R.id.rv_buycars_cars)
    RecyclerView rvBuyCars;
    @BindView(R.id.rv_brand)
    RecyclerView rvBrand;
    @BindView(R.id.edit_title_search)
    EditText editTitleSearch;
    @BindView(R.id.image_title_search)
    ImageView imageTitleSearch;
    @BindView(R.id.scrollview)
    MyNestedScrollView scrollview;
    @BindView(R.id.image_title_msg)
    ImageView imageTitleMsg;
    @BindView(R.id.sw_buycars)
    SwipeRefreshLayout swBuyCars;
    @BindView(R.id.rv_buycars_navigation)
    RecyclerView rvBuyCarsNavigation;
    @BindView(R.id.rl_logo)
    RelativeLayout rlLogo;
    @BindView(R.id.viewPager)
    DotViewPager viewPager;
    @BindView(R.id.rl_buycars_titlebar)
    RelativeLayout rlBuyCarsTitleBar;
    @BindView(R.id.text_title_bar_name)
    TextView textTitleBarName;
    @BindView(R.id.image_title_search_top)
    ImageView imageTitleSearchTop;
    @BindView(R.id.image_title_msg_top)
    ImageView imageTitleMsgTop;
    @BindView(R.id.rl_top_logo)
    RelativeLayout rlTopLogo;
    @BindView(R.id.view_shadow_bottom)
    View viewShadowBottom;
    @BindView(R.id.text_brand_title)
    TextView textBrandTitle;
    @BindView(R.id.text_hot_cars_title)
    TextView textHotCarsTitle;
    @BindView(R.id.ll_buy_cars_no_right)
    LinearLayout llBuyCarsNoRight;
    @BindView(R.id.text_buy_cars_no_right)
    TextView textBuyCarsNoRight;
    @BindView(R.id.view_bottom_distance)
    View viewBottomDistance;

    private List<AdvertisingBean> bannerList = new ArrayList<>();
    private List<BuycarsBean> hotModelList = new ArrayList<>();
    private BuycarsGridListAdapter buycarsGridListAdapter;
    private NavigationListAdapter navigationListAdapter;
    private BadgeHelper badgeHelper;
    private BadgeHelper badgeHelperTop;
    /**
     * 弹窗广告每次进入首页只弹一次，下拉刷新不再弹出
     */
    private boolean isPopUpShown = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_epvuser_buycars_home;
    }

    @Override
    protected void initView() {
        initBoldFont();
        rlBuyCarsTitleBar.setVisibility(View.GONE);
        badgeHelper = new BadgeHelper(mContext).setBadgeType(1).setBadgeOverlap(true, false);
        badgeHelperTop = new BadgeHelper(mContext).setBadgeType(1).setBadgeOverlap(true, false);
        initBanner();
        initNavigation();
        initHotModelRecyclerView();
        // 先展示上次缓存的首页数据，登录时会清掉缓存
        String cache = SpUtils.get(ApiConstant.CACHE_HOME_QUERY_ALL, "");
        if (!TextUtils.isEmpty(cache)) {
            fillData(JsonParser.parseString(cache).getAsJsonObject());
        }
        getHomeData();
        getArchive();
    }

    @Override
    protected void initListener() {
        swBuyCars.setOnRefreshListener(() -> {
            getHomeData();
            getArchive();
            getNoReadCount();
        });
        scrollview.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> showTitleBar(scrollY));
        // 搜索框只作入口，点击进入搜索页
        editTitleSearch.setOnClickListener(v -> gotoSearch());
        navigationListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (Utils.isFastClick()) {
                openNavigation(navigationListAdapter.getItem(position).getNavigationCode());
            }
        });
        buycarsGridListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (Utils.isFastClick()) {
                openModelDisplay(buycarsGridListAdapter.getItem(position));
            }
        });
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarView(R.id.top_view)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从消息中心回来时刷新未读数
        getNoReadCount();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getNoReadCount();
        }
    }

    @OnClick({R.id.image_title_search, R.id.image_title_msg, R.id.image_title_search_top, R.id.image_title_msg_top, R.id.ll_buy_cars_no_right})
    public void onViewClicked(View view) {
        if (!Utils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.image_title_search:
            case R.id.image_title_search_top:
                gotoSearch();
                break;
            case R.id.image_title_msg:
            case R.id.image_title_msg_top:
                startActivity(new Intent(getActivity(), MessageListActivity.class));
                break;
            case R.id.ll_buy_cars_no_right:
                startActivity(new Intent(getActivity(), BuyCarsInterestsActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(String apiUrl, int code, JsonObject json, String msg) {
        switch (apiUrl) {
            case "api/app/v1/buyCar/queryAll":
                if (swBuyCars.isRefreshing()) {
                    swBuyCars.setRefreshing(false);
                }
                if (code == 0) {
                    JsonObject data = json.getAsJsonObject("data");
                    if (data != null) {
                        SpUtils.put(ApiConstant.CACHE_HOME_QUERY_ALL, data.toString());
                        fillData(data);
                        if (!isPopUpShown && data.has(ApiConstant.RESULT_POPUP_ADVERT_LIST)) {
                            List<AdvertisingBean> popUpList = GsonUtils.getObjectList(data.getAsJsonArray(ApiConstant.RESULT_POPUP_ADVERT_LIST).toString(), AdvertisingBean.class);
                            if (popUpList.size() > 0) {
                                showPopUpAdvert(popUpList);
                            }
                        }
                    }
                } else {
                    ToastUtils.showShort(msg);
                }
                break;
            case "api/app/epv-order/v1/order/check/archive":
                // data为false时没有购车权益，显示提示行
                if (code == 0 && !json.get("data").getAsBoolean()) {
                    llBuyCarsNoRight.setVisibility(View.VISIBLE);
                } else {
                    llBuyCarsNoRight.setVisibility(View.GONE);
                }
                break;
            case "api/app/v1/message/noReadCount":
                if (code == 0) {
                    setNoReadCount(json.get("data").getAsInt());
                }
                break;
            case "/api/app/v1/getOTDurl":
                LoadingDialog.dismissDialog();
                if (code == 0) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("strLinkUrl", json.get("data").getAsString());
                    startActivity(intent);
                } else {
                    ToastUtils.showShort(msg);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(String apiUrl, String msg) {
        LoadingDialog.dismissDialog();
        if (swBuyCars != null && swBuyCars.isRefreshing()) {
            swBuyCars.setRefreshing(false);
        }
    }

    /**
     * 首页数据：轮播广告、品牌、热门车型
     */
    private void fillData(JsonObject data) {
        if (data.has(ApiConstant.RESULT_ROTATION_ADVERT_LIST)) {
            bannerList = GsonUtils.getObjectList(data.getAsJsonArray(ApiConstant.RESULT_ROTATION_ADVERT_LIST).toString(), AdvertisingBean.class);
            bannerBuyCars.setData(bannerList, null);
        }
        if (data.has(ApiConstant.RESULT_BRAND_LIST)) {
            List<BrandBean> brandList = GsonUtils.getObjectList(data.getAsJsonArray(ApiConstant.RESULT_BRAND_LIST).toString(), BrandBean.class);
            setBrandData(brandList);
        }
        if (data.has(ApiConstant.RESULT_HOT_MODEL_LIST)) {
            hotModelList = GsonUtils.getObjectList(data.getAsJsonArray(ApiConstant.RESULT_HOT_MODEL_LIST).toString(), BuycarsBean.class);
            buycarsGridListAdapter.setNewData(hotModelList);
        }
    }

    /**
     * 轮播广告
     */
    private void initBanner() {
        bannerBuyCars.setAdapter((BGABanner.Adapter<ImageView, AdvertisingBean>) (banner, itemView, model, position) ->
                GlideUtils.loadImage(mContext, R.drawable.shape_placeholder_banner, model.getImageUrl(), itemView));
        bannerBuyCars.setDelegate((BGABanner.Delegate<ImageView, AdvertisingBean>) (banner, itemView, model, position) -> {
            if (Utils.isFastClick()) {
                openAdvert(model);
            }
        });
    }

    /**
     * 品牌：每页两行四列，圆点指示页数
     */
    private void setBrandData(List<BrandBean> brandList) {
        RVAdapter<BrandBean> brandAdapter = new RVAdapter<BrandBean>(mContext, brandList, 8, 4) {
            @Override
            protected int getLayoutId() {
                return R.layout.item_epvuser_buycars_brand;
            }

            @Override
            protected void onBindView(RecyclerViewHolder holder, int realPosition, BrandBean data) {
                GlideUtils.loadImage(mContext, R.drawable.shape_placeholder_brand, data.getBrandImg(), holder.getView(R.id.image_epvuser_brand));
                holder.setText(R.id.text_epvuser_brand, data.getBrandName());
            }
        };
        brandAdapter.setOnItemClickListener((holder, position, brand) -> {
            if (Utils.isFastClick()) {
                Intent intent = new Intent(getActivity(), BrandDisplayActivity.class);
                intent.putExtra("brand", brand.getBrandName());
                intent.putExtra("brandCode", brand.getBrandCode());
                intent.putExtra("seriesCode", brand.getSeriesCode());
                intent.putExtra("activeFlag", "0");
                startActivity(intent);
            }
        });
        viewPager.setAdapter(brandAdapter);
    }

    /**
     * 导航
     */
    private void initNavigation() {
        List<NavigationBean> navigationList = new ArrayList<>();
        navigationList.add(createNavigation(NAVIGATION_DISCOUNT, "优惠车型", R.drawable.ic_epvuser_discount));
        navigationList.add(createNavigation(NAVIGATION_CALCULATOR, "购车计算器", R.drawable.ic_epvuser_buycars));
        navigationList.add(createNavigation(NAVIGATION_ACTIVITY, "限时活动", R.drawable.ic_epvuser_activity));
        navigationList.add(createNavigation(NAVIGATION_OTD, "大众定制", R.drawable.ic_epvuser_page_order_blue));
        rvBuyCarsNavigation.setLayoutManager(new GridLayoutManager(mContext, 4));
        navigationListAdapter = new NavigationListAdapter(mContext, navigationList);
        rvBuyCarsNavigation.setAdapter(navigationListAdapter);
    }

    private NavigationBean createNavigation(int code, String name, int imageRes) {
        NavigationBean navigationBean = new NavigationBean();
        navigationBean.setNavigationCode(code);
        navigationBean.setNavigationName(name);
        navigationBean.setNavigationImage(ContextCompat.getDrawable(mContext, imageRes));
        navigationBean.setBgImage(ContextCompat.getDrawable(mContext, R.drawable.bg_boder_corner4_light_blue));
        return navigationBean;
    }

    private void openNavigation(int navigationCode) {
        switch (navigationCode) {
            case NAVIGATION_DISCOUNT:
                startActivity(new Intent(getActivity(), BuyCarsDiscountActivity.class));
                break;
            case NAVIGATION_CALCULATOR:
                startActivity(new Intent(getActivity(), LoanCalculatorActivity.class));
                break;
            case NAVIGATION_ACTIVITY:
                gotoMainTab(3);
                break;
            case NAVIGATION_OTD:
                LoadingDialog.show(mContext, "");
                NetWork.getRetrofit(getActivity(), TAG, "/api/app/v1/getOTDurl", MyApplication.getmParamMap(), this);
                break;
            default:
                break;
        }
    }

    /**
     * 热门车型
     */
    private void initHotModelRecyclerView() {
        rvBuyCars.setLayoutManager(new GridLayoutManager(mContext, 2));
        buycarsGridListAdapter = new BuycarsGridListAdapter(mContext, hotModelList);
        rvBuyCars.setAdapter(buycarsGridListAdapter);
    }

    private void openModelDisplay(BuycarsBean bean) {
        Intent intent = new Intent(getActivity(), ModelDisplayActivity.class);
        intent.putExtra("activeFlag", bean.getActiveFlag());
        intent.putExtra("seriesCode", bean.getSeriesCode());
        intent.putExtra("model", bean.getModelName());
        intent.putExtra("modelCode", bean.getModelCode());
        intent.putExtra("brandCode", bean.getBrandCode());
        intent.putExtra("promotionNo", bean.getPromotionNo() == null ? "" : bean.getPromotionNo());
        startActivity(intent);
    }

    /**
     * 弹窗广告，点击图片进入广告页面
     */
    private void showPopUpAdvert(List<AdvertisingBean> popUpList) {
        isPopUpShown = true;
        AdvertisingDialog advertisingDialog = new AdvertisingDialog(mContext, false, popUpList);
        advertisingDialog.setOnReadClickListener(bean -> {
            advertisingDialog.dismiss();
            if (bean != null) {
                openAdvert(bean);
            }
        });
        advertisingDialog.show();
    }

    /**
     * 广告跳转：有链接打开网页；广告类型1、2进品牌页，其余进营销活动详情页
     */
    private void openAdvert(AdvertisingBean bean) {
        updateViewNum(bean.getId());
        AdvertisingBean.SkipEntityBean skipEntity = bean.getSkipEntity();
        if (skipEntity == null) {
            return;
        }
        if (!TextUtils.isEmpty(skipEntity.getAdvertUrl())) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("strLinkUrl", skipEntity.getAdvertUrl());
            startActivity(intent);
            return;
        }
        String advertType = skipEntity.getAdvertType();
        if (TextUtils.isEmpty(advertType)) {
            return;
        }
        // 广告类型转换为活动标识
        String activeFlag;
        switch (advertType) {
            case "2":
                activeFlag = "1";
                break;
            case "3":
                activeFlag = "3";
                break;
            case "4":
                activeFlag = "2";
                break;
            case "5":
                activeFlag = "4";
                break;
            default:
                activeFlag = "0";
                break;
        }
        if (activeFlag.equals("0") || activeFlag.equals("1")) {
            Intent intent = new Intent(getActivity(), BrandDisplayActivity.class);
            intent.putExtra("brand", skipEntity.getBrandName());
            intent.putExtra("brandCode", skipEntity.getBrandCode());
            intent.putExtra("seriesCode", skipEntity.getSeriesCode());
            intent.putExtra("advertType", advertType);
            intent.putExtra("promotionNo", skipEntity.getPromotionNo());
            intent.putExtra("activeFlag", activeFlag);
            startActivity(intent);
        } else if (TextUtils.isEmpty(skipEntity.getPromotionNo())) {
            gotoMainTab(3);
        } else if (skipEntity.getPromotionFlag() == 0) {
            ToastUtils.showShort(getResources().getString(R.string.epvuser_activity_end_des));
        } else {
            Intent intent = new Intent(getActivity(), ActivityModelsDetailActivity.class);
            intent.putExtra("brand", skipEntity.getBrandName());
            intent.putExtra("brandCode", skipEntity.getBrandCode());
            intent.putExtra("seriesCode", skipEntity.getSeriesCode());
            intent.putExtra("advertType", advertType);
            intent.putExtra("promotiontype", Integer.parseInt(advertType));
            intent.putExtra("promotionNo", skipEntity.getPromotionNo());
            intent.putExtra("promotionName", skipEntity.getPromotionName());
            intent.putExtra("promotionFlag", skipEntity.getPromotionFlag());
            intent.putExtra("activeFlag", activeFlag);
            startActivity(intent);
        }
    }

    /**
     * 切换首页的其他tab：2订单 3活动
     */
    private void gotoMainTab(int tagFlag) {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.putExtra("tagFlag", tagFlag);
        // 首页就在MainActivity里，SINGLE_TOP让它在onNewIntent里切换tab
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    private void gotoSearch() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        intent.putExtra("brandCode", "");
        intent.putExtra("seriesCode", "");
        intent.putExtra("activeFlag", "");
        startActivity(intent);
    }

    /**
     * 向上滚动时标题栏渐显，滚过轮播图后显示分割阴影
     */
    private void showTitleBar(int scrollY) {
        int distance = bannerBuyCars.getHeight() - rlBuyCarsTitleBar.getHeight();
        float alpha = distance <= 0 ? 1f : Math.min(1f, scrollY * 1f / distance);
        rlBuyCarsTitleBar.setVisibility(scrollY > 0 ? View.VISIBLE : View.GONE);
        rlBuyCarsTitleBar.setAlpha(alpha);
        viewShadowBottom.setVisibility(alpha >= 1f ? View.VISIBLE : View.GONE);
    }

    /**
     * 未读消息数角标，超过99显示...
     */
    private void setNoReadCount(int noReadCount) {
        badgeHelper.bindToTargetView(imageTitleMsg);
        badgeHelperTop.bindToTargetView(imageTitleMsgTop);
        if (noReadCount > 99) {
            badgeHelper.setBadgeCircle("...");
            badgeHelperTop.setBadgeCircle("...");
        } else {
            badgeHelper.setBadgeNumber(noReadCount);
            badgeHelperTop.setBadgeNumber(noReadCount);
        }
    }

    private void getHomeData() {
        Map<String, String> params = MyApplication.getmParamMap();
        NetWork.getRetrofit(getActivity(), TAG, "api/app/v1/buyCar/queryAll", params, this);
    }

    /**
     * 进入购车业务时请求，返回是否有购车权益
     */
    private void getArchive() {
        Map<String, String> params = MyApplication.getmParamMap();
        NetWork.getRetrofit(getActivity(), TAG, "api/app/epv-order/v1/order/check/archive", params, this);
    }

    private void getNoReadCount() {
        Map<String, String> params = MyApplication.getmParamMap();
        params.put("userId", SpUtils.get("id", ""));
        NetWork.getRetrofit(getActivity(), TAG, "api/app/v1/message/noReadCount", params, this);
    }

    private void updateViewNum(String id) {
        Map<String, String> params = MyApplication.getmParamMap();
        params.put("id", id);
        NetWork.postRetrofit(getActivity(), TAG, "api/app/v1/buyCar/updateViewNumById", params, this);
    }

    /**
     * 设置字体BOLD
     */
    private void initBoldFont() {
        Utils.setTextBold(textTitleBarName, true);
        Utils.setTextBold(textBrandTitle, true);
        Utils.setTextBold(textHotCarsTitle, true);
    }
}
