/*
 * Shows the current user's boutique discount coupons for one status tab in a pull-to-refresh list.
 * The tab type comes in through newInstance, is read back in onCreate, is passed to the adapter in
 * initView, and is sent as the status parameter on every fetch. onResume shows a loading dialog
 * and fetches, and a swipe resets the page to 1 and fetches again. A successful response refills
 * the backing list that the adapter displays, or clears it and shows the empty placeholder.
 * Tapping a row opens the detail screen with that coupon's id and the tab type.
 */
package cn.fenvatro.yqcx.mobile.epvuser.usercenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseFragment;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.CommonCallBack;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.activity.boutiquediscountcoupon.BoutiqueDiscountCouponDetailActivity;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.adapter.BoutiqueDiscountCouponAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.model.BoutiqueDiscountCouponBean;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.LoadingDialog;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BoutiqueDiscountCouponFragment extends BaseFragment {
    @BindView(R.id.rv_discount_coupon)
    RecyclerView rvDiscountCoupon;
    @BindView(R.id.sw_discount_coupon)
    SwipeRefreshLayout swDiscountCoupon;

    /**
     * The type goes into the arguments bundle so it survives recreation of the fragment; onCreate
     * reads it back under the same "type" key.
     */
    public static BoutiqueDiscountCouponFragment newInstance(int type) {
        BoutiqueDiscountCouponFragment fragment = new BoutiqueDiscountCouponFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }
    private int type;
    private BoutiqueDiscountCouponAdapter boutiqueDiscountCouponAdapter;
    /**
     * The adapter is built on this list instance, so clearing or adding here changes what the
     * RecyclerView shows.
     */
    private List<BoutiqueDiscountCouponBean> boutiqueDiscountCouponBeanList = new ArrayList<>();
    /**
     * A value of 1 makes a successful fetch replace the shown coupons rather than append to them.
     */
    private int curPageNum = 1;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_boutique_discount_coupon;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless the fragment was built through newInstance.
        type = getArguments().getInt("type");

    }

    @Override
    protected void initView() {
        rvDiscountCoupon.setLayoutManager(new LinearLayoutManager(mContext));
        boutiqueDiscountCouponAdapter = new BoutiqueDiscountCouponAdapter(R.layout.item_boutique_discount_coupon, type,boutiqueDiscountCouponBeanList);
        rvDiscountCoupon.setAdapter(boutiqueDiscountCouponAdapter);
        // The placeholder is attached before the first response arrives, so an empty list shows it
        // at once.
        setEmptyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume reloads the coupons after returning from the detail screen; the
        // success callback dismisses this dialog.
        LoadingDialog.show(mContext,"");
        getDiscoutCouponListData();
    }

    @Override
    protected void initListener() {
        swDiscountCoupon.setOnRefreshListener(() -> {
            curPageNum = 1;
            getDiscoutCouponListData();
        });
        // This uses the adapter created in initView, so initView must run first.
        boutiqueDiscountCouponAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The detail screen opens only when Utils.isFastClick() returns true.
            if (Utils.isFastClick()){
                Intent intent = new Intent(getActivity(), BoutiqueDiscountCouponDetailActivity.class);
                intent.putExtra("id", boutiqueDiscountCouponBeanList.get(position).getId());
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });
    }

    private void getDiscoutCouponListData() {
        // Parameters start from the map returned by MyApplication.getmParamMap(), and status is
        // put into that same map object.
        Map map = MyApplication.getmParamMap();
        // the coupon tab type is sent as the status filter
        map.put("status", type+"");
        NetWork.get("api/app/epv-order/boutique/coupon/userCouponList").params(map).execute(new CommonCallBack<List<BoutiqueDiscountCouponBean>>(getActivity(), true) {
            @Override
            protected void _onSuccess(List<BoutiqueDiscountCouponBean> list) {
                LoadingDialog.dismissDialog();
                // The spinner is stopped here whether the fetch came from a swipe or from
                // onResume.
                if (swDiscountCoupon.isRefreshing()) {
                    swDiscountCoupon.setRefreshing(false);
                }
                // With curPageNum at 1, a response of 3 coupons replaces the shown items; any
                // other page number appends them.
                if (list != null && list.size() > 0) {
                    boolean refresh = curPageNum == 1;
                    setListData(refresh, list);
                } else {
                    // A null or empty response drops any earlier coupons and attaches the empty
                    // view again.
                    boutiqueDiscountCouponBeanList.clear();
                    boutiqueDiscountCouponAdapter.setNewData(boutiqueDiscountCouponBeanList);
                    setEmptyView();
                }
            }
        });
    }


    /**
     * When refresh is true, the backing list is cleared, refilled and handed to setNewData.
     * Otherwise a non-empty list is added to both the backing list and the adapter.
     */
    private void setListData(boolean refresh, List<BoutiqueDiscountCouponBean> list) {
        int size = list == null ? 0 : list.size();
        if (refresh) {
            boutiqueDiscountCouponBeanList.clear();
            if (null != list) {
                boutiqueDiscountCouponBeanList.addAll(list);
            }
            boutiqueDiscountCouponAdapter.setNewData(boutiqueDiscountCouponBeanList);
        } else {
            if (size > 0) {
                boutiqueDiscountCouponBeanList.addAll(list);
                boutiqueDiscountCouponAdapter.addData(list);
            }
        }
    }

    private void setEmptyView() {
        // A new placeholder view is inflated with no parent each time this runs.
        View view = View.inflate(mContext, R.layout.include_activity_boutique_discount_coupon_empty, null);
        boutiqueDiscountCouponAdapter.setEmptyView(view);
    }

    @Override
    public void initImmersionBar() {

    }

    /**
     * Left empty because the list fetch reports through its own CommonCallBack.
     */
    @Override
    public void onSuccess(String tag, int code, JsonObject jsonObject, String msg) {

    }

    @Override
    public void onFailure(String tag, String msg) {

    }
}
