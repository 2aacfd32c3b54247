/*
 * Shows one boutique order: it loads the order by the number passed in the intent and fills in the
 * status header, amounts, payment row, delivery address and the list of items. The type extra
 * picks the first header layout, and the loaded order status then replaces it, so later button
 * handling follows the server's status. Unpaid orders show a 30-minute countdown from creation and
 * pay through MobileGateWay; the result is then checked by polling on a Handler until attemptCount
 * runs out. Other states offer the evaluation screen. Item callbacks open the booking calendar,
 * skip installation or open product pages, and each install change is posted and merged back into
 * the adapter by sub-order number.
 */
package cn.fenvatro.yqcx.mobile.epvuser.myorder.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.activity.BoutiqueActiveDetailActivity;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.activity.BoutiqueDetailActivity;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.activity.BoutiquePayResultActivity;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.activity.EvaluateActivity;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.model.BoutiqueOrderNoBean;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.model.BoutiquePayResult;
import cn.fenvatro.yqcx.mobile.epvuser.event.EventBusMsgBean;
import cn.fenvatro.yqcx.mobile.epvuser.myorder.adapter.BoutiqueOrderDetailAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.myorder.model.BoutiqueDetailBean;
import cn.fenvatro.yqcx.mobile.epvuser.myorder.model.BoutiqueOrderBookDateBean;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.CallbackListener;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.CommonCallBack;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.utils.CommonUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.LogUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;
import cn.fenvatro.yqcx.mobile.epvuser.widget.NiceImageView;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.BottomShowCalendarPickerDialog;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.BottomShowReceiveAddressDialog;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.BoutiqueOrderEndDialog;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.CommonDialog;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.LoadingDialog;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.PayLoadingDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qiniu.android.utils.StringUtils;
import com.sellelio.paysdk.inter.GetDataCallBack;
import com.sellelio.paysdk.util.MobileGateWay;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;

import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.LocalDate;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 精品订单详情
 */
public class BoutiqueOrderStateActivity extends BaseActivity implements CallbackListener {
    public static final String IMG = "IMAGE";
    /**
     * Intent extra key for the order number that getDetails() sends as boutiqueOrderNo.
     */
    public static String ORDER_NUMBER = "ORDER_NUMBER";
    /**
     * Intent extra key for the status code that picks the first header layout in showUI(). "10" is
     * the unpaid case that gets the countdown.
     */
    public static String TYPE = "TYPE";
    /**
     * Intent extra key. When true for an unpaid order, no countdown runs and the expired dialog
     * appears as soon as the details arrive.
     */
    public static String ISEND = "ISEND";
    @BindView(R.id.image_title_bar_back)
    ImageView imageTitleBarBack;
    @BindView(R.id.text_title_bar_name)
    TextView textTitleBarName;
    @BindView(R.id.text_title_bar_confirm)
    TextView textTitleBarConfirm;
    @BindView(R.id.text_title_order_count_down)
    TextView textTitleOrderCountDown;
    @BindView(R.id.layout_receive)
    LinearLayout layoutReceive;
    @BindView(R.id.rl_boutique_order_pay_state)
    RelativeLayout rlBoutiqueOrderPayState;
    @BindView(R.id.rl_epvuse_boutique_order_pay_time)
    RelativeLayout rlOrderPayTime;
    @BindView(R.id.text_epvuser_boutique_order_code)
    TextView textEpvuserBoutiqueOrderCode;
    @BindView(R.id.text_epvuser_boutique_order_pay_time)
    TextView textEpvuserBoutiqueOrderPayTime;
    @BindView(R.id.text_epvuser_boutique_order_pay_model)
    TextView textEpvuserBoutiqueOrderPayModel;
    @BindView(R.id.recycleview_boutique_detail)
    RecyclerView recycleviewBoutique;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.text_epvuser_buycars_order_boutique_order_money)
    TextView textEpvuserBuycarsOrderBoutiqueOrderMoney;
    @BindView(R.id.text_epvuser_boutique_order_time)
    TextView textEpvuserBoutiqueOrderTime;
    @BindView(R.id.text_epvuser_boutique_order_address)
    TextView textEpvuserBoutiqueOrderAddress;
    @BindView(R.id.text_epvuser_boutique_order_address_name_and_phone)
    TextView textEpvuserBoutiqueOrderAddressNameAndPhone;

    @BindView(R.id.btn_detail_cancel)
    Button btnDetailCancel;

    @BindView(R.id.rl_detail_buy_now)
    RelativeLayout rlDetailBuyNow;
    @BindView(R.id.text_detail_buy_now)
    TextView textDetailBuyNow;
    @BindView(R.id.image_detail_red_point)
    NiceImageView imageDetailRedPoint;
    @BindView(R.id.text_epvuser_boutique_order_tips)
    TextView textEpvuserBoutiqueOrderTips;
    @BindView(R.id.ll_order_bg)
    LinearLayout llOrderBg;

    @BindView(R.id.bottom_linear)
    LinearLayout bottomLinear;

    @BindView(R.id.text_epvuser_buycars_order_boutique_order_reduce_money)
    TextView textEpvuserOrderReduceMoney;

    @BindView(R.id.ll_epvuser_boutique_reduce_box)
    LinearLayout llEpvuserBoutiqueReduceBox;
    /**
     * Read once from the intent in initView(). It is checked only when the intent type is "10".
     */
    private boolean isEnd;
    /**
     * Status code that drives showUI() and the buy-now button. It comes from the intent first and
     * is replaced by boutiqueDetailBean.getOrderStatus() once the details load.
     */
    private String type;
    /**
     * Passed to EvaluateActivity as its TYPE. It is set to "0" when an evaluation is due and to
     * "1" when one already exists.
     */
    private String isEvaluate = "0";
    /**
     * Order number taken from the intent. It is used only to request the details.
     */
    private String orderNumber;
    /**
     * 用来判断精品是否过期
     */
    private Disposable disposable;

    /**
     * Order number returned by the server. It stays empty until the details load, and the cancel
     * and pay buttons do nothing while it is empty.
     */
    private String orderNo = "";
    /**
     * Pre-pay id from the payment request response. getPayResult() sends it with every poll.
     */
    private String prePayId;
    /**
     * Result code passed to BoutiquePayResultActivity: "0" failed or unknown, "1" succeeded, "2"
     * cancelled or failed by the server, "3" still processing.
     */
    private String payStatus = "0";
    /**
     * Runs the delayed payment queries on the main thread. onDestroy clears it so that no poll
     * fires after the screen is gone.
     */
    private Handler handler = new Handler();
    /**
     * Queries left before polling gives up. It is reset to 10 after each final outcome so that the
     * next payment starts with a full budget.
     */
    private int attemptCount = 10;
    /**
     * 详情数据
     */
    private BoutiqueDetailBean boutiqueDetailBean;
    /**
     * 详情列表
     */
    private List<BoutiqueDetailBean.BoutiqueDetailListBean> boutiqueDetailListBeanList;

    private BoutiqueOrderDetailAdapter boutiqueOrderDetailAdapter;

    /**
     * 预约时间日期选择dialog
     */
    private BottomShowCalendarPickerDialog dialog;
    /**
     * 预约时间选择
     */
    private BoutiqueOrderBookDateBean.BoutiqueOrderBookTimeBean bookTimeBean;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_epvuser_boutique_order_state;
    }

    @Override
    protected void initView() {
        // Registers for EventBus so that onEvent can receive the time chosen in the calendar
        // dialog.
        registerEventBus();
        // The activity has to be started with extras. getExtras() returns null otherwise, and the
        // reads below would throw.
        Bundle bundle = getIntent().getExtras();
        type = bundle.getString(TYPE);
        isEnd = bundle.getBoolean(ISEND);
        orderNumber = bundle.getString(ORDER_NUMBER);
        Utils.setTextBold(textTitleBarName, true);
        Utils.setTextBold(textEpvuserBoutiqueOrderTips, true);
        Utils.setTextBold(textDetailBuyNow, true);
        recycleviewBoutique.setLayoutManager(new LinearLayoutManager(this));
        //禁止滑动
        recycleviewBoutique.setNestedScrollingEnabled(false);
        // The adapter gets its rows later through setNewData in initDetailsData().
        boutiqueOrderDetailAdapter = new BoutiqueOrderDetailAdapter(mContext, boutiqueDetailListBeanList);
        recycleviewBoutique.setAdapter(boutiqueOrderDetailAdapter);
        //适配器设置空view
        View emptyView = View.inflate(mContext, R.layout.include_order_empty, null);
        boutiqueOrderDetailAdapter.setEmptyView(emptyView);
        // Row callbacks from the adapter: book an install date, skip installation, show the
        // delivery address, or open the product page.
        boutiqueOrderDetailAdapter.setOnClickListener(new BoutiqueOrderDetailAdapter.OnClickListener() {

            @Override
            public void onBookDateClickListener(BoutiqueDetailBean.BoutiqueDetailListBean boutiqueDetailListBean) {
                Calendar calendar = Calendar.getInstance();
                // Calendar.MONTH counts from 0, so one is added to send 1-based months; January is
                // sent as "1". The calendar opens on the current month.
                String year = calendar.get(Calendar.YEAR) + "";
                String currentMouth = (calendar.get(Calendar.MONTH) + 1) + "";
                getDetails(boutiqueDetailListBean, year, currentMouth);
            }

            @Override
            public void onNoInstallClickListener(BoutiqueDetailBean.BoutiqueDetailListBean boutiqueDetailListBean) {
                // A Gson round trip copies the row, so the shown item is not changed until the
                // server accepts the update and upDateAdapter swaps it in.
                BoutiqueDetailBean.BoutiqueDetailListBean boutiqueDetailListBean1 = new Gson().fromJson(new Gson().toJson(boutiqueDetailListBean), BoutiqueDetailBean.BoutiqueDetailListBean.class);
                boutiqueDetailListBean1.setInstallMethod(4);
                // The booking date and times are cleared so that the install request carries only
                // the new method.
                boutiqueDetailListBean1.setPreInstallDate(null);
                boutiqueDetailListBean1.setPreInstallStartTime(null);
                boutiqueDetailListBean1.setPreInstallEndTime(null);
                boutiqueInstall(boutiqueDetailListBean1);
            }

            @Override
            public void onStatusClickListener(BoutiqueDetailBean.BoutiqueDetailListBean boutiqueDetailListBean) {
                // The address popup opens only for a status-30 row that uses transport "2" and has
                // its own address while the order as a whole has none. Otherwise the tap does
                // nothing.
                if (boutiqueDetailListBean.getOrderStatus() == 30
                        && TextUtils.isEmpty(boutiqueDetailBean.getAddress())
                        && !TextUtils.isEmpty(boutiqueDetailListBean.getAddress())
                        && "2".equals(boutiqueDetailListBean.getTransportMethod())) {
                    Map<String, String> map = new HashMap<>();
                    map.put("receiveName", boutiqueDetailListBean.getReceiveName());
                    map.put("receivePhone", boutiqueDetailListBean.getReceivePhoneNo());
                    // Empty parts are skipped, so a blank region name simply drops out of the
                    // address string.
                    map.put("address", (TextUtils.isEmpty(boutiqueDetailListBean.getProvinceName()) ? "" : boutiqueDetailListBean.getProvinceName())
                            + (TextUtils.isEmpty(boutiqueDetailListBean.getCityName()) ? "" : boutiqueDetailListBean.getCityName())
                            + (TextUtils.isEmpty(boutiqueDetailListBean.getRegionName()) ? "" : boutiqueDetailListBean.getRegionName())
                            + (!TextUtils.isEmpty(boutiqueDetailListBean.getAddress()) ? boutiqueDetailListBean.getAddress() : ""));
                    BottomShowReceiveAddressDialog bottomShowReceiveAddressDialog = new BottomShowReceiveAddressDialog(mContext, map);
                    bottomShowReceiveAddressDialog.show();
                    bottomShowReceiveAddressDialog.setCanceledOnTouchOutside(true);
                }
            }

            @Override
            public void onClickItem(BoutiqueDetailBean.BoutiqueDetailListBean boutiqueDetailListBean) {
                jumpDetail(boutiqueDetailListBean, true);
            }
        });

        // Tapping a whole row routes by product category. The item-level callback above always
        // opens the plain boutique detail.
        boutiqueOrderDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the adapter's current data, so it reflects any merge done
                // by upDateAdapter.
                BoutiqueDetailBean.BoutiqueDetailListBean data = (BoutiqueDetailBean.BoutiqueDetailListBean) boutiqueOrderDetailAdapter.getData().get(position);

                jumpDetail(data, false);
            }
        });
        // Runs twice: first with the intent type, so the header appears at once, and again in
        // initDetailsData with the server status.
        showUI();
        getDetails();
    }

    /**
     * 跳转详情页
     *
     * @param itemBean
     * @param isBoutique 是精品详情还是从精品详情跳转过来的 配装跳精品详情
     */
    private void jumpDetail(BoutiqueDetailBean.BoutiqueDetailListBean itemBean, boolean isBoutique) {
        Bundle bundle = new Bundle();
        // Categories "0" and "3" open BoutiqueDetailActivity by boutique code. "1" and "2" open
        // BoutiqueActiveDetailActivity by promotion number, and "2" also adds type 7. Any other
        // category does nothing.
        if (!isBoutique) {
            if ("0".equals(itemBean.getProductCategory()) || "3".equals(itemBean.getProductCategory())) {
                bundle.putString(BoutiqueDetailActivity.BOUTIQUE_CODE, itemBean.getBoutiqueCode());
                startActivity(BoutiqueDetailActivity.class, bundle);
            } else if ("1".equals(itemBean.getProductCategory()) || "2".equals(itemBean.getProductCategory())) {
                if ("2".equals(itemBean.getProductCategory())) {
                    bundle.putInt("type", 7);
                }
                bundle.putString(BoutiqueActiveDetailActivity.PORMOTION_NUMBER, itemBean.getPromotionNo());
                startActivity(BoutiqueActiveDetailActivity.class, bundle);
            }
        } else {
            bundle.putString(BoutiqueDetailActivity.BOUTIQUE_CODE, itemBean.getBoutiqueCode());
            startActivity(BoutiqueDetailActivity.class, bundle);
        }
    }

    /**
     * 更新适配器数据
     *
     * @param boutiqueDetailListBean
     */
    private void upDateAdapter(BoutiqueDetailBean.BoutiqueDetailListBean boutiqueDetailListBean) {
        // Edits the adapter's own list in place and then hands it back through setNewData, so the
        // list object is not replaced.
        List<BoutiqueDetailBean.BoutiqueDetailListBean> boutiqueDetailListBeans = boutiqueOrderDetailAdapter.getData();
        for (int i = 0; i < boutiqueDetailListBeans.size(); i++) {
            // Rows are matched by boutiqueOrderNoSub. Every top-level and child row needs a
            // non-null sub number, because equals is called on it.
            if (boutiqueDetailListBeans.get(i).getBoutiqueOrderNoSub().equals(boutiqueDetailListBean.getBoutiqueOrderNoSub())) {
                // The shown item's name and picture are copied onto the server result before the
                // swap, so those two fields stay as displayed.
                boutiqueDetailListBean.setBoutiqueName(boutiqueDetailListBeans.get(i).getBoutiqueName());
                boutiqueDetailListBean.setItemPicStr(boutiqueDetailListBeans.get(i).getItemPicStr());
                boutiqueDetailListBeans.set(i, boutiqueDetailListBean);
            }
            // When the top-level row has just been replaced, get(i) returns the new object, so the
            // child list scanned here is the replacement's.
            if (boutiqueDetailListBeans.get(i).getBoutiqueDetailChildList() != null) {
                for (int j = 0; j < boutiqueDetailListBeans.get(i).getBoutiqueDetailChildList().size(); j++) {
                    BoutiqueDetailBean.BoutiqueDetailListBean detailListBean = boutiqueDetailListBeans.get(i).getBoutiqueDetailChildList().get(j);
                    if (detailListBean.getBoutiqueOrderNoSub().equals(boutiqueDetailListBean.getBoutiqueOrderNoSub())) {
                        boutiqueDetailListBean.setBoutiqueName(detailListBean.getBoutiqueName());
                        boutiqueDetailListBean.setItemPicStr(detailListBean.getItemPicStr());
                        boutiqueDetailListBeans.get(i).getBoutiqueDetailChildList().set(j, boutiqueDetailListBean);
                    }
                }
            }
        }
        boutiqueOrderDetailAdapter.setNewData(boutiqueDetailListBeans);
    }

    private void showUI() {
        // type must not be null here, because a switch on a null String throws
        // NullPointerException. Codes not listed leave the views unchanged.
        switch (type) {
            case "10"://待支付订单
                textTitleBarName.setText(R.string.epvuser_boutique_order_to_be_paid);
                textTitleOrderCountDown.setVisibility(View.VISIBLE);
                llOrderBg.setBackgroundResource(R.drawable.ic_epvuser_page_order_blue);
                textDetailBuyNow.setText(R.string.epvuser_buycars_order_continue_pay);
                // Unpaid orders hide the pay-time row here. initDetailsData shows it again if the
                // order has payment records.
                rlOrderPayTime.setVisibility(View.GONE);
                bottomLinear.setVisibility(View.VISIBLE);
                break;
            case "20"://已支付订单
                textTitleBarName.setText(R.string.epvuser_boutique_order_paid);
                bottomLinear.setVisibility(View.GONE);
                llOrderBg.setBackgroundResource(R.drawable.ic_epvuser_page_order_blue);
                break;
            case "30"://已发货订单
                textTitleBarName.setText(R.string.epvuser_boutique_ordre_delivered);
                bottomLinear.setVisibility(View.GONE);
                llOrderBg.setBackgroundResource(R.drawable.ic_epvuser_page_order_blue);
                break;
            // Unlike the other states, "40" leaves bottomLinear as it was, so the evaluation
            // button set later in initDetailsData can stay visible.
            case "40"://已完成订单
                textTitleBarName.setText(R.string.epvuser_boutique_order_finish);
                llOrderBg.setBackgroundResource(R.drawable.ic_epvuser_page_order_green);
                break;
            case "50"://邮寄中订单
                textTitleBarName.setText(R.string.epvuser_boutique_order_mail);
                bottomLinear.setVisibility(View.GONE);
                llOrderBg.setBackgroundResource(R.drawable.ic_epvuser_page_order_blue);
                break;
            case "60"://已失效订单
                textTitleBarName.setText(R.string.epvuser_boutique_order_valid);
                bottomLinear.setVisibility(View.GONE);
                llOrderBg.setBackgroundResource(R.drawable.ic_epvuser_page_order_gray);
                break;
            case "70"://待退款订单
                textTitleBarName.setText(R.string.epvuser_boutique_order_refund);
                bottomLinear.setVisibility(View.GONE);
                llOrderBg.setBackgroundResource(R.drawable.ic_epvuser_page_order_blue);
                break;
            default:
                break;
        }

    }

    /**
     * 精品订单详情
     */
    private void getDetails() {
        Map<String, String> map = new HashMap<>();
        map.put("boutiqueOrderNo", orderNumber);
        GetRequest getRequest = NetWork.get("/api/app/epv-order/boutique/order/getDetails").params(map);
        // The result goes to initDetailsData on success. Error handling is left to CommonCallBack.
        getRequest.execute(new CommonCallBack<BoutiqueDetailBean>(this, true) {
            @Override
            protected void _onSuccess(BoutiqueDetailBean data) {
                initDetailsData(data);
            }
        });
    }

    /**
     * 数据处理
     *
     * @param boutiqueDetailBean
     */
    private void initDetailsData(BoutiqueDetailBean boutiqueDetailBean) {
        this.boutiqueDetailBean = boutiqueDetailBean;
        // This check runs before type is overwritten below, so whether the countdown starts
        // depends on the intent's type rather than the server status.
        if ("10".equals(type)) {
            if (isEnd) {
                // The order is already known to be expired, so the header shows zero and the
                // return-only dialog opens without a countdown.
                textTitleOrderCountDown.setText(getString(R.string.epvuser_boutique_cuount_down) + " " + "00:00:00");
                showEndTimeDialog();
            } else {
                countDownTimer();
            }
        }
        boutiqueDetailListBeanList = boutiqueDetailBean.getBoutiqueDetailList();
        boutiqueOrderDetailAdapter.setNewData(boutiqueDetailListBeanList);
        // Example: a screen opened with "10" for an order the server reports as "20" switches to
        // the paid header, hides the pay bar, and sends later buy-now taps to the evaluation
        // branch.
        type = boutiqueDetailBean.getOrderStatus();
        String reduceAmount = boutiqueDetailBean.getReduceAmount();
        // The reduction box is shown only when the amount parses above zero, so "0" or "0.00"
        // leave it as it was. A non-numeric value would make parseDouble throw
        // NumberFormatException.
        if (!StringUtils.isNullOrEmpty(reduceAmount) && Double.parseDouble(reduceAmount) > 0) {
            llEpvuserBoutiqueReduceBox.setVisibility(View.VISIBLE);
            textEpvuserOrderReduceMoney.setText("¥" + Utils.parse(reduceAmount));
        }
        showUI();
        orderNo = boutiqueDetailBean.getBoutiqueOrderNo();
        textEpvuserBoutiqueOrderCode.setText(orderNo);
        //只显示第一条支付信息
        if (boutiqueDetailBean.getOrderPlanMainList() != null
                && boutiqueDetailBean.getOrderPlanMainList().size() > 0) {
            // This can make the pay-time row visible again after showUI hid it for type "10".
            rlBoutiqueOrderPayState.setVisibility(View.VISIBLE);
            rlOrderPayTime.setVisibility(View.VISIBLE);
            textEpvuserBoutiqueOrderPayTime.setText(boutiqueDetailBean.getOrderPlanMainList().get(0).getReceiptDate());
            textEpvuserBoutiqueOrderPayModel.setText(boutiqueDetailBean.getOrderPlanMainList().get(0).getReceiptMethodName());
        }
        textEpvuserBuycarsOrderBoutiqueOrderMoney.setText("¥" + Utils.parse("" + boutiqueDetailBean.getActualPayment()));
        textEpvuserBoutiqueOrderTime.setText(boutiqueDetailBean.getOrderDate());
        // The receiver block appears only for orders with an order-level address. Item-level
        // addresses use the popup in onStatusClickListener instead.
        if (!TextUtils.isEmpty(boutiqueDetailBean.getAddress())) {
            layoutReceive.setVisibility(View.VISIBLE);
            textEpvuserBoutiqueOrderAddress.setText((TextUtils.isEmpty(boutiqueDetailBean.getProvinceName()) ? "" : boutiqueDetailBean.getProvinceName())
                    + (TextUtils.isEmpty(boutiqueDetailBean.getCityName()) ? "" : boutiqueDetailBean.getCityName())
                    + (TextUtils.isEmpty(boutiqueDetailBean.getRegionName()) ? "" : boutiqueDetailBean.getRegionName())
                    + (!TextUtils.isEmpty(boutiqueDetailBean.getAddress()) ? boutiqueDetailBean.getAddress() : ""));
            textEpvuserBoutiqueOrderAddressNameAndPhone.setText(boutiqueDetailBean.getReceiveName() + "  " + boutiqueDetailBean.getReceivePhoneNo());
        }
        // For any non-unpaid order, the bottom button becomes "evaluate now" with a red dot when
        // status is "0" and evaluation is allowed, or "read evaluation" when status is "1". The
        // cancel button is hidden in both cases.
        if (!"10".equals(type)) {
            if ("0".equals(boutiqueDetailBean.getAppraisesStatus()) && boutiqueDetailBean.isAppraises()) {
                isEvaluate = "0";
                btnDetailCancel.setVisibility(View.GONE);
                bottomLinear.setVisibility(View.VISIBLE);
                textDetailBuyNow.setText(R.string.epvuser_boutique_immediate_evaluation);
                imageDetailRedPoint.setVisibility(View.VISIBLE);
            } else if ("1".equals(boutiqueDetailBean.getAppraisesStatus())) {
                isEvaluate = "1";
                btnDetailCancel.setVisibility(View.GONE);
                bottomLinear.setVisibility(View.VISIBLE);
                imageDetailRedPoint.setVisibility(View.GONE);
                textDetailBuyNow.setText(R.string.epvuser_boutique_read_evluate);
            }
        }
    }

    /**
     * 倒计时
     */
    private void countDownTimer() {
        // Nothing happens without details or a creation date, so the countdown needs
        // initDetailsData to have stored boutiqueDetailBean first.
        if (boutiqueDetailBean == null || StringUtils.isNullOrEmpty(boutiqueDetailBean.getCreateDate())) {
            return;
        }

        Calendar ca = Calendar.getInstance();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            ca.setTime(sdf.parse(boutiqueDetailBean.getCreateDate()));
            // The deadline is creation time plus 1,800,000 ms. Example: created at 10:00:00 and
            // opened at 10:12:30 leaves 1,050,000 ms, which is 17 min 30 s.
            long afterTime = (ca.getTimeInMillis() + 30 * 60 * 1000) - System.currentTimeMillis(); //30分钟后的时间毫秒数

            // Once the deadline has passed, no timer starts and no dialog is shown on this path.
            if (afterTime <= 0) {
                return;
            }

            CommonUtils.countDown(afterTime).subscribe(new CommonUtils.TimeSubscbscriber<Long>() {
                @Override
                public void onNext(Long aLong) {
                    // Each tick's value is taken as whole seconds left and multiplied by 1000 for
                    // the formatter. For example, 1050 gives 1,050,000 ms.
                    if (aLong >= 0) {
                        SimpleDateFormat formatter = new SimpleDateFormat(getString(R.string.epvuser_boutique_format));
                        String time = formatter.format(aLong * 1000);
                        textTitleOrderCountDown.setText(getString(R.string.epvuser_boutique_cuount_down) + " " + time);
                    }
                    // A tick of exactly 0 passes both checks: the formatted text is replaced with
                    // all zeros, the subscription stops, and the expiry dialog opens.
                    if(aLong <= 0){
                        textTitleOrderCountDown.setText(getString(R.string.epvuser_boutique_cuount_down) + " " + "00:00:00");
                        disposable.dispose();
                        showEndTimeDialog();
                    }
                }

                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    // The subscription is kept so that the zero tick and onDestroy can stop it.
                    disposable = d;
                }

            });

        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * 已超失效时间  弹出dialog
     */
    private void showEndTimeDialog() {
        //过期
        BoutiqueOrderEndDialog boutiqueOrderEndDialog = new BoutiqueOrderEndDialog(this,
                R.style.Theme_AppCompat_Dialog, 0);
        // The dialog cannot be dismissed by touching outside it, so the return button is the only
        // way out.
        boutiqueOrderEndDialog.setCanceledOnTouchOutside(false);
        // The return button tells listeners to refresh the order list, reports RESULT_OK to the
        // caller, and closes this screen.
        boutiqueOrderEndDialog.setYesOnclickListener(getString(R.string.epvuser_common_btn_return), () -> {
            //更新state
            EventBus.getDefault().post(new EventBusMsgBean("EVENT_BOUTIQUE_REFRESH_ORDER_LIST"));
            //返回列表刷新数据
            setResult(Activity.RESULT_OK);
            finish();
        });
        boutiqueOrderEndDialog.show();
    }

    @Override
    protected void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        // A null token removes every pending query, so sendQueryRequest cannot run after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick({R.id.btn_detail_cancel, R.id.image_title_bar_back, R.id.rl_detail_buy_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_detail_cancel:
                // The cancel confirmation is offered only after the details have loaded and set
                // orderNo.
                if (!StringUtils.isNullOrEmpty(orderNo)) {
                    //跳出提示框
                    CommonDialog dialog = new CommonDialog(this,
                            R.style.Theme_AppCompat_Dialog);
                    dialog.setTitle(getResources().getString(R.string.epvuser_buycars_confirm_order_cancel_or_not));
                    dialog.setYesOnclickListener("确定", () -> {
                        //取消订单
                        orderCancel(boutiqueDetailBean.getReturnPayNo());
                        dialog.dismiss();
                    });
                    dialog.setNoOnclickListener("取消", dialog::dismiss);
                    dialog.show();
                }
                break;
            case R.id.image_title_bar_back:
                // RESULT_OK is returned even on a plain back tap, so the caller can refresh its
                // list every time.
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case R.id.rl_detail_buy_now:
                // After loading, type holds the server status, so only a status of "10" pays.
                // Every other status opens EvaluateActivity.
                switch (type) {
                    case "10":
                        //去支付
                        if (!StringUtils.isNullOrEmpty(orderNo)) {
                            getFinanceOrderMessage();
                        }
                        break;
                    default:
                        if (boutiqueDetailBean != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString(EvaluateActivity.TYPE, isEvaluate);
                            bundle.putString(EvaluateActivity.BOUTIQUE_INSTALL_METHOD, boutiqueDetailBean.getInstallMethod() + "");
                            bundle.putString(EvaluateActivity.BOUTIQUE_TRANSPORT_METHOD, boutiqueDetailBean.getTransportMethod());
                            bundle.putString(EvaluateActivity.BOUTIQUE_SUB_CODE, boutiqueDetailBean.getBoutiqueOrderNo() + "");
                            Intent intent = new Intent(this, EvaluateActivity.class);
                            intent.putExtras(bundle);
                            // Request code 1 is what onActivityResult checks before reloading the
                            // details.
                            startActivityForResult(intent, 1);
                        }
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The order is reloaded after a successful evaluation so that the button switches to "read
        // evaluation".
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            getDetails();
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onSuccess(String interfaceName, int code, JsonObject success, String msg) {

    }

    @Override
    public void onFailure(String interfaceName, String error) {

    }

    /**
     * 取消订单
     */
    private void orderCancel(String prePayId) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("prePayId", prePayId);
        // On success the user sees a toast, RESULT_OK is set and the screen closes. Failures are
        // left to CommonCallBack.
        PostRequest postRequest = NetWork.post("api/app/epv-payment/finance/pay/cancleOrderPay").params(map);
        postRequest.execute(new CommonCallBack<String>(this, true) {
            @Override
            protected void _onSuccess(String s) {
                Toast.makeText(BoutiqueOrderStateActivity.this, "取消成功", Toast.LENGTH_SHORT).show();
                //订单取消之后，返回列表刷新数据
                setResult(Activity.RESULT_OK);
                finish();
            }
        });

    }

    /**
     * 获取支付请求参数
     */
    private void getFinanceOrderMessage() {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("mac", "A0-88-B4-B2-A0-55");
        GetRequest request = NetWork.get("api/app/epv-payment/finance/pay/getAdvanceOrderRequest").params(map);
        request.execute(new CommonCallBack<BoutiqueOrderNoBean>(this, true) {
            @Override
            protected void _onSuccess(BoutiqueOrderNoBean data) {
                // The app id is set on the response object before it is serialized for the payment
                // gateway.
                data.setAppId("YOUR_WECHAT_APP_ID");//跳转id
                // Saved so that every later getPayResult query can identify this payment.
                prePayId = data.getRequestData().getPrePayId();
                // The whole response, including the app id set above, is passed to invokePayment
                // as one JSON string.
                pay(new Gson().toJson(data));
            }
        });
    }

    /**
     * 支付
     *
     * @param data
     */
    private void pay(String data) {
        MobileGateWay mobileGateWay = new MobileGateWay();
        mobileGateWay.invokePayment(this, data, new GetDataCallBack() {
            @Override
            public void success(String string) {
                super.success(string);
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    //打印支付结果
                    String code = jsonObject.get("returnCode").toString();
                    LogUtils.d(TAG, "returnCode *** " + code);
                    switch (code) {
                        case "0000"://支付成功
                            payStatus = "1";
                            PayLoadingDialog.show(BoutiqueOrderStateActivity.this);
                            //发送查询请求
                            sendQueryResultDelay3Sec();
                            break;
                        case "6310"://已取消
                            // A cancelled payment only records "2". It opens no result screen and
                            // leaves the user on this order.
                            payStatus = "2";
                            break;
                        case "0009"://处理中
                            payStatus = "3";
                            //显示动画并继续查询
                            PayLoadingDialog.show(BoutiqueOrderStateActivity.this);
                            //发送查询请求
                            sendQueryResultDelay3Sec();
                            break;
                        default://支付失败
                            payStatus = "0";
                            // A gateway failure opens the result screen at once and resets the
                            // poll budget.
                            attemptCount = 10;
                            goPayResult();
                            // LoadingDialog is dismissed here as well as PayLoadingDialog, which
                            // goes away in goPayResult.
                            LoadingDialog.dismissDialog();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure() {
                super.failure();
                // The SDK's failure callback counts as a failed payment and opens the result
                // screen.
                payStatus = "0";
                goPayResult();

            }
        });
    }

    //延迟2秒后查询支付结果
    private void sendQueryResultDelay3Sec() {
        // Queries are posted on the shared handler with a 2000 ms delay, so onDestroy can cancel
        // any that are still waiting.
        handler.postDelayed(() -> sendQueryRequest(), 2000L);
    }

    private void sendQueryRequest() {
        // From a full budget of 10, the calls at counts 10 down to 1 each send one query. The next
        // call finds 0, resets the budget, and reports "0", for at most 10 queries about 2 s
        // apart.
        if (attemptCount > 0) {
            attemptCount--;
            //查询请求
            getPayResult();
            LogUtils.d(TAG, "attemptCount === " + attemptCount);
        } else {
            attemptCount = 10;
            payStatus = "0";
            goPayResult();
            LogUtils.d(TAG, "attemptCount1 === " + attemptCount);
        }
    }

    /**
     * 查询支付接口
     */
    private void getPayResult() {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("prePayId", prePayId);
        PostRequest postRequest = NetWork.post("api/app/epv-payment/finance/pay/getPayResult").params(map);
        postRequest.execute(new CommonCallBack<String>(this, false) {
            @Override
            protected void _onSuccess(String s) {
                //判断支付结果
                BoutiquePayResult boutiquePayResult = new Gson().fromJson(s, BoutiquePayResult.class);
                // getData() must be non-null, because a switch on a null String throws
                // NullPointerException.
                String payRsultStatus = boutiquePayResult.getData();
                // Status texts are compared literally. "处理成功" and "处理失败" stop polling; "处理中"
                // and any other text schedule another query until attemptCount runs out, as does a
                // query that fails.
                switch (payRsultStatus) {
                    case "处理中":
                        sendQueryResultDelay3Sec();
                        break;
                    case "处理成功":
                        payStatus = "1";
                        // A success is final: the budget is reset and the result screen opens with
                        // status "1".
                        attemptCount = 10;
                        goPayResult();
                        break;
                    case "处理失败":
                        // A server-side failure is reported with the same code "2" as a cancelled
                        // payment.
                        payStatus = "2";
                        attemptCount = 10;
                        goPayResult();
                        break;
                    default:
                        payStatus = "0";
                        sendQueryResultDelay3Sec();
                        break;
                }
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                // A failed query is retried after the same delay and uses up one attempt.
                sendQueryResultDelay3Sec();
            }
        });
    }

    /**
     * 跳转到支付结果界面
     */
    private void goPayResult() {
        // This screen stays open under the result screen. Only the pay loading dialog is closed.
        PayLoadingDialog.dismissDialog();
        Bundle bundle = new Bundle();
        bundle.putString(BoutiquePayResultActivity.PAYSTATE, payStatus);
        bundle.putString(BoutiquePayResultActivity.ORDERNO, orderNo);
        startActivity(BoutiquePayResultActivity.class, bundle);
    }

    /**
     * 精品预约时间安装
     *
     * @param boutiqueDetailListBean
     */
    private void getDetails(BoutiqueDetailBean.BoutiqueDetailListBean boutiqueDetailListBean, String year, String month) {
        //精品预约日历逻辑
        Map<String, String> map = new HashMap<>();
        // Requests the bookable dates for one sub-order in one month. Both numbers are strings,
        // with a 1-based month.
        map.put("boutiqueOrderNoSub", boutiqueDetailListBean.getBoutiqueOrderNoSub());
        map.put("year", year);
        map.put("month", month);
        GetRequest request = NetWork.get("api/app/epv-order/v1/order/appoint/map").params(map);
        request.execute(new CommonCallBack<List<BoutiqueOrderBookDateBean>>(this, true) {
            @Override
            protected void _onSuccess(List<BoutiqueOrderBookDateBean> bean) {
                // While the picker is open, a month change refreshes its data instead of opening a
                // second dialog. The stored dialog is replaced only once it is closed.
                if (dialog != null && dialog.isShowing()) {
                    dialog.updateData(bean);
                } else {
                    dialog = new BottomShowCalendarPickerDialog(BoutiqueOrderStateActivity.this, bean, boutiqueDetailListBean);
                    dialog.setOnDateClickListener(new BottomShowCalendarPickerDialog.OnDateClickListener() {
                        @Override
                        public void onSaveDateClickListener(LocalDate localDate, BoutiqueDetailBean.BoutiqueDetailListBean item) {
                            dialog.dismiss();
                            // Works on a Gson copy of the item, so the shown row changes only
                            // after the server confirms through boutiqueInstall.
                            BoutiqueDetailBean.BoutiqueDetailListBean detail = new Gson().fromJson(new Gson().toJson(item), BoutiqueDetailBean.BoutiqueDetailListBean.class);
                            // Month and day are not zero-padded, so month 3 and day 5 appear as 3
                            // and 5 in the date string.
                            String dateStr = localDate.getYear() + "-" + localDate.getMonthOfYear() + "-" + localDate.getDayOfMonth();
                            detail.setPreInstallDate(dateStr + " 00:00:00");
                            // The times come from bookTimeBean, which onEvent sets from the
                            // BOUTIQUE_TIME_PICKER event. It must be set before a date is saved,
                            // and ":00" adds the seconds.
                            detail.setPreInstallStartTime(dateStr + " " + bookTimeBean.getPreInstallStartTime() + ":00");
                            detail.setPreInstallEndTime(dateStr + " " + bookTimeBean.getPreInstallEndTime() + ":00");
                            boutiqueInstall(detail);
                        }

                        @Override
                        public void onMonthChangeListener(int year, int month) {
                            // Fetches the new month for the same item. The reply then goes to
                            // updateData because the dialog is still showing.
                            getDetails(boutiqueDetailListBean, year + "", month + "");
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    /**
     * 安装
     *
     * @param boutiqueDetailListBean
     */
    private void boutiqueInstall(BoutiqueDetailBean.BoutiqueDetailListBean boutiqueDetailListBean) {
        // Sends the whole item as a JSON body. The returned item replaces the matching row only
        // when it is not null.
        PostRequest postRequest = NetWork.post("api/app/epv-order/v1/order/install").upJson(new Gson().toJson(boutiqueDetailListBean));
        postRequest.execute(new CommonCallBack<BoutiqueDetailBean.BoutiqueDetailListBean>(this, true) {
            @Override
            protected void _onSuccess(BoutiqueDetailBean.BoutiqueDetailListBean bean) {
                if (bean != null) {
                    upDateAdapter(bean);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMsgBean msgBean) {
        // Only the time-picker message is handled. It stores the chosen slot for the next save in
        // the calendar dialog.
        if ("BOUTIQUE_TIME_PICKER".equals(msgBean.getMessage())) {
            bookTimeBean = (BoutiqueOrderBookDateBean.BoutiqueOrderBookTimeBean) msgBean.getObj();
        }
    }
}
