/*
 * Shows a two-tab message center of system notifications and order notifications, both loaded by
 * one readUserAllMsg request whose response also sets an unread badge and count. msgState picks
 * the tab. Each tab switch or pull-to-refresh repeats the request, and fillData rebuilds the
 * adapter for that tab from the freshly parsed lists. Tapping a message whose flag is "1" posts a
 * havaRead request: through this activity's callback a success reloads everything, while the arrow
 * path updates one row in place. System-message detail taps copy the message into shared fields,
 * map advertType to activeFlag, and either open a brand page or fetch promotion details first;
 * order buttons open order details.
 */
package cn.fenvatro.yqcx.mobile.epvuser.message.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.activitymodels.activity.ActivityModelsDetailActivity;
import cn.fenvatro.yqcx.mobile.epvuser.activitymodels.model.ActivityDetailsBean;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.BrandDisplayActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.MainActivity;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.message.adapter.MessageListAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.message.adapter.OrderListAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.message.model.MessageBean;
import cn.fenvatro.yqcx.mobile.epvuser.myorder.activity.OrderDetailsActivity;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.CallbackListener;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.utils.GsonUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SpUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.ToastUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;
import cn.fenvatro.yqcx.mobile.epvuser.view.BadgeHelper;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.LoadingDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.qiniu.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 消息中心
 *
 */
public class MessageListActivity extends BaseActivity {

    /**
     * Both adapters are created anew on every fillData call, and each rebuild attaches its click
     * listeners again. setEmptyView assumes the adapter matching msgState is non-null.
     */
    private MessageListAdapter messageListAdapter;
    private OrderListAdapter orderListAdapter;


    @BindView(R.id.image_title_bar_back)
    ImageView imageTitleBarBack;
    @BindView(R.id.text_title_bar_name)
    TextView textTitleBarName;
    @BindView(R.id.image_cancel)
    ImageView imageCancel;
    @BindView(R.id.text_msg_no_read_count)
    TextView textMsgNoReadCount;
    @BindView(R.id.text_msg_no_read_text)
    TextView textMsgNoReadText;
    @BindView(R.id.text_msg_clear_unread)
    TextView textMsgClearUnread;
    @BindView(R.id.rb_msg_system)
    RadioButton rbMsgSystem;
    @BindView(R.id.rb_msg_order)
    RadioButton rbMsgOrder;
    @BindView(R.id.rg_activity_list_tab)
    RadioGroup rgActivityListTab;
    @BindView(R.id.rv_message)
    RecyclerView rvMessage;
    @BindView(R.id.sw_message)
    SwipeRefreshLayout swMessage;

    /**
     * Created once in initView, but bound to imageCancel only when a list response carries
     * messageNoReadCount.
     */
    private BadgeHelper badgeHelperCancel;

    private String userId;

    /**
     * Latest lists parsed from readUserAllMsg. A successful response replaces each one with a new
     * list object, and only when its key is present in data. A missing key keeps the previous
     * list.
     */
    private List<MessageBean> systemList = new ArrayList<>();
    private List<MessageBean> orderList = new ArrayList<>();


    /**
     * Selected tab: 0 is system and 1 is order. It starts at 1 to match the order adapter built in
     * initView and the bold order button. Any other value makes fillData and setEmptyView do
     * nothing.
     */
    private int msgState = 1;
    /**
     * Flag of the last tapped message. Only the value "1" causes a read request to be posted.
     */
    private String flag = "0";
    /**
     * Derived from advertType in messageGotoPage and kept between taps. It is also passed
     * unchanged to OrderDetailsActivity from the order tab, so it is "0" there unless a system
     * message changed it.
     */
    private String activeFlag = "0";
    private String advertType = "1";
    private String messageId;

    /**
     * The system adapter is built over systemMsgList, and fillData copies systemList into it.
     * orderMsgList is refilled the same way, but the order adapter is built from orderList.
     */
    private List<MessageBean> systemMsgList = new ArrayList<>();
    private List<MessageBean> orderMsgList = new ArrayList<>();

    /**
     * Copied from the last system message opened through messageGotoPage. getActivityDetailsData
     * and gotoActivity read them later, after the details response arrives.
     */
    private String promotionNo = "";
    private String brandCode = "";
    private String brandName = "";
    private String seriesCode = "";
    private int promotionFlag;
    private String promotionName;
    /**
     * Not reassigned in this class, so every navigation intent that carries it sends true.
     */
    private boolean isGotoPage = true;
    /**
     * Set from each promotion details response. It is true when promotionFlag is 0, and
     * gotoActivity then stops with a toast.
     */
    private boolean isActivityEnd = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epvuser_message_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        textTitleBarName.setText(getResources().getString(R.string.epvuser_message_center));
        textTitleBarName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The order tab starts bold and the system tab normal, in line with msgState starting at
        // 1.
        rbMsgSystem.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        rbMsgOrder.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        List<String> tabList = new ArrayList<>();
        tabList.add(getResources().getString(R.string.epvuser_message_system));
        tabList.add(getResources().getString(R.string.epvuser_message_order));

        initBoldFont();

        badgeHelperCancel = new BadgeHelper(this).setBadgeType(1).setBadgeOverlap(true, false);
        // The order list is shown first because msgState starts at 1. The loading dialog stays up
        // until onSuccess or onFailure dismisses it.
        initOrderMsgListRecyclerView();
        LoadingDialog.show(mContext, "");
        getMsgListData();
    }

    @Override
    protected void initListener() {
        // A refresh reloads both lists. The spinner is stopped in onSuccess for readUserAllMsg or
        // in onFailure.
        swMessage.setOnRefreshListener(() -> {
            getMsgListData();
        });

        // Switching tabs always reloads from the server instead of reusing the lists already held.
        // msgState is set before the request so that fillData, which runs on the response, builds
        // the adapter for the new tab.
        rgActivityListTab.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_msg_system:
                    msgState = 0;
                    getMsgListData();
                    rbMsgSystem.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    rbMsgOrder.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    break;
                case R.id.rb_msg_order:
                    msgState = 1;
                    getMsgListData();
                    rbMsgOrder.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    rbMsgSystem.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    break;

                default:
                    break;
            }
        });

        rvMessage.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // only allow pull-to-refresh while the first item is at the top
                int scrollY = recyclerView != null && recyclerView.getChildCount() != 0
                        ? recyclerView.getChildAt(0).getTop() : 0;
                // For example, a first child whose top is -12 after scrolling disables refresh,
                // while an empty list gives 0 and keeps it enabled.
                swMessage.setEnabled(scrollY >= 0);
            }
        });
    }

    @Override
    public void onSuccess(String apiUrl, int result, JsonObject response, String msg) {
        LoadingDialog.dismissDialog();
        switch (apiUrl) {
            case "api/app/v1/message/readUserAllMsg":
                if (swMessage.isRefreshing()) {
                    swMessage.setRefreshing(false);
                }
                if (result == 0) {
                    JsonObject jsonObject = response.getAsJsonObject("data");
                    if (jsonObject != null) {
                        if (jsonObject.has("systemNotifications")) {
                            JsonArray systemJsonArray = jsonObject.getAsJsonArray("systemNotifications");
                            systemList = GsonUtils.getObjectList(systemJsonArray.toString(), MessageBean.class);
                        }

                        if (jsonObject.has("orderNotifications")) {
                            JsonArray orderJsonArray = jsonObject.getAsJsonArray("orderNotifications");
                            orderList = GsonUtils.getObjectList(orderJsonArray.toString(), MessageBean.class);
                        }

                        if (jsonObject.has("messageNoReadCount")) {
                            int messageNoReadCount = jsonObject.get("messageNoReadCount").getAsInt();
                            badgeHelperCancel.bindToTargetView(imageCancel);
                            // Counts above 99 show "..." in the badge: 100 gives "..." and 99
                            // shows 99. The text view always shows the full count.
                            if (messageNoReadCount - 99 > 0) {
                                badgeHelperCancel.setBadgeCircle("...");
                            } else {
                                badgeHelperCancel.setBadgeNumber(messageNoReadCount);
                            }
                            textMsgNoReadCount.setText(String.valueOf(messageNoReadCount));
                        }

                        // Runs only when data is present, and it builds the view for whichever tab
                        // msgState names at the time the response arrives.
                        fillData();
                    }
                }
                break;

            // Single and batch reads both reload the whole list, so the badge, count and flags all
            // come back from the server.
            case "api/app/v1/message/havaRead":
            case "api/app/v1/message/batchHaveRead":
                if (result == 0) {
                    getMsgListData();
                }
                break;

            case "api/app/v1/promotion/getPromotionDetails":
                if (result == 0) {
                    JsonObject jsonObject = response.getAsJsonObject("data");
                    if (jsonObject != null) {
                        ActivityDetailsBean activityBean = GsonUtils.jsonToBean(jsonObject.toString(), ActivityDetailsBean.class);
                        // A promotionFlag of 0 counts as ended, and gotoActivity then shows a
                        // toast instead of navigating.
                        isActivityEnd = activityBean.getPromotionFlag() == 0;
                        gotoActivity();
                    }
                }
                break;
        }
    }

    @Override
    public void onFailure(String apiUrl, String msg) {
        LoadingDialog.dismissDialog();
        if (swMessage != null && swMessage.isRefreshing()) {
            swMessage.setRefreshing(false);
        }
    }

    @OnClick({R.id.image_cancel, R.id.image_title_bar_back, R.id.text_msg_clear_unread})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_title_bar_back:
                // RESULT_OK is set before finish so that the calling screen receives it.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.image_cancel:
            case R.id.text_msg_clear_unread:
                // The badge icon and the clear text both post the batch read, each gated by
                // Utils.isFastClick.
                if (Utils.isFastClick())
                    clearNoReadMsg();
                break;
        }
    }

    /**
     * Reads the user id from stored preferences on each call, and one request covers both tabs.
     * The response is handled in onSuccess.
     */
    private void getMsgListData() {
        userId = SpUtils.get("id", "");
        Map<String, String> mapCall = MyApplication.getmParamMap();
        mapCall.put("userId", userId);
        NetWork.getRetrofit(this, TAG, "api/app/v1/message/readUserAllMsg", mapCall, this);
    }

    /**
     * Marks one message read with this activity as the callback, so a zero result triggers
     * getMsgListData and a full reload.
     */
    private void doReadMsg(String id) {
        userId = SpUtils.get("id", "");
        Map<String, String> mapCall;
        LoadingDialog.show(mContext, "");
        mapCall = MyApplication.getmParamMap();
        mapCall.put("userId", userId);
        mapCall.put("messageId", id);
        NetWork.postRetrofit(this, TAG, "api/app/v1/message/havaRead", mapCall, this);
    }

    /**
     * Sends the same request as doReadMsg but with its own callback. On success only the row at
     * position in systemList is set to "0" and the system adapter is redrawn, with no reload. The
     * position must still index systemList, which a reload between the tap and the response
     * replaces.
     */
    private void doReadMsgOpen(String id, int position) {
        userId = SpUtils.get("id", "");
        Map<String, String> mapCall;
        LoadingDialog.show(mContext, "");
        mapCall = MyApplication.getmParamMap();
        mapCall.put("userId", userId);
        mapCall.put("messageId", id);
        NetWork.postRetrofit(this, TAG, "api/app/v1/message/havaRead", mapCall, new CallbackListener() {

            @Override
            public void onSuccess(String apiUrl, int result, JsonObject response, String msg) {
                LoadingDialog.dismissDialog();
                // The flag is set only when the server reports a zero result.
                if (result == 0) {
                    systemList.get(position).setFlag("0");
                    messageListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String apiUrl, String msg) {
                LoadingDialog.dismissDialog();
            }
        });
    }

    /**
     * Marks all messages read, sending the stored id under customerId rather than userId. Success
     * reloads the list through onSuccess.
     */
    private void clearNoReadMsg() {
        userId = SpUtils.get("id", "");
        Map<String, String> mapCall;
        LoadingDialog.show(mContext, "");
        mapCall = MyApplication.getmParamMap();
        mapCall.put("customerId", userId);
        NetWork.postRetrofit(this, TAG, "api/app/v1/message/batchHaveRead", mapCall, this);
    }

    /**
     * Sends promotionNo and activeFlag as last set by messageGotoPage, so it must run after that
     * method. The response reaches onSuccess, which calls gotoActivity.
     */
    private void getActivityDetailsData() {
        Map<String, String> mapCall = MyApplication.getmParamMap();
        mapCall.put("promotionNo", "" + promotionNo);
        mapCall.put("activeFlag", "" + activeFlag);
        NetWork.getRetrofit(this, TAG, "api/app/v1/promotion/getPromotionDetails", mapCall, this);
    }

    /**
     * Builds the adapter for the current tab, then copies the parsed list in. For the system tab,
     * the adapter is created over systemMsgList before that list is refilled. A null or empty
     * parsed list sets the adapter's data to null instead.
     */
    private void fillData() {
        if (msgState == 0) {
            initMsgListRecyclerView();
            if (systemList != null && systemList.size() > 0) {
                systemMsgList.clear();
                systemMsgList.addAll(systemList);
            } else {
                messageListAdapter.setNewData(null);
            }
        } else if (msgState == 1) {
            initOrderMsgListRecyclerView();
            if (orderList != null && orderList.size() > 0) {
                orderMsgList.clear();
                orderMsgList.addAll(orderList);
            } else {
                orderListAdapter.setNewData(null);
            }
        }
        // Runs again after the data is set, attaching a freshly inflated empty view to the adapter
        // for the current tab.
        setEmptyView();
    }

    /**
     * Creates a new layout manager and adapter on each call, replacing whatever the view showed.
     * Item and button taps only mark a message read, the arrow marks it read and updates the row
     * in place, and the detail tap navigates.
     */
    private void initMsgListRecyclerView() {
        rvMessage.setLayoutManager(new LinearLayoutManager(mContext));

        messageListAdapter = new MessageListAdapter(mContext, systemMsgList);
        rvMessage.setAdapter(messageListAdapter);
        setEmptyView();

        messageListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (Utils.isFastClick()) {
                messageId = "" + messageListAdapter.getItem(position).getId();
                brandName = messageListAdapter.getItem(position).getBrandName();
                brandCode = messageListAdapter.getItem(position).getBrandCode();
                advertType = messageListAdapter.getItem(position).getAdvertType();
                seriesCode = messageListAdapter.getItem(position).getSeriesCode();
                flag = messageListAdapter.getItem(position).getFlag();
                if (flag.equals("1")) {
                    doReadMsg(messageId);
                }
        }
        });

        messageListAdapter.setOnButtonClickListener(new MessageListAdapter.OnButtonClickListener() {
            @Override
            public void onButtonClick(View v, int pos, String messageType) {
                if (Utils.isFastClick()) {
                    messageId = "" + messageListAdapter.getItem(pos).getId();
                    brandName = messageListAdapter.getItem(pos).getBrandName();
                    brandCode = messageListAdapter.getItem(pos).getBrandCode();
                    advertType = messageListAdapter.getItem(pos).getAdvertType();
                    seriesCode = messageListAdapter.getItem(pos).getSeriesCode();
                    flag = messageListAdapter.getItem(pos).getFlag();
                    if (flag.equals("1")) {
                        doReadMsg(messageId);
                    }
                }
            }

            @Override
            public void onArrowClick(View v, int pos, String messageType) {
                if (Utils.isFastClick()) {
                    messageId = "" + messageListAdapter.getItem(pos).getId();
                    brandName = messageListAdapter.getItem(pos).getBrandName();
                    brandCode = messageListAdapter.getItem(pos).getBrandCode();
                    advertType = messageListAdapter.getItem(pos).getAdvertType();
                    seriesCode = messageListAdapter.getItem(pos).getSeriesCode();
                    flag = messageListAdapter.getItem(pos).getFlag();
                    if (flag.equals("1")) {
                        doReadMsgOpen(messageId, pos);
                    }
                }
            }

            @Override
            public void onDetailClick(View v, int pos, String messageType) {
                if (Utils.isFastClick()) {
                    messageGotoPage(pos);
                }
            }
        });
    }

    /**
     * Copies the tapped system message into the shared fields, posts a read if its flag is "1",
     * then routes by advertType. A null or empty advertType stops after the read.
     */
    private void messageGotoPage(int position) {
        messageId = "" + messageListAdapter.getItem(position).getId();
        brandName = messageListAdapter.getItem(position).getBrandName();
        brandCode = messageListAdapter.getItem(position).getBrandCode();
        advertType = messageListAdapter.getItem(position).getAdvertType();
        seriesCode = messageListAdapter.getItem(position).getSeriesCode();
        promotionNo = messageListAdapter.getItem(position).getPromotionNo();
        promotionName = messageListAdapter.getItem(position).getPromotionName();
        promotionFlag = messageListAdapter.getItem(position).getPromotionFlag();
        flag = messageListAdapter.getItem(position).getFlag();
        if (flag.equals("1")) {
            doReadMsg(messageId);
        }
        if (!StringUtils.isNullOrEmpty(advertType)) {
            // The mapping is "1"→"0", "2"→"1", "3"→"3", "4"→"2" and "5"→empty. Any other value
            // leaves activeFlag as set by an earlier tap.
            switch (advertType) {
                case "1":
                    activeFlag = "0";
                    break;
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
                    activeFlag = "";
                    break;
            }

            // An activeFlag of "0" or "1", from advertType "1" or "2", opens the brand page at
            // once. Any other value fetches promotion details first. For example, advertType "4"
            // gives activeFlag "2", so getActivityDetailsData sends promotionNo with "2" and
            // gotoActivity runs on the response.
            if (activeFlag.equals("0") || activeFlag.equals("1")) {
                Intent intent = new Intent(this, BrandDisplayActivity.class);
                intent.putExtra("brand", brandName);
                intent.putExtra("brandCode", brandCode);
                intent.putExtra("seriesCode", seriesCode);
                intent.putExtra("advertType", advertType);
                intent.putExtra("promotionNo", promotionNo);
                intent.putExtra("activeFlag", activeFlag);
                intent.putExtra("isGotoPage", isGotoPage);
                startActivity(intent);
                return;
            }
            getActivityDetailsData();
        }
    }


    /**
     * Runs only after a promotion details response. An ended promotion shows a toast. Otherwise a
     * null or empty promotionNo opens MainActivity with tagFlag 3, and any other value opens the
     * promotion detail page with the stored message fields.
     */
    private void gotoActivity() {
        if (isActivityEnd) {
            ToastUtils.showShort(getResources().getString(R.string.epvuser_activity_end_des));
            return;
        }

        if (StringUtils.isNullOrEmpty(promotionNo)) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("tagFlag", 3);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, ActivityModelsDetailActivity.class);
            intent.putExtra("brand", brandName);
            intent.putExtra("brandCode", brandCode);
            intent.putExtra("seriesCode", seriesCode);
            intent.putExtra("advertType", advertType);

            // "promotiontype" carries advertType as the int ActivityModelsDetailActivity reads.
            intent.putExtra("promotiontype", Integer.parseInt(advertType));
            intent.putExtra("promotionNo", promotionNo);
            intent.putExtra("promotionName", promotionName);
            intent.putExtra("promotionFlag", promotionFlag);
            intent.putExtra("activeFlag", activeFlag);
            intent.putExtra("isGotoPage", isGotoPage);
            startActivity(intent);
        }
    }

    /**
     * Builds the order adapter over the orderList object current at the call. initView calls it
     * with the initial empty list, and fillData calls it again after each response.
     */
    private void initOrderMsgListRecyclerView() {
        rvMessage.setLayoutManager(new LinearLayoutManager(mContext));

        orderListAdapter = new OrderListAdapter(mContext, orderList);
        rvMessage.setAdapter(orderListAdapter);
        setEmptyView();

        orderListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (Utils.isFastClick()) {
                messageId = "" + orderListAdapter.getItem(position).getId();
                flag = orderListAdapter.getItem(position).getFlag();
                if (flag.equals("1")) {
                    doReadMsg(messageId);
                }
            }
        });

        // Marks the message read when needed and opens order details at once, without waiting for
        // the read response. activeFlag here is the shared field last set on the system tab.
        orderListAdapter.setOnButtonClickListener((v, pos, orderNo) -> {
            if (Utils.isFastClick()) {
                messageId = "" + orderListAdapter.getItem(pos).getId();
                flag = orderListAdapter.getItem(pos).getFlag();
                if (flag.equals("1")) {
                    doReadMsg(messageId);
                }
                promotionNo = orderListAdapter.getItem(pos).getPromotionNo();
                // A null promotionNo is replaced with an empty string so that the extra is never
                // null.
                if (promotionNo == null) {
                    promotionNo = "";
                }

                Intent intent = new Intent(this, OrderDetailsActivity.class);
                intent.putExtra("activeFlag", activeFlag);
                intent.putExtra("orderNo", orderListAdapter.getItem(pos).getOrderNo());
                intent.putExtra("isOrder", false);
                intent.putExtra("showButton", "1");
                intent.putExtra("promotionNo", promotionNo);
                intent.putExtra("orderType", orderListAdapter.getItem(pos).getOrderType());
                startActivity(intent);
            }
        });

    }

    /**
     * Inflates a new empty view on each call and attaches it to the adapter that msgState selects.
     * That adapter must already exist, which the init methods called before it ensure.
     */
    private void setEmptyView() {
        View emptyView = View.inflate(mContext, R.layout.include_message_empty, null);
        if (msgState == 0) {
            messageListAdapter.setEmptyView(emptyView);
        } else if (msgState == 1) {
            orderListAdapter.setEmptyView(emptyView);
        }
    }


    private void initBoldFont() {
        Utils.setTextBold(textTitleBarName, true);
    }

}
