package cn.fenvatro.yqcx.mobile.epvuser.usercenter.activity.boutiquediscountcoupon;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.CommonCallBack;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.adapter.BoutiqueDiscountCouponAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.model.BoutiqueDiscountCouponBean;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.LoadingDialog;

import com.google.gson.JsonObject;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 功能描述: 已失效的优惠券（券状态3），样式同已使用的券
 */
public class BoutiqueDiscountCouponLoseActivity extends BaseActivity {

    /**
     * 优惠券状态：1未使用 2已使用 3已失效
     */
    private static final int STATUS_LOSE = 3;

    private RecyclerView rvDiscountCoupon;
    private SwipeRefreshLayout swDiscountCoupon;
    private BoutiqueDiscountCouponAdapter boutiqueDiscountCouponAdapter;
    private List<BoutiqueDiscountCouponBean> boutiqueDiscountCouponBeanList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_boutique_discount_coupon_lose;
    }

    @Override
    protected void initView() {
        TextView textTitleBarName = findViewById(R.id.text_title_bar_name);
        rvDiscountCoupon = findViewById(R.id.rv_discount_coupon);
        swDiscountCoupon = findViewById(R.id.sw_discount_coupon);
        Utils.setTextBold(textTitleBarName, true);
        rvDiscountCoupon.setLayoutManager(new LinearLayoutManager(mContext));
        // 失效的券用已使用（置灰）的样式
        boutiqueDiscountCouponAdapter = new BoutiqueDiscountCouponAdapter(R.layout.item_boutique_discount_coupon, 2, boutiqueDiscountCouponBeanList);
        rvDiscountCoupon.setAdapter(boutiqueDiscountCouponAdapter);
        setEmptyView();
        LoadingDialog.show(mContext, "");
        getDiscountCouponListData();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.image_title_bar_back).setOnClickListener(v -> finish());
        swDiscountCoupon.setOnRefreshListener(this::getDiscountCouponListData);
        boutiqueDiscountCouponAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (Utils.isFastClick()) {
                Intent intent = new Intent(this, BoutiqueDiscountCouponDetailActivity.class);
                intent.putExtra("id", boutiqueDiscountCouponBeanList.get(position).getId());
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        LoadingDialog.dismissDialog();
    }

    @Override
    public void onSuccess(String url, int code, JsonObject jObject, String msg) {

    }

    @Override
    public void onFailure(String url, String msg) {

    }

    private void getDiscountCouponListData() {
        Map map = MyApplication.getmParamMap();
        map.put("status", STATUS_LOSE + "");
        NetWork.get("api/app/epv-order/boutique/coupon/userCouponList").params(map).execute(new CommonCallBack<List<BoutiqueDiscountCouponBean>>(this) {
            @Override
            protected void _onSuccess(List<BoutiqueDiscountCouponBean> list) {
                LoadingDialog.dismissDialog();
                stopRefreshing();
                boutiqueDiscountCouponBeanList.clear();
                boutiqueDiscountCouponBeanList.addAll(list);
                boutiqueDiscountCouponAdapter.setNewData(boutiqueDiscountCouponBeanList);
                if (list.size() == 0) {
                    setEmptyView();
                }
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                LoadingDialog.dismissDialog();
                stopRefreshing();
            }
        });
    }

    private void stopRefreshing() {
        if (swDiscountCoupon.isRefreshing()) {
            swDiscountCoupon.setRefreshing(false);
        }
    }

    private void setEmptyView() {
        View view = View.inflate(mContext, R.layout.include_activity_boutique_discount_coupon_empty, null);
        boutiqueDiscountCouponAdapter.setEmptyView(view);
    }
}
