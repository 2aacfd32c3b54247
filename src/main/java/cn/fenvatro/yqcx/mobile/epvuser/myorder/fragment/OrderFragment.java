/*
 * Shows the signed-in user's orders in two lists, car orders and boutique orders, and switches
 * between them with a radio group. Car-order requests go through NetWork.postRetrofit or
 * getRetrofit with this fragment as the callback, and onSuccess routes each reply by its interface
 * path. Boutique orders are fetched separately with NetWork.get and a CommonCallBack, filtered by
 * the selected tab. Click handlers first copy order fields (orderNo, promotionNo, activeFlag,
 * prePayId) into shared fields and then fire requests, so the reply handlers read whatever the
 * most recent click stored. Child screens started for a result cause the matching list to reload
 * in onActivityResult.
 */
package cn.fenvatro.yqcx.mobile.epvuser.myorder.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseFragment;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.ConfirmOrderActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.MainActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.PaySuccessActivity;
import cn.fenvatro.yqcx.mobile.epvuser.event.EventBusMsgBean;
import cn.fenvatro.yqcx.mobile.epvuser.global.ChangeCarUtils;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.myorder.activity.BoutiqueOrderStateActivity;
import cn.fenvatro.yqcx.mobile.epvuser.myorder.activity.OrderDetailsActivity;
import cn.fenvatro.yqcx.mobile.epvuser.myorder.activity.OrderUploadReturnDepositActivity;
import cn.fenvatro.yqcx.mobile.epvuser.myorder.adapter.MyBoutiqueListAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.myorder.adapter.MyOrderListAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.myorder.model.BoutiqueOrderBean;
import cn.fenvatro.yqcx.mobile.epvuser.myorder.model.OrderBean;
import cn.fenvatro.yqcx.mobile.epvuser.myorder.model.OrderDetailBean;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.CommonCallBack;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.utils.GsonUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.LogUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SpUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.ToastUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.ActivityStartOrEndDialog;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.BoutiqueOrderEndDialog;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.DeleteOrderDialog;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.LoadingDialog;

import com.androidkun.xtablayout.XTabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.qiniu.android.utils.StringUtils;
import com.sellelio.paysdk.inter.GetDataCallBack;
import com.sellelio.paysdk.util.MobileGateWay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills BaseFragment's hooks: getLayoutId, initImmersionBar, initView and initListener. It also
 * receives onSuccess and onFailure, because it passes itself as the callback to
 * NetWork.postRetrofit and NetWork.getRetrofit.
 */
public class OrderFragment extends BaseFragment {

    /**
     * Backing list handed to MyOrderListAdapter at construction; setListData clears or appends to
     * it alongside the adapter so both stay in step.
     */
    private List<OrderBean> orderList = new ArrayList<>();
    private List<OrderBean> productList = new ArrayList<>();
    /**
     * Compared against 1 when a car-order reply arrives: a value of 1 makes setListData replace
     * the list rather than append to it.
     */
    private int pageNum = 1;
    /**
     * 0 while the car-order radio button is selected, 1 for boutique orders; getModelListData
     * branches on it.
     */
    private int orderState = 0;
    /**
     * Holds "0" to "3", derived from an item's order-type label matched against string resources,
     * and sent to detail, confirm and pay screens. An unmatched label leaves the previous value in
     * place.
     */
    private String activeFlag = "0";
    private String payStatus = "0";
    /**
     * Set by click handlers before a request, and read later by reply handlers and by
     * completeUploadInfo, so it always names the last order acted on.
     */
    private String orderNo = "";
    private String promotionNo = "";
    private String orderType;
    /**
     * Set from the tapped item in gotoPage, overwritten from the pay-request reply, and sent with
     * cancelOrder.
     */
    private String prePayId;
    /**
     * Screen density captured in initView and used to turn dp margins for the page dots into
     * pixels.
     */
    private float density;
    private MyBoutiqueListAdapter boutiqueListAdapter;

    private List<BoutiqueOrderBean> boutiqueList = new ArrayList<>();

    /**
     * Current boutique filter; the tab listener sets it and getBoutiqueList maps it to an
     * orderStatus request value.
     */
    private BoutiqueType curBoutiqueType = BoutiqueType.BOUTIQUE_TYPE_ALL;

    @BindView(R.id.rb_order_buycar)
    RadioButton rbOrderBuycar;
    @BindView(R.id.rb_order_product)
    RadioButton rbOrderProduct;
    @BindView(R.id.rg_activity_list_tab)
    RadioGroup rgActivityListTab;
    @BindView(R.id.sw_order)
    SwipeRefreshLayout swOrder;
    @BindView(R.id.rv_my_order_boutique)
    RecyclerView rvMyOrderBoutiqueList;
    @BindView(R.id.tl_boutique_state)
    XTabLayout mTabLayout;
    @BindView(R.id.rv_my_order)
    RecyclerView rvMyOrder;
    @BindView(R.id.text_title)
    TextView textTitle;

    @BindView(R.id.ll_dot)
    LinearLayout llDot;

    private MyOrderListAdapter myOrderListAdapter;

    /**
     * Created lazily and reused by the cancel, refund and change-model prompts; each use replaces
     * its message and listener before showing it.
     */
    private DeleteOrderDialog deleteOrderDialog = null;
    private boolean isExternal = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_epvuser_order;
    }

    /**
     * Uses the view with id top_view_order as the status-bar spacer and switches to dark
     * status-bar text.
     */
    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarView(R.id.top_view_order)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Builds both adapters here; initListener dereferences myOrderListAdapter and
     * boutiqueListAdapter, so it relies on this method having run first.
     */
    @Override
    protected void initView() {
        // The isRegistered check keeps a repeated initView from registering twice, which EventBus
        // would reject; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The stored identity defaults to "2"; only the value "3" sets isExternal.
        String indentity = (String) SpUtils.get("identity", "2");
        if ("3".equals(indentity)) {
            isExternal = true;
        }
        textTitle.setText(getResources().getString(R.string.epvuser_buycars_order_title));
        density = getResources().getDisplayMetrics().density;

        initBoldFont();

        initMyOrderListRecyclerView();
        // The loading dialog stays up until onSuccess or onFailure dismisses it for the first
        // order-list reply.
        LoadingDialog.show(mContext, "");
        getModelListData();

        initBoutiqueAdapter();

        String[] titles = {
                getString(R.string.epvuser_buycars_order_boutique_type_all),
                getString(R.string.epvuser_buycars_order_boutique_type_paid),
                getString(R.string.epvuser_buycars_order_boutique_type_delivered),
                getString(R.string.epvuser_buycars_order_boutique_type_mail),
                getString(R.string.epvuser_buycars_order_boutique_type_finish),
                getString(R.string.epvuser_buycars_order_boutique_type_refund)
        };

        // Adds six tabs whose positions 0 to 5 line up with the first six cases in the tab
        // listener.
        for (int i = 0; i < titles.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(titles[i]));
        }
    }

    @Override
    protected void initListener() {

        // Pull-to-refresh resets pageNum to 1, so the reply replaces the list instead of
        // appending; in boutique mode getModelListData reloads the boutique list instead.
        swOrder.setOnRefreshListener(() -> {
            pageNum = 1;
            getModelListData();
        });

        myOrderListAdapter.setOnItemClickListener(new MyOrderListAdapter.OnItemClickListener() {

            @Override
            public void onViewDetailClick(View v, int position, String orderNo) {
                if (Utils.isFastClick()) {
                    gotoPage(position);
                }
            }

            @Override
            public void onUploadInfoClick(View v, int position, String orderNo) {
                if (Utils.isFastClick()) {
                    // Passes the order number and an OrderDetailBean that carries only the item's
                    // model code.
                    Intent intent = new Intent(getActivity(), OrderUploadReturnDepositActivity.class);
                    intent.putExtra("orderNo", myOrderListAdapter.getItem(position).getOrderNo());
                    OrderDetailBean orderDetailBean = new OrderDetailBean();
                    orderDetailBean.setModelCode(myOrderListAdapter.getItem(position).getModel().getModelCode());
                    intent.putExtra("orderBean", orderDetailBean);
                    startActivity(intent);
                }
            }

            @Override
            public void onPayDeposit(View v, int position, String orderNo) {
                if (Utils.isFastClick()) {
                    // Stores the order number in the field because the later pay flow (pay, then
                    // completeUploadInfo) reads the field, not the callback argument.
                    OrderFragment.this.orderNo = myOrderListAdapter.getItem(position).getOrderNo();
                    getFinanceOrderMessage(OrderFragment.this.orderNo);
                }
            }

            @Override
            public void onCompleteInfo(View v, int position, String orderNo) {
                if (Utils.isFastClick()) {
                    OrderFragment.this.orderNo = myOrderListAdapter.getItem(position).getOrderNo();
                    // Copies orderNo, promotionNo and the derived activeFlag into fields before
                    // getOrderDetailsData, which reads all three; the reply then opens
                    // ConfirmOrderActivity through fillData.
                    promotionNo = myOrderListAdapter.getItem(position).getPromotionNo();
                    String itemOrderType = myOrderListAdapter.getItem(position).getOrderType();
                    if (itemOrderType.equals(getResources().getString(R.string.epvuser_buycars_order_general))) {
                        activeFlag = "0";
                    } else if (itemOrderType.equals(getResources().getString(R.string.epvuser_buycars_order_discount))) {
                        activeFlag = "1";
                    } else if (itemOrderType.equals(getResources().getString(R.string.epvuser_buycars_order_activity_discount))) {
                        activeFlag = "2";
                    } else if (itemOrderType.equals(getResources().getString(R.string.epvuser_buycars_order_activity_general))) {
                        activeFlag = "3";
                    }
                    getOrderDetailsData();
                }
            }

            @Override
            public void onCancelOrder(View v, int position, String orderNo) {
                if (Utils.isFastClick()) {
                    OrderFragment.this.orderNo = myOrderListAdapter.getItem(position).getOrderNo();
                    if (deleteOrderDialog == null) {
                        deleteOrderDialog
                                = new DeleteOrderDialog(getActivity(), R.style.common_dialog);
                    }
                    deleteOrderDialog.setMessage(getActivity().getResources().getString(R.string.epvuser_buycars_order_details_dialog_delete_order), "");
                    // The listener is replaced on every open because the dialog instance is shared
                    // with the refund and change-model prompts.
                    deleteOrderDialog.setNoClickListener(new DeleteOrderDialog.onOnclickListener() {
                        @Override
                        public void onNoClick() {
                            deleteOrderDialog.dismiss();
                        }

                        @Override
                        public void onYesOnclick(String flag) {
                            // deleteOrder posts to the advance/cancel endpoint; that reply (type 3
                            // in onSuccess) reloads the order list.
                            deleteOrder();
                            deleteOrderDialog.dismiss();
                        }
                    });
                    deleteOrderDialog.show();
                }
            }

            @Override
            public void onChangeModel(View v, int position, String orderNo) {
                // Stores the order number first, because the queryToBePaidOrder reply handler
                // passes this field to ChangeCarUtils.saveChart if the user confirms.
                OrderFragment.this.orderNo = myOrderListAdapter.getItem(position).getOrderNo();
                queryToBePaidOrder();
            }

            @Override
            public void onConfirmOrder(View v, int position, String orderNo) {
                // Unlike onViewDetailClick, this path calls gotoPage without the
                // Utils.isFastClick() check.
                gotoPage(position);
            }

            @Override
            public void onRefundDeposit(View v, int position, String orderNo) {
                OrderFragment.this.orderNo = myOrderListAdapter.getItem(position).getOrderNo();
                if (deleteOrderDialog == null) {
                    deleteOrderDialog
                            = new DeleteOrderDialog(getActivity(), R.style.common_dialog);
                }
                deleteOrderDialog.setMessage(getActivity().getResources().getString(R.string.epvuser_buycars_order_details_dialog_refund_deposit), "");
                deleteOrderDialog.setNoClickListener(new DeleteOrderDialog.onOnclickListener() {
                    @Override
                    public void onNoClick() {
                        deleteOrderDialog.dismiss();
                    }

                    @Override
                    public void onYesOnclick(String flag) {
                        // Refunding the deposit uses the same deleteOrder request as cancelling;
                        // only the prompt text differs.
                        deleteOrder();
                        deleteOrderDialog.dismiss();
                    }
                });
                deleteOrderDialog.show();
            }
        });

        // Switches the visible list and records the mode in orderState, which refresh and
        // getModelListData rely on.
        rgActivityListTab.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_order_buycar:
                    orderState = 0;
                    showPage(true);
                    break;
                case R.id.rb_order_product:
                    orderState = 1;
                    showPage(false);
                    break;
            }
        });

        mTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Maps each tab position to a BoutiqueType and then refetches, so every tab change
                // issues a new request with that filter.
                switch (tab.getPosition()) {
                    case 0:
                        curBoutiqueType = BoutiqueType.BOUTIQUE_TYPE_ALL;
                        break;
                    case 1:
                        curBoutiqueType = BoutiqueType.BOUTIQUE_TYPE_PAID;
                        break;
                    case 2:
                        curBoutiqueType = BoutiqueType.BOUTIQUE_TYPE_DELIVERED;
                        break;
                    case 3:
                        curBoutiqueType = BoutiqueType.BOUTIQUE_TYPE_MAIL;
                        break;
                    case 4:
                        curBoutiqueType = BoutiqueType.BOUTIQUE_TYPE_FINISH;
                        break;
                    case 5:
                        curBoutiqueType = BoutiqueType.BOUTIQUE_TYPE_REFUND;
                        break;
                    case 6:
                        curBoutiqueType = BoutiqueType.BOUTIQUE_TYPE_INVAID;
                        break;
                }
                getBoutiqueList();
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

        boutiqueListAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), BoutiqueOrderStateActivity.class);

            // The adapter's data list is cast to BoutiqueOrderBean; position comes from the
            // adapter click, so it indexes this same list.
            BoutiqueOrderBean itemData = (BoutiqueOrderBean) boutiqueListAdapter.getData().get(position);

            Bundle bundle = new Bundle();
            // ISEND is true only when the order status is "10" and Utils.timeSub(orderDate,
            // 1800000L) returns true.
            bundle.putBoolean(BoutiqueOrderStateActivity.ISEND, "10".equals(itemData.getOrderStatus()) && Utils.timeSub(itemData.getOrderDate(), 1800000L));

            bundle.putString("IMAGE", itemData.getBoutiqueNormalPicStr());
            bundle.putString(BoutiqueOrderStateActivity.ORDER_NUMBER, itemData.getBoutiqueOrderNo());
            bundle.putString(BoutiqueOrderStateActivity.TYPE, itemData.getOrderStatus());
            intent.putExtras(bundle);
            // Request code 12 makes onActivityResult reload the boutique list when that screen
            // returns.
            startActivityForResult(intent, 12);
        });
    }

    /**
     * Shows a BoutiqueOrderEndDialog of type 0 whose single button only dismisses it.
     */
    private void showEndTimeDialog() {
        BoutiqueOrderEndDialog dialog = new BoutiqueOrderEndDialog(getActivity(), R.style.Theme_AppCompat_Dialog, 0);
        dialog.setYesOnclickListener(getString(R.string.epvuser_common_btn_return), dialog::dismiss);
        dialog.show();
    }

    /**
     * Orders with deposit status 9 have a window of 900000 ms (15 minutes) after their order date.
     * Example: order date 10:00:00 and now 10:10:00 gives time = 15 min − 10 min = 5 min > 0, so
     * details open; at 10:20:00 time is −5 min, so finishOrder shows the cancel dialog. Any other
     * status always opens details.
     */
    private void gotoPage(int position) {
        orderNo = myOrderListAdapter.getItem(position).getOrderNo();
        prePayId = myOrderListAdapter.getItem(position).getPrePayId();
        int state = myOrderListAdapter.getItem(position).getDepositStatus();
        long time = 900000L + myOrderListAdapter.getItem(position).getOrderDate() - System.currentTimeMillis();

        if (state == 9) {
            if (time > 0) {
                gotoOrderDetail(position);
            } else {
                finishOrder();
            }
        } else {
            gotoOrderDetail(position);
        }
    }

    /**
     * Derives activeFlag from the order-type label the same way onCompleteInfo does, then passes
     * it with the item's identifiers to OrderDetailsActivity; request code 11 reloads the car list
     * on return.
     */
    private void gotoOrderDetail(int position) {
        orderType = myOrderListAdapter.getItem(position).getOrderType();
        if (orderType.equals(getResources().getString(R.string.epvuser_buycars_order_general))) {
            activeFlag = "0";
        } else if (orderType.equals(getResources().getString(R.string.epvuser_buycars_order_discount))) {
            activeFlag = "1";
        } else if (orderType.equals(getResources().getString(R.string.epvuser_buycars_order_activity_discount))) {
            activeFlag = "2";
        } else if (orderType.equals(getResources().getString(R.string.epvuser_buycars_order_activity_general))) {
            activeFlag = "3";
        }
        Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
        intent.putExtra("activeFlag", activeFlag);
        intent.putExtra("orderNo", myOrderListAdapter.getItem(position).getOrderNo());
        intent.putExtra("showButton", myOrderListAdapter.getItem(position).getModel().getShowButton());
        intent.putExtra("orderType", myOrderListAdapter.getItem(position).getOrderType());
        intent.putExtra("promotionNo", myOrderListAdapter.getItem(position).getPromotionNo());
        intent.putExtra("brandCode", myOrderListAdapter.getItem(position).getBrandCode());
        intent.putExtra("modelCode", myOrderListAdapter.getItem(position).getModel().getModelCode());
        startActivityForResult(intent, 11);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Shows exactly one of the two RecyclerViews according to isOrder.
     */
    private void showPage(boolean isOrder) {
        mTabLayout.setVisibility(isOrder ? View.GONE : View.GONE);
        rvMyOrderBoutiqueList.setVisibility(isOrder ? View.GONE : View.VISIBLE);
        rvMyOrder.setVisibility(isOrder ? View.VISIBLE : View.GONE);

        // The boutique list is fetched only when switching to it while the adapter is empty; later
        // switches keep whatever was last loaded until a tab change, refresh, event or result
        // reloads it.
        if (!isOrder) {
            if (boutiqueListAdapter.getData() == null || boutiqueListAdapter.getData().size() == 0) {
                getBoutiqueList();
            }
        }
    }

    /**
     * Translates curBoutiqueType into the orderStatus request value: ALL sends an empty string,
     * PAID "20", DELIVERED "30", MAIL "50", FINISH "40", REFUND "70" and INVAID "60".
     */
    private void getBoutiqueList() {
        Map map = new HashMap<>();
        switch (curBoutiqueType) {
            case BOUTIQUE_TYPE_ALL:
                map.put("orderStatus", "");
                break;
            case BOUTIQUE_TYPE_PAID:
                map.put("orderStatus", "20");
                break;
            case BOUTIQUE_TYPE_DELIVERED:
                map.put("orderStatus", "30");
                break;
            case BOUTIQUE_TYPE_MAIL:
                map.put("orderStatus", "50");
                break;
            case BOUTIQUE_TYPE_FINISH:
                map.put("orderStatus", "40");
                break;
            case BOUTIQUE_TYPE_REFUND:
                map.put("orderStatus", "70");
                break;
            case BOUTIQUE_TYPE_INVAID:
                map.put("orderStatus", "60");
                break;
        }

        NetWork.get("/api/app/epv-order/boutique/order/getList")
                .params(map)
                .execute(new CommonCallBack<List<BoutiqueOrderBean>>(getActivity(), true) {
                    @Override
                    protected void _onSuccess(List<BoutiqueOrderBean> list) {
                        // Stops the pull-to-refresh spinner here because, in boutique mode, a
                        // refresh ends in this request rather than in onSuccess.
                        if (swOrder.isRefreshing()) {
                            swOrder.setRefreshing(false);
                        }
                        // setNewData replaces the whole boutique list with the reply; an empty
                        // list shows the empty view set in initBoutiqueAdapter.
                        boutiqueListAdapter.setNewData(list);
                    }
                });
    }

    /**
     * Receives every reply requested with this fragment as callback. It first dismisses the
     * loading dialog, then maps the interface path to a type from 0 to 5. A path with no matching
     * case keeps type −1 and does nothing further.
     */
    @Override
    public void onSuccess(String interfaceCode, int returnCode, JsonObject object, String returnMsg) {
        LoadingDialog.dismissDialog();
        int type = -1;
        switch (interfaceCode) {
            case "api/app/v1/order/myOrders":
                type = 0;
                break;
            case "api/app/epv-payment/finance/pay/getAdvanceOrderRequest":
                type = 1;
                break;
            case "api/app/epv-payment/finance/pay/cancleOrderPay":
                type = 2;
                break;
            case "api/app/epv-order/v1/order/advance/cancel":
                type = 3;
                break;
            case "api/app/v1/order/ordersDetail":
                type = 4;
                break;
            case "api/app/epv-order/v1/order/queryToBePaidOrder":
                type = 5;
                break;
        }
        switch (type) {
            case 0:
                if (swOrder.isRefreshing()) {
                    swOrder.setRefreshing(false);
                }
                // A non-zero returnCode leaves the list as it was; only the spinner is stopped.
                if (returnCode == 0) {
                    JsonArray array = object.getAsJsonArray("data");
                    // A missing or empty data array clears orderList and hands it to the adapter,
                    // which then shows the empty view.
                    if (array != null && array.size() > 0) {
                        List<OrderBean> beans = GsonUtils.getObjectList(array.toString(), OrderBean.class);
                        setListData(pageNum == 1, beans);
                    } else {
                        orderList.clear();
                        myOrderListAdapter.setNewData(orderList);
                    }
                }
                break;
            case 1:
                if (returnCode == 0) {
                    // Reads data.requestData.prePayId into the prePayId field, adds fixed baseUrl
                    // and appId properties to the data object, and passes the serialized object to
                    // pay.
                    JsonObject jsonObject1 = object.getAsJsonObject("data");
                    jsonObject1.addProperty("baseUrl", "https://payment.example/silverw/appPayCenter");
                    jsonObject1.addProperty("appId", "YOUR_WECHAT_APP_ID");
                    JsonObject jsonObject2 = jsonObject1.getAsJsonObject("requestData");
                    prePayId = jsonObject2.get("prePayId").getAsString();
                    String orderInfo = GsonUtils.getGsonString(jsonObject1);
                    LogUtils.d(TAG, "orderInfo ======== " + orderInfo);
                    if (orderInfo != null) {
                        pay(orderInfo, prePayId);
                    }
                }
                break;
            case 2:
            case 3:
                // Both the pay-cancel reply (type 2) and the order-cancel reply (type 3) reload
                // the car list from page 1 on success; failures show the server message instead.
                if (returnCode == 0) {
                    pageNum = 1;
                    getModelListData();
                } else {
                    ToastUtils.showShort(returnMsg);
                }
                break;
            case 4:
                // The detail reply is converted to an OrderDetailBean and forwarded to fillData,
                // which opens ConfirmOrderActivity; a missing data object does nothing.
                if (returnCode == 0) {
                    JsonObject data = object.getAsJsonObject("data");
                    if (data != null) {
                        OrderDetailBean orderDetailBean = GsonUtils.jsonToBean(data.toString(), OrderDetailBean.class);
                        fillData(orderDetailBean);
                    }
                }
                break;
            case 5:
                if (returnCode == 0) {
                    // A missing data field counts as false. A true value means an unpaid order
                    // already exists, so a toast is shown instead of the change prompt.
                    boolean hasOrder = false;
                    if (object.has("data")) {
                        hasOrder = object.get("data").getAsBoolean();
                    }
                    if (hasOrder) {
                        ToastUtils.showShort(getResources().getString(R.string.epvuser_buycars_order_details_has_oder_no_pay));
                    } else {
                        if (deleteOrderDialog == null) {
                            deleteOrderDialog
                                    = new DeleteOrderDialog(getActivity(), R.style.common_dialog);
                        }
                        deleteOrderDialog.setMessage(getResources().getString(R.string.epvuser_buycars_order_details_car_change_dialog), "");
                        deleteOrderDialog.setNoClickListener(new DeleteOrderDialog.onOnclickListener() {
                            @Override
                            public void onNoClick() {
                                deleteOrderDialog.dismiss();
                            }

                            @Override
                            public void onYesOnclick(String flag) {
                                // Saves the orderNo stored by onChangeModel, then opens
                                // MainActivity with tagFlag 0.
                                ChangeCarUtils.getInstance().saveChart(orderNo);
                                Intent intent = new Intent(getActivity(), MainActivity.class);
                                intent.putExtra("tagFlag", 0);
                                startActivity(intent);
                                deleteOrderDialog.dismiss();
                            }
                        });
                        deleteOrderDialog.show();
                    }
                }
                break;
        }
    }

    /**
     * The null check on swOrder covers a failure reply that arrives when the view is not bound.
     */
    @Override
    public void onFailure(String interfaceCode, String returnMsg) {
        LoadingDialog.dismissDialog();
        if (swOrder != null && swOrder.isRefreshing()) {
            swOrder.setRefreshing(false);
        }
    }

    /**
     * Stores settleType as an int in SpUtils when it is present; Integer.parseInt throws
     * NumberFormatException if the text is not numeric. Then opens ConfirmOrderActivity with
     * completeflag true, using request code 13.
     */
    private void fillData(OrderDetailBean orderDetailBean) {
        String settleType = orderDetailBean.getSettleType();
        if (!StringUtils.isNullOrEmpty(settleType)) {
            int type = Integer.parseInt(settleType);
            SpUtils.put("settleType", type);
        }

        Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
        intent.putExtra("activeFlag", activeFlag);
        intent.putExtra("brandCode", orderDetailBean.getBrandCode());
        intent.putExtra("modelCode", orderDetailBean.getModelCode());
        intent.putExtra("promotionNo", orderDetailBean.getPromotionNo());
        intent.putExtra("orderNo", orderDetailBean.getOrderNo());
        intent.putExtra("completeflag", true);
        intent.putExtra("financialOrganization", orderDetailBean.getFinancialOrganization());
        intent.putExtra("markup", (double) 0);
        intent.putExtra("saleAmount", (double) 0);
        // Appending "" turns these values into String extras, so the receiving screen must read
        // them with getStringExtra.
        intent.putExtra("loanServiceFee", orderDetailBean.getLoanServiceFee() + "");
        intent.putExtra("appearanceColor", orderDetailBean.getAppearanceColor() + "");
        intent.putExtra("interiorColor", orderDetailBean.getInteriorColor() + "");
        intent.putExtra("loanFirstPayment", orderDetailBean.getLoanFirstPayment() + "");
        intent.putExtra("loanAmount", orderDetailBean.getLoanAmount() + "");
        intent.putExtra("loanTerm", orderDetailBean.getLoanTerm() + "\u4e2a\u6708");
        intent.putExtra("loanPerMonth", orderDetailBean.getLoanPerMonth() + "");
        intent.putExtra("marketPrice", orderDetailBean.getMarketPrice());
        intent.putExtra("depositAmount", orderDetailBean.getDepositAmount());
        intent.putExtra("purchasePrice", orderDetailBean.getPurchaseTaxAmount());
        intent.putExtra("totalPrices", orderDetailBean.getTotalPrices());
        intent.putExtra("customerMobile", orderDetailBean.getCustomerMobile());
        startActivityForResult(intent, 13);
    }

    /**
     * Sends the activeFlag, orderNo and promotionNo fields, so callers must set all three first;
     * the reply is handled as type 4 in onSuccess.
     */
    private void getOrderDetailsData() {
        Map<String, String> paramMap = MyApplication.getmParamMap();
        paramMap.put("activeFlag", activeFlag);
        paramMap.put("orderNo", orderNo);
        paramMap.put("promotionNo", promotionNo);
        NetWork.postRetrofit(getActivity(), TAG, "api/app/v1/order/ordersDetail", paramMap, this);
    }

    /**
     * Posts the same three fields as getOrderDetailsData to the confirmWinLottery path, with this
     * fragment as the callback.
     */
    private void getConfirmWinLottery() {
        Map<String, String> paramMap = MyApplication.getmParamMap();
        paramMap.put("activeFlag", activeFlag);
        paramMap.put("orderNo", orderNo);
        paramMap.put("promotionNo", promotionNo);
        NetWork.postRetrofit(getActivity(), TAG, "/api/app/epv-order/v1/order/confirmWinLottery", paramMap, this);
    }

    /**
     * In car mode it posts the customer id from SpUtils key "id" (empty if none) to myOrders; the
     * reply is type 0. In boutique mode it stops the spinner and reloads the boutique list
     * instead.
     */
    private void getModelListData() {
        if (orderState == 0) {
            String customerId = (String) SpUtils.get("id", "");
            Map<String, String> paramMap = MyApplication.getmParamMap();
            paramMap.put("customerId", customerId);
            NetWork.postRetrofit(getContext(), TAG, "api/app/v1/order/myOrders", paramMap, this);
        } else {
            if (swOrder.isRefreshing()) {
                swOrder.setRefreshing(false);
            }
            getBoutiqueList();
        }

    }

    private void initMyOrderListRecyclerView() {
        // A GridLayoutManager with span count 1 and vertical orientation lays items out in a
        // single column.
        GridLayoutManager recommendModelLayoutManager = new GridLayoutManager(mContext, 1);
        recommendModelLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMyOrder.setLayoutManager(recommendModelLayoutManager);
        // The adapter receives orderList itself, which setListData keeps in step with the
        // adapter's data.
        myOrderListAdapter = new MyOrderListAdapter(mContext, orderList);
        rvMyOrder.setAdapter(myOrderListAdapter);
        setEmptyView();
    }

    private void initBoutiqueAdapter() {
        rvMyOrderBoutiqueList.setLayoutManager(new LinearLayoutManager(getActivity()));
        boutiqueListAdapter = new MyBoutiqueListAdapter(mContext, boutiqueList);
        rvMyOrderBoutiqueList.setAdapter(boutiqueListAdapter);

        // The boutique adapter gets its own inflated empty view; one View instance cannot sit
        // under two parents, so the car list inflates another in setEmptyView.
        View view = View.inflate(mContext, R.layout.include_order_empty, null);
        boutiqueListAdapter.setEmptyView(view);
    }

    private void setEmptyView() {
        View view = View.inflate(mContext, R.layout.include_order_empty, null);
        myOrderListAdapter.setEmptyView(view);
    }

    /**
     * With refresh true the list and adapter are replaced by beans; otherwise beans are appended
     * only when non-empty. Fewer than 20 items ends load-more: 12 items calls
     * loadMoreEnd(refresh), while 20 or more calls loadMoreComplete.
     */
    private void setListData(boolean refresh, List<OrderBean> beans) {
        int count = beans == null ? 0 : beans.size();
        if (refresh) {
            orderList.clear();
            orderList.addAll(beans);
            myOrderListAdapter.setNewData(beans);
        } else {
            if (count > 0) {
                orderList.addAll(beans);
                myOrderListAdapter.addData(beans);
            }
        }
        if (count < 20) {
            myOrderListAdapter.loadMoreEnd(refresh);
        } else {
            myOrderListAdapter.loadMoreComplete();
        }
        llDot.removeAllViews();
        // One page dot per returned order. Example: 3 orders with density 2.0 give three dots,
        // each with 10 px side and top margins, and zero outer margins. A single order adds no
        // dots and sets a top margin of 15 × 2.0 = 30 px.
        int swDots = beans.size();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llDot.getLayoutParams();
        if (swDots > 1) {
            layoutParams.setMargins(0, 0, 0, 0);
            for (int i = 0; i < swDots; i++) {
                ImageView view = new ImageView(OrderFragment.this.getContext());
                LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layParams.setMargins((int) (5 * density), (int) (10 * density), (int) (5 * density), 0);
                view.setBackgroundResource(R.drawable.shape_dots_circle_hint);
                llDot.addView(view, layParams);
            }
            ((ImageView) llDot.getChildAt(0)).setBackgroundResource(R.drawable.shape_dots_circle_master);
        } else {
            layoutParams.setMargins(0, (int) (15 * density), 0, 0);
        }
    }

    /**
     * Sends orderNo and prePayId, both set by gotoPage before finishOrder led here; the reply is
     * handled as type 2 in onSuccess.
     */
    private void cancelOrder() {
        LoadingDialog.show(mContext, "");
        Map<String, String> paramMap = MyApplication.getmParamMap();
        paramMap.put("orderNo", orderNo);
        paramMap.put("prePayId", prePayId);
        NetWork.postRetrofit(getActivity(), TAG, "api/app/epv-payment/finance/pay/cancleOrderPay", paramMap, this);
    }

    /**
     * Sends the orderNo field and the customer name from SpUtils key "name" (empty if none); the
     * reply is type 3 in onSuccess.
     */
    private void deleteOrder() {
        LoadingDialog.show(mContext, "");
        Map<String, String> paramMap = MyApplication.getmParamMap();
        paramMap.put("orderNo", orderNo);

        String customerName = (String) SpUtils.get("name", "");
        paramMap.put("customerName", customerName);
        NetWork.postRetrofit(getActivity(), TAG, "api/app/epv-order/v1/order/advance/cancel", paramMap, this);
    }

    /**
     * A GET request with a fixed mac parameter; its reply (type 1 in onSuccess) builds the payment
     * payload and starts pay.
     */
    private void getFinanceOrderMessage(String orderNo) {
        Map<String, String> paramMap = MyApplication.getmParamMap();
        paramMap.put("orderNo", orderNo);
        paramMap.put("mac", "02-00-00-00-00-00");
        NetWork.getRetrofit(getActivity(), TAG, "api/app/epv-payment/finance/pay/getAdvanceOrderRequest", paramMap, this);
    }

    /**
     * Asks whether the customer already has an unpaid order; the boolean in the reply's data
     * decides, in onSuccess type 5, between a toast and the change-car prompt.
     */
    private void queryToBePaidOrder() {
        Map<String, String> paramMap = MyApplication.getmParamMap();
        paramMap.put("customerId", (String) SpUtils.get("id", ""));
        NetWork.postRetrofit(getActivity(), TAG, "api/app/epv-order/v1/order/queryToBePaidOrder", paramMap, this);
    }

    /**
     * Hands the payload to the payment SDK's MobileGateWay and maps its returnCode to payStatus:
     * "0000"→"1", "0009"→"3", "6310"→"2", anything else "0". Every outcome except "6310" opens
     * PaySuccessActivity.
     */
    private void pay(String orderInfo, String prePayId) {
        MobileGateWay mobileGateWay = new MobileGateWay();
        mobileGateWay.invokePayment(getActivity(), orderInfo, new GetDataCallBack() {
            @Override
            public void success(String s) {
                super.success(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.get("returnCode").toString();
                    LogUtils.d(TAG, "returnCode *** " + code);
                    switch (code) {
                        case "0000":
                            payStatus = "1";
                            break;
                        case "0009":
                            payStatus = "3";
                            break;
                        case "6310":
                            payStatus = "2";
                            break;
                        default:
                            payStatus = "0";
                            break;
                    }
                    // Status "2" returns before both completeUploadInfo and the content log line,
                    // so no result screen opens.
                    if (payStatus.equals("2")) {
                        return;
                    }
                    completeUploadInfo(prePayId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LogUtils.d(TAG, "content ======== " + s);
            }

            @Override
            public void failure() {
                // SDK failure is reported as payStatus "0" and still opens the result screen.
                payStatus = "0";
                completeUploadInfo(prePayId);
                super.failure();
            }
        });
    }

    /**
     * Reads the activeFlag, promotionNo, orderNo and payStatus fields as they stand when the
     * payment callback fires, plus the prePayId passed in.
     */
    private void completeUploadInfo(String prePayId) {
        Intent intent = new Intent(getActivity(), PaySuccessActivity.class);
        intent.putExtra("activeFlag", activeFlag);
        intent.putExtra("promotionNo", promotionNo);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("payStatus", payStatus);
        intent.putExtra("prePayId", prePayId);
        startActivity(intent);
    }

    private void initBoldFont() {
        Utils.setTextBold(textTitle, true);
    }

    private void finishOrder() {
        // Dialog type 5 with a single button that posts cancelOrder and then dismisses.
        ActivityStartOrEndDialog activityStartOrEndDialog = new ActivityStartOrEndDialog(getActivity(), R.style.Theme_AppCompat_Dialog, 5);
        activityStartOrEndDialog.setYesOnclickListener("\u8fd4\u56de", () -> {
            cancelOrder();
            activityStartOrEndDialog.dismiss();
        });
        activityStartOrEndDialog.show();
    }

    /**
     * Delivered on the main thread; only the message EVENT_BOUTIQUE_REFRESH_ORDER_LIST triggers a
     * boutique reload, and all other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMsgBean msgBean) {
        if ("EVENT_BOUTIQUE_REFRESH_ORDER_LIST".equals(msgBean.getMessage())) {
            getBoutiqueList();
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in initView, so no events reach a fragment whose views are
        // gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 11 (order details) and 13 (confirm order) reload the car list, and 12 (boutique
        // order state) reloads the boutique list; resultCode is not checked, so returning by back
        // still reloads.
        if (requestCode == 11 || requestCode == 13) {
            getModelListData();
        } else if (requestCode == 12) {
            getBoutiqueList();
        }
    }

    /**
     * Constants from ALL to REFUND follow the tab positions 0 to 5, and INVAID matches case 6.
     * getBoutiqueList turns each constant into an orderStatus request value.
     */
    private enum BoutiqueType {
        BOUTIQUE_TYPE_ALL,
        BOUTIQUE_TYPE_PAID,
        BOUTIQUE_TYPE_DELIVERED,
        BOUTIQUE_TYPE_MAIL,
        BOUTIQUE_TYPE_FINISH,
        BOUTIQUE_TYPE_REFUND,
        BOUTIQUE_TYPE_INVAID
    }
}
