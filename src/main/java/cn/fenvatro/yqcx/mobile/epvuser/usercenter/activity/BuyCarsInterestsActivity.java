/*
 * Shows the signed-in customer's car-purchase benefits: two purchased-brand counters, a paged list
 * of order records and an auto-scrolling strip of quota groups. initView sets up the list and then
 * fires two independent requests, one for equities details and one for the customer's quota
 * groups. Both answers come back through the shared onSuccess callback, which branches on the API
 * path. Equities data sets the counters and feeds setListData, which either replaces or appends
 * rows depending on curPageNum. Pull-to-refresh resets the page to 1 and repeats only the equities
 * request.
 */
package cn.fenvatro.yqcx.mobile.epvuser.usercenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.infinitescrollrecyclerview.model.QuotaGroupCustomerOccupied;
import cn.fenvatro.yqcx.mobile.epvuser.infinitescrollrecyclerview.view.InfiniteAutoScrollRecyclerView;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.adapter.RecordsListAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.model.RecordsBean;
import cn.fenvatro.yqcx.mobile.epvuser.utils.GsonUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SpUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.LoadingDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BuyCarsInterestsActivity extends BaseActivity {


    @BindView(R.id.rv_my_records)
    RecyclerView rvMyRecords;
    @BindView(R.id.image_interests_arrayback)
    ImageView imageInterestsArrayBack;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.image_proprietary_brand)
    ImageView imageProprietaryBrand;
    @BindView(R.id.text_proprietary_brand)
    TextView textProprietaryBrand;
    @BindView(R.id.text_obm_num)
    TextView textObmNum;
    @BindView(R.id.image_joint_venture_brand)
    ImageView imageJointVentureBrand;
    @BindView(R.id.text_joint_venture_brand)
    TextView textJointVentureBrand;
    @BindView(R.id.text_jvb_num)
    TextView textJvbNum;
    @BindView(R.id.sw_interests)
    SwipeRefreshLayout swInterests;
    @BindView(R.id.band_list)
    InfiniteAutoScrollRecyclerView bandList;
    
    /**
     * Built in initRecordsView over recordsBeanList, so the adapter starts out with this same
     * list.
     */
    private RecordsListAdapter recordsListAdapter;
    /**
     * Kept in step with the rows handed to the adapter; it is cleared on refresh and appended to
     * on load-more.
     */
    private List<RecordsBean> recordsBeanList = new ArrayList<>();
    /**
     * Replaced wholesale by each quota response and then passed to bandList to scroll.
     */
    private List<QuotaGroupCustomerOccupied> quotaList = new ArrayList<>();


    /**
     * While this is 1, the next equities result replaces the list instead of appending to it; the
     * refresh listener sets it back to 1.
     */
    int curPageNum = 1;
    /**
     * A response with fewer rows than this is taken as the last page; see setListData.
     */
    int pageSize = 20;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_epvuser_buycars_interests;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        initBoldFont();
        initRecordsView();
        // One dialog covers both requests, and whichever response or failure arrives first
        // dismisses it.
        LoadingDialog.show(mContext, "");
        getMyInfoData();
        getMyQuota();
    }

    @Override
    protected void initListener() {
        // Refresh repeats only the equities request, so the quota strip keeps whatever it last
        // received.
        swInterests.setOnRefreshListener(() -> {
            curPageNum = 1;
            getMyInfoData();
        });
    }


    @Override
    public void onSuccess(String apiUrl, int requestCode, JsonObject response, String message) {
        LoadingDialog.dismissDialog();
        if ("api/app/v1/me/getEquitiesDetails".equals(apiUrl)) {
            // The spinner is stopped before requestCode is checked, so an error answer also ends
            // the refresh.
            if (swInterests.isRefreshing()) {
                swInterests.setRefreshing(false);
            }
            if (requestCode == 0) {
                JsonObject data = response.getAsJsonObject("data");
                if (data != null) {
                    // The counter shows as "x N", so 3 becomes "x 3"; a missing key shows a bare
                    // "0" without the "x " prefix.
                    if (data.has("purchasedObmCount")) {
                        int purchasedObmCount = data.get("purchasedObmCount").getAsInt();
                        textObmNum.setText(MessageFormat.format("x {0}", purchasedObmCount));
                    } else {
                        textObmNum.setText("0");
                    }
                    if (data.has("purchasedJvbCount")) {
                        int purchasedJvbCount = data.get("purchasedJvbCount").getAsInt();
                        textJvbNum.setText(MessageFormat.format("x {0}", purchasedJvbCount));
                    } else {
                        textJvbNum.setText("0");
                    }
                    // Stays empty when "orderList" is absent, so on page 1 the list is still
                    // cleared instead of keeping stale rows.
                    List<RecordsBean> orderList = new ArrayList<>();
                    if (data.has("orderList")) {
                        orderList = GsonUtils.getObjectList(data.getAsJsonArray("orderList").toString(), RecordsBean.class);
                    }
                    setListData((curPageNum == 1), orderList);
                }
            }
        } else if ("api/app/epv-order/quota/brand/group/me".equals(apiUrl)) {
            if (requestCode == 0) {
                JsonArray data = response.getAsJsonArray("data");
                if (data != null) {
                    // The whole array is parsed again and replaces the earlier list, not merged
                    // with it.
                    quotaList = GsonUtils.getObjectList(data.toString(), QuotaGroupCustomerOccupied.class);
                    bandList.startScrolling(quotaList);
                }
            }
        }
    }

    @Override
    public void onFailure(String apiUrl, String failure) {
        LoadingDialog.dismissDialog();
        // The null check protects against a failure callback arriving when the view field is not
        // set.
        if (swInterests != null && swInterests.isRefreshing()) {
            swInterests.setRefreshing(false);
        }
    }

    @OnClick({R.id.image_interests_arrayback})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.image_interests_arrayback) {
            finish();
        }
    }

    private void initRecordsView() {
        rvMyRecords.setLayoutManager(new LinearLayoutManager(mContext));
        recordsListAdapter = new RecordsListAdapter(mContext, recordsBeanList);
        rvMyRecords.setAdapter(recordsListAdapter);
        // Must come after the adapter is created, because the empty view is attached to that
        // adapter.
        setEmptyView();
    }

    private void getMyInfoData() {
        Map<String, String> paramMap = MyApplication.getmParamMap();
        // The customer id is read from the stored "id" preference and defaults to an empty string.
        paramMap.put("customerId", SpUtils.get("id", ""));
        NetWork.getRetrofit(getApplicationContext(), TAG, "api/app/v1/me/getEquitiesDetails", paramMap, this);
    }

    private void getMyQuota() {
        Map<String, String> paramMap = MyApplication.getmParamMap();
        NetWork.getRetrofit(getApplicationContext(), TAG, "api/app/epv-order/quota/brand/group/me", paramMap, this);
    }


    private void setEmptyView() {
        View emptyRecord = View.inflate(mContext, R.layout.include_record_empty, null);
        recordsListAdapter.setEmptyView(emptyRecord);
    }

    /**
     * 设置工单列表数据
     */
    private void setListData(boolean isRefresh, List<RecordsBean> recordsBeans) {
        // A null list counts as size 0 for the end-of-data check below.
        int size = recordsBeans == null ? 0 : recordsBeans.size();
        // Refresh rebuilds the mirror list and then hands the adapter the freshly parsed list.
        if (isRefresh) {
            //刷新
            recordsBeanList.clear();
            recordsBeanList.addAll(recordsBeans);
            recordsListAdapter.setNewData(recordsBeans);
        } else {
            //加载更多
            if (size > 0) {
                recordsBeanList.addAll(recordsBeans);
                recordsListAdapter.addData(recordsBeans);
            }
        }
        // With pageSize 20, a page of 7 rows calls loadMoreEnd(isRefresh), and a full page of 20
        // calls loadMoreComplete.
        if (size < pageSize) {
            recordsListAdapter.loadMoreEnd(isRefresh);
        } else {
            recordsListAdapter.loadMoreComplete();
            // If the adapter reports no load-more view after a full page, loading is ended with
            // true.
            if (recordsListAdapter.getLoadMoreViewCount() == 0) {
                recordsListAdapter.loadMoreEnd(true);
            }
        }
    }

    private void initBoldFont() {
        Utils.setTextBold(textTitle, true);
    }
}
