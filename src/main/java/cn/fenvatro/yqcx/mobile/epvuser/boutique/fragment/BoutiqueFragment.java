package cn.fenvatro.yqcx.mobile.epvuser.boutique.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseFragment;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.activity.BoutiqueActiveDetailActivity;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.activity.BoutiqueActivity;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.activity.BoutiqueDetailActivity;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.activity.BoutiqueSortActivity;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.adapter.BoutiqueRecommendAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.model.BoutiqueNameBean;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.model.RecommendBean;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.MainActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.adpter.RVAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.adpter.RecyclerViewHolder;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.AdvertisingBean;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.viewpager.DotViewPager;
import cn.fenvatro.yqcx.mobile.epvuser.glide.GlideUtils;
import cn.fenvatro.yqcx.mobile.epvuser.message.activity.MessageListActivity;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.CommonCallBack;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;
import cn.fenvatro.yqcx.mobile.epvuser.view.MyNestedScrollView;
import cn.fenvatro.yqcx.mobile.epvuser.webview.WebViewActivity;

import com.blankj.rxbus.RxBus;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * 精品商城首页：轮播广告、精品分类、为您推荐。外部用户的首页，也由BoutiqueActivity承载
 */
public class BoutiqueFragment extends BaseFragment {

    @BindView(R.id.image_boutique_back)
    ImageView imageBoutiqueBack;
    @BindView(R.id.text_title_bar_name)
    TextView textTitleBarName;
    @BindView(R.id.image_back)
    ImageView imageTitlebarBack;
    @BindView(R.id.view_shadow_bottom)
    View viewShadowBottom;
    @BindView(R.id.rl_buycars_titlebar)
    RelativeLayout rlBuycarsTitlebar;
    @BindView(R.id.sw_buycars)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.banner)
    BGABanner boutiqueBanner;
    @BindView(R.id.text_epvuser_boutique_type)
    TextView textBoutiqueTypeTips;
    @BindView(R.id.text_epvuser_boutique_recommend)
    TextView textBoutiqueRecommendTips;
    @BindView(R.id.viewPager)
    DotViewPager dotViewPager;
    @BindView(R.id.rv_boutique_recommend)
    RecyclerView rvBoutiqueRecommend;
    @BindView(R.id.scrollview)
    MyNestedScrollView scrollview;
    @BindView(R.id.rl_logo)
    RelativeLayout rlLogo;
    @BindView(R.id.image_title_msg_black)
    ImageView imageTitleMsgBlack;
    @BindView(R.id.image_title_msg)
    ImageView imageTitleMsg;
    @BindView(R.id.view_placeholder)
    View viewPlace;

    private List<RecommendBean> recommendList = new ArrayList<>();
    private BoutiqueRecommendAdapter boutiqueRecommendAdapter;

    public static BoutiqueFragment getFragment() {
        return new BoutiqueFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_epvuser_boutique;
    }

    @Override
    protected void initView() {
        Utils.setTextBold(textTitleBarName, true);
        Utils.setTextBold(textBoutiqueTypeTips, true);
        Utils.setTextBold(textBoutiqueRecommendTips, true);
        rlBuycarsTitlebar.setVisibility(View.GONE);
        // 从精品活动进入（BoutiqueActivity）时才有返回键，外部用户的首页tab没有
        int backVisibility = getActivity() instanceof BoutiqueActivity ? View.VISIBLE : View.GONE;
        imageBoutiqueBack.setVisibility(backVisibility);
        imageTitlebarBack.setVisibility(backVisibility);
        initBanner();
        initRecommendRecyclerView();
        getData();
        // 精品活动结束弹框返回到BoutiqueActivity时刷新首页
        RxBus.getDefault().subscribe(this, "EVENT_BOUTIQUE_REFRESH_BOUTIQUE_LIST", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String arg) {
                getData();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unregister(this);
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this::getData);
        scrollview.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> showTitleBar(scrollY));
        imageBoutiqueBack.setOnClickListener(v -> backToMain());
        imageTitlebarBack.setOnClickListener(v -> backToMain());
        boutiqueRecommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (Utils.isFastClick()) {
                openRecommend(boutiqueRecommendAdapter.getItem(position));
            }
        });
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarView(viewPlace)
                .statusBarDarkFont(true)
                .init();
    }

    @OnClick({R.id.image_title_msg_black, R.id.image_title_msg})
    public void onViewClicked(View view) {
        if (Utils.isFastClick()) {
            startActivity(new Intent(getActivity(), MessageListActivity.class));
        }
    }

    @Override
    public void onSuccess(String apiUrl, int code, JsonObject json, String msg) {

    }

    @Override
    public void onFailure(String apiUrl, String msg) {

    }

    private void getData() {
        getBannerData();
        getTypeMenu();
        getRecommendData();
    }

    /**
     * 轮播广告
     */
    private void initBanner() {
        boutiqueBanner.setAdapter((BGABanner.Adapter<ImageView, AdvertisingBean>) (banner, itemView, model, position) ->
                GlideUtils.loadImage(mContext, R.drawable.shape_placeholder_banner, model.getImageUrl(), itemView));
        boutiqueBanner.setDelegate((BGABanner.Delegate<ImageView, AdvertisingBean>) (banner, itemView, model, position) -> {
            if (Utils.isFastClick()) {
                openAdvert(model);
            }
        });
    }

    private void getBannerData() {
        NetWork.get("/api/app/epv-order/marketAdvert/queryCarousel")
                .execute(new CommonCallBack<List<AdvertisingBean>>(getActivity()) {
                    @Override
                    protected void _onSuccess(List<AdvertisingBean> data) {
                        stopRefreshing();
                        boutiqueBanner.setData(data, null);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        stopRefreshing();
                    }
                });
    }

    /**
     * 广告跳转：有活动编号进精品活动详情，有链接打开网页
     */
    private void openAdvert(AdvertisingBean bean) {
        AdvertisingBean.SkipEntityBean skipEntity = bean.getSkipEntity();
        if (skipEntity == null) {
            return;
        }
        if (!TextUtils.isEmpty(skipEntity.getPromotionNo())) {
            Bundle bundle = new Bundle();
            bundle.putString(BoutiqueActiveDetailActivity.PORMOTION_NUMBER, skipEntity.getPromotionNo());
            bundle.putInt(BoutiqueActiveDetailActivity.ACTIVE_BEGIN, skipEntity.getPromotionFlag());
            startActivity(BoutiqueActiveDetailActivity.class, bundle);
        } else if (!TextUtils.isEmpty(skipEntity.getAdvertUrl())) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("strLinkUrl", skipEntity.getAdvertUrl());
            startActivity(intent);
        }
    }

    /**
     * 精品分类：每页两行五列，点击进入分类页
     */
    private void getTypeMenu() {
        NetWork.get("/api/app/epv-order/boutique/type/queryTypeMenu")
                .execute(new CommonCallBack<List<BoutiqueNameBean>>(getActivity()) {
                    @Override
                    protected void _onSuccess(List<BoutiqueNameBean> data) {
                        stopRefreshing();
                        setTypeData(data);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        stopRefreshing();
                    }
                });
    }

    private void setTypeData(List<BoutiqueNameBean> typeList) {
        RVAdapter<BoutiqueNameBean> typeAdapter = new RVAdapter<BoutiqueNameBean>(mContext, typeList, 10, 5) {
            @Override
            protected int getLayoutId() {
                return R.layout.item_epvuser_boutique_type;
            }

            @Override
            protected void onBindView(RecyclerViewHolder holder, int realPosition, BoutiqueNameBean data) {
                holder.setText(R.id.tv_item, String.valueOf(data.getTypeName()));
            }
        };
        typeAdapter.setOnItemClickListener((holder, position, type) -> {
            if (Utils.isFastClick()) {
                Bundle bundle = new Bundle();
                bundle.putInt(BoutiqueSortActivity.POSITION, position);
                bundle.putString(BoutiqueSortActivity.BOUTIQUE_CODE, type.getTypeCode());
                startActivity(BoutiqueSortActivity.class, bundle);
            }
        });
        dotViewPager.setAdapter(typeAdapter);
    }

    /**
     * 为您推荐：精品进精品详情，活动礼包进精品活动详情
     */
    private void initRecommendRecyclerView() {
        rvBoutiqueRecommend.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvBoutiqueRecommend.setNestedScrollingEnabled(false);
        boutiqueRecommendAdapter = new BoutiqueRecommendAdapter(R.layout.item_epvuser_boutique_recommend, recommendList);
        rvBoutiqueRecommend.setAdapter(boutiqueRecommendAdapter);
    }

    private void getRecommendData() {
        NetWork.get("/api/app/epv-order/auto/boutique/getRecommend")
                .execute(new CommonCallBack<List<RecommendBean>>(getActivity()) {
                    @Override
                    protected void _onSuccess(List<RecommendBean> data) {
                        stopRefreshing();
                        recommendList = data;
                        boutiqueRecommendAdapter.setNewData(recommendList);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        stopRefreshing();
                    }
                });
    }

    private void openRecommend(RecommendBean bean) {
        Bundle bundle = new Bundle();
        if (bean.getType() == 1) {
            bundle.putString(BoutiqueDetailActivity.BOUTIQUE_CODE, bean.getBoutiqueCode());
            startActivity(BoutiqueDetailActivity.class, bundle);
        } else {
            bundle.putString(BoutiqueActiveDetailActivity.PORMOTION_NUMBER, bean.getPromotionNo());
            bundle.putInt(BoutiqueActiveDetailActivity.ACTIVE_BEGIN, 1);
            startActivity(BoutiqueActiveDetailActivity.class, bundle);
        }
    }

    /**
     * 与BoutiqueActivity的返回键相同：回到首页
     */
    private void backToMain() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.putExtra("tagFlag", 0);
        intent.putExtra("updateFlag", false);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * 向上滚动时标题栏渐显
     */
    private void showTitleBar(int scrollY) {
        int distance = boutiqueBanner.getHeight() - rlBuycarsTitlebar.getHeight();
        float alpha = distance <= 0 ? 1f : Math.min(1f, scrollY * 1f / distance);
        rlBuycarsTitlebar.setVisibility(scrollY > 0 ? View.VISIBLE : View.GONE);
        rlBuycarsTitlebar.setAlpha(alpha);
        viewShadowBottom.setVisibility(alpha >= 1f ? View.VISIBLE : View.GONE);
    }

    private void stopRefreshing() {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
