/*
 * Shows promotions under two tabs, "in progress" (flag 1) and "upcoming" (flag 2), each with its
 * own countdown adapter. getActivityListData either sends a network request or, within 10 seconds
 * of the last request for that tab, reuses that tab's cached copy. The time of the last request is
 * kept in SharedPreferences under "FAWM_LIMIT_" plus the flag. activityList is the list the
 * adapter displays, and activityList1 and activityList2 hold the last results for each tab.
 * Pull-to-refresh, a tab switch, an expired countdown and a bus event all come back through
 * getActivityListData, and network replies arrive in onSuccess or onFailure.
 */
package cn.fenvatro.yqcx.mobile.epvuser.activitymodels.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.activitymodels.activity.ActivityLotteryModelsDetailActivity;
import cn.fenvatro.yqcx.mobile.epvuser.activitymodels.activity.ActivityModelsDetailActivity;
import cn.fenvatro.yqcx.mobile.epvuser.activitymodels.adapter.ActivityModelsListAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.activitymodels.model.ActivityBean;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseFragment;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.activity.BoutiqueActiveDetailActivity;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.utils.GsonUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SpUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.LoadingDialog;

import com.blankj.rxbus.RxBus;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 活动列表
 */
public class ActivityModelsFragment extends BaseFragment {
    /**
     * The same list object is given to every adapter this class creates, so clearing or filling it
     * changes what is on screen once the adapter is notified.
     */
    private List<ActivityBean> activityList = new ArrayList<>();
    /**
     * Cached results for the in-progress tab, refilled by setListData and copied back into
     * activityList when a reload comes within 10 seconds.
     */
    private List<ActivityBean> activityList1 = new ArrayList<>();
    /**
     * Cached results for the upcoming tab, used the same way as activityList1.
     */
    private List<ActivityBean> activityList2 = new ArrayList<>();
    /**
     * 活动页数
     */
    private int curPageNum = 1;
    /**
     * 刷新view
     */
    @BindView(R.id.sw_activity)
    SwipeRefreshLayout swActivity;
    @BindView(R.id.text_activity_model_title)
    TextView textActivityModelTitle;
    @BindView(R.id.rv_activity_model)
    RecyclerView rvActivityModel;
    @BindView(R.id.text_activity_time)
    TextView textActivityTime;
    @BindView(R.id.rg_activity_list_tab)
    RadioGroup rgActivityListTab;
    @BindView(R.id.rb_activity_list_tab_inprogress)
    RadioButton rbActivityListTabInprogress;
    @BindView(R.id.rb_activity_list_tab_upcoming)
    RadioButton rbActivityListTabUpcoming;
    /**
     * 进行中:1 待开始:2
     */
    private int promotionFlag = 1;
    /**
     * Replaced on every tab switch; listeners must be attached again to each new instance.
     */
    private ActivityModelsListAdapter activityListAdapter;
    /**
     * Handle of the latest list request, disposed in onDestroyView; each new request overwrites
     * it.
     */
    private Disposable promotionDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_epvuser_activity_models;
    }

    @Override
    protected void initView() {
        // Clearing both throttle timestamps makes the first load of each tab go to the network
        // instead of showing an empty cache.
        SpUtils.clear("FAWM_LIMIT_1");
        SpUtils.clear("FAWM_LIMIT_2");
        textActivityModelTitle.setText(getResources().getString(R.string.epvuser_buycars_activity_models_title));
        initBoldFont();
        initModelListRecyclerView();
        registerRxbus();
        getActivityListData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void initListener() {
        //刷新控件
        swActivity.setOnRefreshListener(() -> {
            // Pull-to-refresh still goes through the 10-second throttle, so a second pull within
            // that window shows the cached copy and stops the spinner.
            curPageNum = 1;
            getActivityListData();
        });
        // The RadioGroup reports the newly checked button; any other id leaves promotionFlag
        // unchanged.
        rgActivityListTab.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_activity_list_tab_inprogress:
                    promotionFlag = 1;
                    break;
                case R.id.rb_activity_list_tab_upcoming:
                    promotionFlag = 2;
                    break;
            }
            curPageNum = 1;
            // Old timers must be stopped before the adapter is dropped, or they would keep writing
            // into row views.
            activityListAdapter.cancelAllTimers();
            // A new adapter is needed because the flag is fixed at construction and decides each
            // row's colors and which date it counts down to.
            activityListAdapter = new ActivityModelsListAdapter(mContext, activityList, promotionFlag);
            rvActivityModel.setAdapter(activityListAdapter);
            getActivityListData();
            // Checked right after the load starts: a network load has already cleared the list, so
            // the empty view shows until data arrives.
            if (activityList.size() == 0) {
                setEmptyView();
            }
            // Listeners belong to the adapter instance, so the new adapter needs its own click and
            // refresh handlers.
            activityListAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (Utils.isFastClick()) {
                    openDetailActivity(position);
                }
            });
            activityListAdapter.setOnRefreshListener(position -> getActivityListData());
        });
        // Handlers for the first adapter, made in initModelListRecyclerView; a tab switch attaches
        // new ones above.
        activityListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (Utils.isFastClick()) {
                openDetailActivity(position);
            }
        });
        // A countdown reaching zero triggers a reload; the row position is not used.
        activityListAdapter.setOnRefreshListener(position -> getActivityListData());
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Disposes the request and stops all countdowns before the views go away, so neither a reply
     * nor a tick touches an unbound view.
     */
    @Override
    public void onDestroyView() {
        if (promotionDisposable != null) {
            promotionDisposable.dispose();
        }
        activityListAdapter.cancelAllTimers();
        super.onDestroyView();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarView(R.id.view_activity_top)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * The loading dialog is dismissed for any url, but only the promotion list reply is handled
     * below.
     */
    @Override
    public void onSuccess(String url, int code, JsonObject result, String msg) {
        LoadingDialog.dismissDialog();
        if ("api/app/v1/promotion/queryAllPromotion".equals(url)) {
            if (swActivity.isRefreshing()) {
                swActivity.setRefreshing(false);
            }
            // A non-zero code leaves the current list and cache as they are.
            if (code == 0) {
                JsonArray jsonArray = result.getAsJsonArray("data");
                if (null != jsonArray && jsonArray.size() > 0) {
                    List<ActivityBean> models = GsonUtils.getObjectList(jsonArray.toString(), ActivityBean.class);
                    // curPageNum is only ever set to 1 in this class, so the list is always
                    // replaced rather than appended.
                    setListData(curPageNum == 1 ? true : false, models);
                } else {
                    // An empty or missing "data" array empties the list and shows the empty
                    // layout; the per-tab cache is left unchanged.
                    activityList.clear();
                    activityListAdapter.setNewData(activityList);
                    setEmptyView();
                }
            }
        }

    }

    @Override
    public void onFailure(String url, String msg) {
        LoadingDialog.dismissDialog();
        if (swActivity != null && swActivity.isRefreshing()) {
            swActivity.setRefreshing(false);
        }
    }

    /**
     * 跳转至活动详情
     *
     * @param position
     */
    private void openDetailActivity(int position) {
        // The position indexes activityList directly, which is valid because it is the same list
        // the adapter displays.
        ActivityBean activityBean = activityList.get(position);
        String promitionType = activityBean.getPromitionType();
        Intent intent = null;
        // Type "4" opens the boutique detail screen with just the promotion number and tab flag;
        // type "2" opens the lottery detail; any other type opens the general detail.
        if ("4".equals(promitionType)) {
            Bundle bundle = new Bundle();
            bundle.putString(BoutiqueActiveDetailActivity.PORMOTION_NUMBER, activityBean.getPromotionNo());
            bundle.putInt(BoutiqueActiveDetailActivity.ACTIVE_BEGIN, promotionFlag);
            startActivity(BoutiqueActiveDetailActivity.class, bundle);
        } else {
            if (promitionType.equals("2")) {
                intent = new Intent(getContext(), ActivityLotteryModelsDetailActivity.class);
            } else {
                intent = new Intent(getContext(), ActivityModelsDetailActivity.class);
            }
            intent.putExtra("promotionFlag", promotionFlag);
            intent.putExtra("promotionName", activityBean.getPromotionName());
            // Parses the type string as an integer for the detail screen, which also gets the raw
            // string as "activeFlag".
            intent.putExtra("promotiontype", Integer.valueOf(activityBean.getPromitionType()));
            intent.putExtra("promotionNo", activityBean.getPromotionNo());
            intent.putExtra("startDate", activityBean.getStartDate());
            intent.putExtra("endDate", activityBean.getEndDate());
            intent.putExtra("title", getResources().getString(R.string.epvuser_buycars_activity_detail_title));
            intent.putExtra("activeFlag", promitionType);
            startActivity(intent);
        }
    }

    /**
     * 请求活动列表
     */
    private void getActivityListData() {
        // The dialog is shown first and is dismissed either in the cache branch below or when the
        // request reports success or failure.
        LoadingDialog.show(mContext, "");
        String spKey = "FAWM_LIMIT_" + promotionFlag;
        long spTime = (long) SpUtils.get(spKey, 0L);
        long curTime = new Date().getTime();
        // The gap must be more than 10,000 ms; e.g. a cleared key reads 0, so any current time
        // passes, while a request 4 s earlier falls to the cache branch.
        if (curTime - spTime > 10 * 1000L) {
            activityList.clear();
            // Clearing before the request removes the old rows at once, so the other tab's items
            // are not shown under the new tab.
            activityListAdapter.notifyDataSetChanged();
            if (promotionFlag == 1) {
                activityList1.clear();
            } else {
                activityList2.clear();
            }
            String phone = (String)SpUtils.get("mobile", "");
            Map<String, String> mParamMap = MyApplication.getmParamMap();
            mParamMap.put("promotionFlag", "" + promotionFlag);
            mParamMap.put("phone", "" + phone);
            // Adds the tab flag and the stored phone number to the application's shared parameter
            // map before sending.
            promotionDisposable = NetWork.getRetrofit(getActivity(), TAG, "api/app/v1/promotion/queryAllPromotion", mParamMap, this);
            // The timestamp is saved when the request is sent, not when it succeeds, so a failed
            // request still blocks new requests for 10 seconds.
            SpUtils.put(spKey, curTime);
        } else {
            // Within 10 seconds of the last request, the tab's cached copy is shown without a
            // network call, and the loading and refresh indicators are stopped here.
            LoadingDialog.dismissDialog();
            if (swActivity.isRefreshing()) {
                swActivity.setRefreshing(false);
            }
            activityList.clear();
            if (promotionFlag == 1) {
                if (activityList1.size() > 0) {
                    activityList.addAll(activityList1);
                }
            } else {
                if (activityList2.size() > 0) {
                    if (activityList2.size() > 0) {
                        activityList.addAll(activityList2);
                    }
                }
            }
            activityListAdapter.setNewData(activityList);
        }
    }

    /**
     * On refresh the result replaces activityList; otherwise a non-empty page is appended both to
     * activityList and to the adapter.
     */
    private void setListData(boolean isRefreshing, List<ActivityBean> models) {
        int size = models == null ? 0 : models.size();
        if (isRefreshing) {
            activityList.clear();
            if (models != null) {
                activityList.addAll(models);
            }
            activityListAdapter.setNewData(activityList);
        } else {
            if (size > 0) {
                activityList.addAll(models);
                activityListAdapter.addData(models);
            }
        }
        // Saves the merged list as the current tab's cache, so a reload within 10 seconds shows
        // the same rows.
        if (promotionFlag == 1) {
            activityList1.clear();
            activityList1.addAll(activityList);
        } else {
            activityList2.clear();
            activityList2.addAll(activityList);
        }
    }

    /**
     * 车型活动
     */
    private void initModelListRecyclerView() {
        // Creates the first adapter for the default in-progress tab; initListener attaches its
        // handlers afterwards.
        rvActivityModel.setLayoutManager(new LinearLayoutManager(mContext));
        activityListAdapter = new ActivityModelsListAdapter(mContext, activityList, promotionFlag);
        rvActivityModel.setAdapter(activityListAdapter);
        setEmptyView();
    }

    /**
     * 无数据
     */
    private void setEmptyView() {
        // The empty layout is inflated again on each call and shows only while the adapter has no
        // items.
        View view = View.inflate(mContext, R.layout.include_activity_empty, null);
        activityListAdapter.setEmptyView(view);
    }

    /**
     * 设置字体BOLD
     */
    private void initBoldFont() {
        Utils.setTextBold(textActivityModelTitle, true);
    }

    /**
     * 注册事件接收广播
     */
    private void registerRxbus() {
        // The bus event reloads the current tab, still subject to the 10-second throttle.
        RxBus.getDefault().subscribe(this, "EVENT_BOUTIQUE_REFRESH_BOUTIQUE_ACTIVE_LIST", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String arg) {
                getActivityListData();
            }
        });
    }

    /**
     * 取消事件接收广播
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unregister(this);
    }
}
