/*
 * Drives a new-car reservation screen: the user picks a vehicle model, an appearance colour and an
 * interior colour, and the screen then hands those choices to ChoosingNewCarActivity. The first
 * getCheckModelData call fetches a SelectModelBean and keeps it in carModelData. After that, every
 * model or colour click refilters the cached data locally and replays it through fillData.
 * filterModelColor, filterInteriorColor, filterColor and twoWayChecked narrow the choices to
 * combinations that exist in checkProductList. A separate quota request and a promotion countdown
 * decide whether the reserve button is enabled, greyed out or replaced by a start/end dialog.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.adpter.GiftDetailAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.adpter.GiftListShowAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.adpter.SelectModelListAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.SelectColorBean;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.SelectModelBean;
import cn.fenvatro.yqcx.mobile.epvuser.glide.GlideUtils;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.CallbackListener;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.activity.BuyCarsInterestsActivity;
import cn.fenvatro.yqcx.mobile.epvuser.utils.GsonUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.LogUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SpUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.ToastUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;
import cn.fenvatro.yqcx.mobile.epvuser.widget.LineBreakLayout;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.ActivityStartOrEndDialog;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.BuycarsDialog;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.LoadingDialog;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.gson.JsonObject;
import com.qiniu.android.utils.StringUtils;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 新车预约
 */
public class NewCarReservationActivity extends BaseActivity {

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.image_title_bar_back)
    ImageView imageTitleBarBack;
    @BindView(R.id.text_title_bar_name)
    TextView textTitleBarName;
    @BindView(R.id.image_epvuser_buycars_buycars_item_car)
    ImageView imageBuyCarsItemCar;
    @BindView(R.id.text_epvuser_buycars_newcar_name)
    TextView textNewCarName;
    @BindView(R.id.text_cars_on_sale)
    TextView textCarsOnSale;
    @BindView(R.id.text_staff_quota)
    TextView textStaffQuota;
    @BindView(R.id.image_gift_arrow)
    ImageView imageGiftArrow;
    @BindView(R.id.text_locktime)
    TextView textLockTime;
    @BindView(R.id.text_select_gift_tab)
    TextView textSelectGiftTab;
    @BindView(R.id.text_select_color_tab)
    TextView textSelectColorTab;
    @BindView(R.id.text_vehicle_select)
    TextView textVehicleSelect;
    @BindView(R.id.rl_vehicle_select)
    RelativeLayout rlVehicleSelect;
    @BindView(R.id.view_divide_line)
    View viewDivideLine;
    @BindView(R.id.btn_reservations_now)
    Button btnReservationsNow;
    @BindView(R.id.rg_activity_list_tab)
    RadioGroup rgActivityListTab;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.rb_order_buycar)
    RadioButton rbOrderBuyCar;
    @BindView(R.id.rb_order_product)
    RadioButton rbOrderProduct;
    @BindView(R.id.rb_order_gift)
    RadioButton rbOrderGift;
    @BindView(R.id.rv_gift_bag)
    RecyclerView rvGiftBag;
    @BindView(R.id.ll_gift_bag)
    LinearLayout llGiftBag;
    @BindView(R.id.rv_model_select)
    RecyclerView rvModelSelect;
    @BindView(R.id.rv_gift_desc)
    RecyclerView rvGiftDesc;
    @BindView(R.id.image_gift_left)
    ImageView imageGiftLeft;
    @BindView(R.id.image_gift_center)
    ImageView imageGiftCenter;
    @BindView(R.id.image_gift_right)
    ImageView imageGiftRight;
    @BindView(R.id.ll_select_color)
    LinearLayout llSelectColor;
    @BindView(R.id.ll_vehicle_select)
    LinearLayout llVehicleSelect;
    @BindView(R.id.text_buy_cars_authority_right)
    TextView textAuthorityRight;
    @BindView(R.id.rl_buy_cars_authority_right)
    View rlBuyCarsAuthorityRight;
    @BindView(R.id.ll_staff_quota)
    LinearLayout llStaffQuota;
    @BindView(R.id.rl_gift_desc)
    RelativeLayout rlGiftDesc;
    @BindView(R.id.rl_gift_title)
    RelativeLayout rlGiftTitle;
    @BindView(R.id.text_select_tab_desc)
    TextView textSelectTabDesc;
    @BindView(R.id.lbl_appearance)
    LineBreakLayout lblAppearance;
    @BindView(R.id.lbl_upholstery)
    LineBreakLayout lblUpholstery;
    @BindView(R.id.text_buy_cars_no_right)
    TextView textBuyCarsNoRight;
    @BindView(R.id.text_color_padding)
    TextView textColorPadding;
    @BindView(R.id.text_gift_padding)
    TextView textGiftPadding;
    @BindView(R.id.text_no_appearance)
    TextView textNoAppearance;
    @BindView(R.id.text_no_upholstery)
    TextView textNoUpholstery;


    /**
     * The most recent promotion timer. It is cancelled in onDestroy, and setTime also cancels any
     * earlier one it finds in countDownCounters.
     */
    private CountDownTimer countDownTimer;
    private Disposable disposable;
    private Disposable authorityDisposable;
    private SelectModelListAdapter selectModelListAdapter;
    /**
     * Colour sets the server marks as selectable. fillData replaces them on the first response,
     * and initFlowTagLayout turns them into the initial selectable labels.
     */
    private List<SelectModelBean.SelectInteriorColorSetBean> selectInteriorColorSetList = new ArrayList<>();
    private List<SelectModelBean.SelectAppearanceColorSetBean> selectAppearanceColorSetList = new ArrayList<>();
    /**
     * Full appearance and interior colour lists from the first response. Every label layout is
     * rebuilt from these, and the filters only decide which entries are selectable.
     */
    private List<SelectModelBean.AllInteriorColorSetBean> allInteriorColorSetList = new ArrayList<>();
    private List<SelectModelBean.AllAppearanceColorSetBean> allAppearanceColorSetList = new ArrayList<>();
    /**
     * Full label lists built once in initFlowTagLayout. They are passed to setLablesCustom on
     * every refilter, so they must exist before filterModelColor or filterInteriorColor runs.
     */
    private List<SelectColorBean> interiorColorCodeList;
    private List<SelectColorBean> appearanceColorCodeList;
    private String imageUrl = "";
    private String appearanceColorCode = "";
    private String interiorColorCode = "";
    private String appearanceColorName = "";
    private String interiorColorName = "";
    /**
     * "0" means the model does not use an employee purchase quota and "1" means it does. The value
     * is copied from the chosen model's detail and checked by reservations and
     * showCanBuyNowButton.
     */
    private String isQuota = "0";
    /**
     * Sent as the "flag" request parameter. It starts true for the first load and is set to false
     * once the user picks a model or a colour.
     */
    private boolean flag = true;
    private List<SelectModelBean.ModelListBean> selectList = new ArrayList<>();
    /**
     * Activity state from the intent, later overwritten from the model detail. "2" and "3" start
     * the countdown, and "3" with promotionFlag 2 keeps the button disabled as not yet started.
     */
    private String activeFlag = "0";
    private String modelName;
    private String modelCode;
    private String brandCode;
    private String seriesCode;
    private String name;
    /**
     * Cached response from getDefaultCheckModel. Once it is set, getCheckModelData refills the
     * page from it instead of requesting again, and model clicks write the picked item into its
     * model detail.
     */
    private SelectModelBean carModelData;
    private List<String> giftTitleList = new ArrayList<>();
    private GiftListShowAdapter giftListShowAdapter;
    private List<String> boutiqueTitleList = new ArrayList<>();
    private List<String> giftPackageDetailedList = new ArrayList<>();
    private List<SelectModelBean.ModelDetailBean.BoutiqueListBean> boutiqueList = new ArrayList<>();
    private GiftDetailAdapter giftDetailAdapter;
    private String lockTime;
    private String limitPayMethod;
    private String promotionNo = "";
    private boolean purchaseAgreement = false;
    /**
     * 1 makes setTime count down to endDate, and 2 makes it count down to startDate.
     * showActivityStartOrEnd switches the value from 2 to 1 when a not-yet-started activity
     * begins.
     */
    private int promotionFlag = 1;
    private long startDate = 0;
    private long endDate = 0;
    private Intent intent;
    /**
     * Index of the chosen model, or -1 after the user deselects. reservations refuses to continue
     * while it is -1.
     */
    private int selectedPosition = 0;
    /**
     * True until the first fillData finishes. It guards work that must run once: reading colour
     * sets, the quota request, the countdown, the initial model check and building the label
     * layouts.
     */
    private boolean isFirst = true;
    /**
     * Rows that each pair a model code with one appearance and one interior colour and carry
     * prices. All colour filtering, model enabling and price lookups search this list.
     */
    private List<SelectModelBean.CheckProductListBean> checkProductList;
    /**
     * Stock left on the model in the detail, with -1 until data arrives. A value of 0 blocks
     * reservations, and per-item remainders decide soldOut.
     */
    private int remainder = -1;
    /**
     * Holds timers keyed by the reserve button's hash code, so a repeated setTime finds and
     * cancels the earlier timer.
     */
    private SparseArray<CountDownTimer> countDownCounters;
    /**
     * Result of the brand quota check. Together with isQuota it decides whether the button is
     * enabled and whether the authority entry is shown.
     */
    private boolean isBuyCarsAuthority = false;
    private String giftPackage;
    /**
     * Recomputed at the end of each fillData: true unless some model has a remainder above zero.
     * When true the reserve button is hidden and the colour filters offer nothing.
     */
    private boolean soldOut = true;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_epvuser_buycars_newcar_reservation;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化页面
     */
    @Override
    protected void initView() {
        // Reads the launch extras, shows the loading dialog, creates the model adapter and issues
        // the first model request. selectModelListAdapter is created here and used by
        // initListener.
        countDownCounters = new SparseArray<>();
        textTitleBarName.setText(R.string.epvuser_buycars_confirm_order_newcar_reservation);
        textTitleBarName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        intent = getIntent();
        activeFlag = intent.getStringExtra("activeFlag");
        modelCode = intent.getStringExtra("modelCode");
        limitPayMethod = intent.getStringExtra("limitPayMethod");
        seriesCode = intent.getStringExtra("seriesCode");
        brandCode = intent.getStringExtra("brandCode");
        promotionNo = intent.getStringExtra("promotionNo");
        promotionFlag = intent.getIntExtra("promotionFlag", 1);
        endDate = intent.getLongExtra("endDate", 0);
        startDate = intent.getLongExtra("startDate", 0);

        // An absent promotion number becomes an empty string, so the request map and the next
        // screen's intent never receive null.
        if (promotionNo == null) {
            promotionNo = "";
        }
        initBoldFont();
        //弹框屏蔽点击屏幕
        LoadingDialog.show(mContext, "");
        // The adapter must exist before getCheckModelData, because fillData and the filters read
        // its data and checked position.
        initSelectModelListRecyclerView();
        // Runs before any data has arrived, so the first request carries whatever the label
        // layouts currently report as selected, or empty codes.
        getColorSelected();
        getCheckModelData();
        // A three-column grid. initModel picks one of three arrow images from the gift count
        // modulo 3.
        rvGiftBag.setLayoutManager(new GridLayoutManager(this, 3));
        giftListShowAdapter = new GiftListShowAdapter(this, rvGiftDesc, rlGiftDesc, giftTitleList);
        rvGiftBag.setAdapter(giftListShowAdapter);

        rvGiftDesc.setLayoutManager(new GridLayoutManager(this, 1));
        giftDetailAdapter = new GiftDetailAdapter(boutiqueTitleList);
        rvGiftDesc.setAdapter(giftDetailAdapter);
    }

    /**
     * 初始化事件
     */
    @Override
    protected void initListener() {

        // Handles a tap on a model row. A second tap on the checked row deselects it, and any
        // other tap selects that row and copies its details into the activity fields. It then
        // refilters colours and replays the cached data through getCheckModelData. The work runs
        // only when Utils.isFastClick() returns true.
        selectModelListAdapter.setOnItemClickListener((adapter, view, position) -> {

            //防止快速多次点击
            if (Utils.isFastClick()) {
                int checkedPosition = selectModelListAdapter.getCheckedPosition();
                boolean checkModelFlag = Objects.requireNonNull(selectModelListAdapter.getItem(position)).isCheckModelFlag();
                // Rows with a remainder of 0 or with checkModelFlag false (set by twoWayChecked)
                // ignore the tap.
                int remainder = Objects.requireNonNull(selectModelListAdapter.getItem(position)).getRemainder();
                //过滤掉成功锁定的车型
                if (remainder == 0) {
                    return;
                }
                //过滤掉不可用的车型
                if (!checkModelFlag) {
                    return;
                }
                // From here on the "flag" parameter reports a user-driven query rather than the
                // initial load.
                flag = false;

                //判断是否重复点击车型
                if (position == checkedPosition) {
                    // Deselecting also clears both colours. getPriceOption below then looks up the
                    // row for the still-current modelCode with empty colours, and that row's
                    // prices are written back onto the list item.
                    appearanceColorCode = "";
                    appearanceColorName = "";
                    interiorColorCode = "";
                    interiorColorName = "";

                    SelectModelBean.CheckProductListBean priceOption = getPriceOption();
                    if (priceOption != null) {
                        SelectModelBean.ModelListBean item = selectModelListAdapter.getItem(position);
                        item.setMarketPrice(priceOption.getMarketPrice());
                        item.setEmployeePrice(priceOption.getEmployeePrice());
                        item.setPaymentPrice(priceOption.getPaymentPrice());
                    }

                    // modelCode is cleared after the price lookup, because getPriceOption() still
                    // needs the old code.
                    selectModelListAdapter.setCheckedPosition(-1);
                    selectedPosition = -1;
                    modelCode = "";
                } else {
                    // Selecting a new row rereads the colour labels first, so the colours already
                    // chosen stay in effect for the new model.
                    selectedPosition = position;

                    selectModelListAdapter.setCheckedPosition(position);
                    getColorSelected();
                    if (selectModelListAdapter.getItem(position) != null) {
                        modelCode = Objects.requireNonNull(selectModelListAdapter.getItem(position)).getModelCode();
                        //外观信息

                        imageUrl = Objects.requireNonNull(selectModelListAdapter.getItem(position)).getModelImgHead();
                        modelName = Objects.requireNonNull(selectModelListAdapter.getItem(position)).getModelName();
                        isQuota = Objects.requireNonNull(selectModelListAdapter.getItem(position)).getIsQuota();
                        lockTime = Objects.requireNonNull(selectModelListAdapter.getItem(position)).getLockTime() + "";
                        activeFlag = Objects.requireNonNull(selectModelListAdapter.getItem(position)).getActiveFlag();
                        giftPackageDetailedList = Objects.requireNonNull(selectModelListAdapter.getItem(position)).getGiftPackageDetailed();
                        boutiqueList = Objects.requireNonNull(selectModelListAdapter.getItem(position)).getBoutiqueList();
                        modelCode = Objects.requireNonNull(selectModelListAdapter.getItem(position)).getModelCode();
                        limitPayMethod = Objects.requireNonNull(selectModelListAdapter.getItem(position)).getLimitPayMethod();

                        // Writing the tapped item into the cached model detail makes the replay in
                        // getCheckModelData show this model's image, name, gifts and prices.
                        SelectModelBean.ModelListBean item = selectModelListAdapter.getItem(position);
                        carModelData.setModelDetail(item);
                    }
                }

                // With no model, or no product rows, both colour lists are filtered against each
                // other and the model enable flags are recomputed. With a model, filterColor
                // limits both lists to that model's colours.
                if (StringUtils.isNullOrEmpty(modelCode) || checkProductList == null) {
                    filterInteriorColor();
                    filterModelColor();
                    twoWayChecked();
                } else {
                    filterColor();
                }

                Log.i("MODEL_SELECT", modelCode + "," + appearanceColorCode + "," + interiorColorCode);
                // Because carModelData is already cached at this point, this call refills the page
                // locally instead of sending a request.
                getCheckModelData();
            }
        });

        // Each tab scrolls to its section and bolds only its own label.
        rgActivityListTab.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_order_buycar:
                    scrollToModelSelect();
                    rbOrderBuyCar.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    rbOrderProduct.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    rbOrderGift.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    break;
                case R.id.rb_order_product:
                    //选颜色
                    scrollToColorSelect();
                    rbOrderBuyCar.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    rbOrderProduct.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    rbOrderGift.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    break;
                case R.id.rb_order_gift:
                    //选礼包
                    //首先滚动到顶部
                    scrollView.post(() -> {
                        scrollView.fullScroll(View.FOCUS_UP);
                        int[] location = new int[2];
                        textSelectGiftTab.getLocationOnScreen(location);
                        // The gift section sits below the vehicle and colour sections, so its
                        // scroll offset is the sum of their measured heights, and anything below 0
                        // becomes 0.
                        int y = llVehicleSelect.getMeasuredHeight() + llSelectColor.getMeasuredHeight();
                        int giftPaddingTop = y < 0 ? 0 : y;
                        scrollView.smoothScrollTo(0, giftPaddingTop);
                    });
                    rbOrderBuyCar.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    rbOrderProduct.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    rbOrderGift.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * 初始化车型列表
     */
    private void initSelectModelListRecyclerView() {
        // A vertical list backed by selectList, with an empty-state view for when no models are
        // returned.
        rvModelSelect.setLayoutManager(new LinearLayoutManager(mContext));
        selectModelListAdapter = new SelectModelListAdapter(mContext, selectList);
        rvModelSelect.setAdapter(selectModelListAdapter);
        setEmptyView();
    }

    /**
     * 空序列填充Item
     */
    private void setEmptyView() {
        View view = View.inflate(mContext, R.layout.include_common_empty, null);
        selectModelListAdapter.setEmptyView(view);
    }

    /**
     * 判断是否不包含
     */
    private boolean isExist(String modelImgHead, List<SelectColorBean> colorCodeList) {
        // Returns true when no entry in colorCodeList has the given code. The filters use it so
        // that each colour is added to a label list at most once.
        List<SelectColorBean> collect = Stream.of(colorCodeList).filter(value -> value.getColorCode().equals(modelImgHead)).collect(Collectors.toList());
        return !(collect.size() > 0);

    }

    /**
     * 滚动到顶部，选颜色
     */
    private void scrollToColorSelect() {
        // Posting waits for layout. The colour section follows the vehicle section, so its offset
        // is the vehicle section's measured height, clamped at 0.
        scrollView.post(() -> {
            scrollView.fullScroll(View.FOCUS_UP);
            //首先滚动到顶部
            int[] location = new int[2];
            textSelectColorTab.getLocationOnScreen(location);
            int y = llVehicleSelect.getMeasuredHeight();
            int colorPaddingTop = y < 0 ? 0 : y;
            scrollView.smoothScrollTo(0, colorPaddingTop);
        });
    }

    /**
     * 获取默认选择车型
     */
    private void getCheckModelData() {
        // Only the first load, before a response has been parsed, goes to the network. The button
        // stays disabled until fillData re-enables it, and onSuccess handles the reply.
        if (carModelData != null) {
            fillData(carModelData);
            selectModelListAdapter.notifyDataSetChanged();
        } else {
            //请求期间禁止点击
            btnReservationsNow.setEnabled(false);
            Map<String, String> map = MyApplication.getmParamMap();
            map.put("activeFlag", activeFlag);//车辆展示页面状态
            map.put("appearanceColor", appearanceColorCode);//外观颜色
            map.put("interiorColor", interiorColorCode);//内饰颜色
            map.put("flag", String.valueOf(flag));//查询全部车型标识
            map.put("modelCode", modelCode);//车型编码
            map.put("seriesCode", seriesCode);//车系编码
            map.put("promotionNo", promotionNo);
            disposable = NetWork.getRetrofit(this, TAG, "api/app/v1/buyCar/getDefaultCheckModel", map, this);
        }
    }

    /**
     * 获取权限接口
     */
    private void getBuyCarAuthority(boolean hasAppearanceColor, boolean hasInteriorColor) {
        // Asks whether the customer stored under "id" in SpUtils may buy within brandCode. The two
        // flags say whether any appearance or interior colours exist and are passed through to
        // showCanBuyNowButton.
        String brandCode = this.brandCode;
        String customerId = SpUtils.get("id", "");

        Map<String, String> map = MyApplication.getmParamMap();
        map.put("brandCode", brandCode);
        map.put("sysCustomerId", customerId);
        String inputUrl = "api/app/epv-order/quota/brand/group/buy/car/check";

        authorityDisposable = NetWork.postRetrofit(this, TAG, inputUrl, map, new CallbackListener() {
            @Override
            public void onSuccess(String inputUrl, int statusCode, JsonObject jsonData, String message) {
                // Status 0 stores the boolean "data" field as the authority and shows the server
                // message in the authority text. Any other status only shows a toast, and the
                // button keeps its current state.
                if (statusCode == 0) {
                    isBuyCarsAuthority = jsonData.get("data").getAsBoolean();
                    showCanBuyNowButton(hasAppearanceColor, hasInteriorColor);
                    textAuthorityRight.setText(message);
                } else {
                    ToastUtils.showShort(message);
                }
            }

            @Override
            public void onFailure(String inputUrl, String message) {
                // On network failure the button is still laid out using the default authority of
                // false.
                showCanBuyNowButton(hasAppearanceColor, hasInteriorColor);

            }
        });

    }

    /**
     * 获得内外饰选择的颜色
     */
    private void getColorSelected() {
        //拿到颜色 lblAppearance 外观 lblUpholstery内饰
        if (lblAppearance.getSelectedLables().size() > 0) {
            // Only the first selected label of each layout counts. An empty selection clears both
            // the code and the name for that side.
            appearanceColorName = ((SelectColorBean) lblAppearance.getSelectedLables().get(0)).getColorName();
            appearanceColorCode = ((SelectColorBean) lblAppearance.getSelectedLables().get(0)).getColorCode();
        } else {
            appearanceColorName = "";
            appearanceColorCode = "";
        }
        if (lblUpholstery.getSelectedLables().size() > 0) {
            interiorColorName = ((SelectColorBean) lblUpholstery.getSelectedLables().get(0)).getColorName();
            interiorColorCode = ((SelectColorBean) lblUpholstery.getSelectedLables().get(0)).getColorCode();
        } else {
            interiorColorName = "";
            interiorColorCode = "";
        }
        Log.i("COLOR_SELECT", modelCode + "," + appearanceColorCode + "," + interiorColorCode);
    }

    /**
     * 点击预约
     */
    private void reservations() {

        // Checks are made in order: stock, model, appearance colour, interior colour, then quota
        // authority. The first failing check shows a toast, or scrolls to the missing section, and
        // stops.
        if (remainder == 0) {
            ToastUtils.showShort("请选择车型");
            return;
        }
        if (selectedPosition == -1) {
            ToastUtils.showShort("请选择车型");
            scrollToModelSelect();
            return;
        }
        if (lblAppearance.getSelectedLables().size() > 0) {
            appearanceColorName = ((SelectColorBean) lblAppearance.getSelectedLables().get(0)).getColorName();
            appearanceColorCode = ((SelectColorBean) lblAppearance.getSelectedLables().get(0)).getColorCode();
        } else {
            ToastUtils.showShort("请选择外观颜色");
            scrollToColorSelect();
            return;
        }
        if (lblUpholstery.getSelectedLables().size() > 0) {
            interiorColorName = ((SelectColorBean) lblUpholstery.getSelectedLables().get(0)).getColorName();
            interiorColorCode = ((SelectColorBean) lblUpholstery.getSelectedLables().get(0)).getColorCode();
        } else {
            ToastUtils.showShort("请选择内饰颜色");
            scrollToColorSelect();
            return;
        }
        // A model that uses a quota needs isBuyCarsAuthority. Without it the tap does nothing, and
        // showCanBuyNowButton has already shown the authority entry.
        if (!isBuyCarsAuthority && !isQuota.equals("0")) {
            return;
        }
        // Prices come from the checked row of selectList, which refreshPrice and the click handler
        // have already set for the chosen colour pair.
        double markup = selectList.get(selectModelListAdapter.getCheckedPosition()).getMarkup();
        double saleAmount = selectList.get(selectModelListAdapter.getCheckedPosition()).getSaleAmount();
        double marketPrice = selectList.get(selectModelListAdapter.getCheckedPosition()).getMarketPrice();
        double employeePrice = selectList.get(selectModelListAdapter.getCheckedPosition()).getEmployeePrice();
        double depositAmount = selectList.get(selectModelListAdapter.getCheckedPosition()).getDepositAmount();

        // Colour names and codes are added to the shared parameter map and the map is passed whole
        // as the "map" extra, together with the prices and promotion details.
        Map map = MyApplication.getmParamMap();
        map.put("appearanceColor", "" + appearanceColorName);//外观颜色
        map.put("appearanceColorVal", "" + appearanceColorCode);//外观颜色代号
        map.put("interiorColor", "" + interiorColorName);//内饰颜色
        map.put("interiorColorVal", "" + interiorColorCode);//内饰颜色代号
        Intent intent = new Intent(this, ChoosingNewCarActivity.class);
        intent.putExtra("activeFlag", activeFlag);
        intent.putExtra("map", (Serializable) map);
        intent.putExtra("markup", markup);
        intent.putExtra("saleAmount", saleAmount);
        intent.putExtra("brandCode", brandCode);
        intent.putExtra("seriesCode", seriesCode);
        intent.putExtra("modelCode", modelCode);
        intent.putExtra("promotionNo", promotionNo);
        intent.putExtra("limitPayMethod", limitPayMethod);
        intent.putExtra("marketPrice", marketPrice);
        intent.putExtra("employeePrice", employeePrice);
        intent.putExtra("depositAmount", depositAmount);
        intent.putExtra("startDate", startDate);
        intent.putExtra("endDate", endDate);
        intent.putExtra("type", 0);
        // The next screen opens only after the user agrees in BuycarsDialog. Request code 999 is
        // matched in onActivityResult.
        BuycarsDialog.show(this, new BuycarsDialog.AgreeClickListener() {
            @Override
            public void agree() {
                purchaseAgreement = true;
                startActivityForResult(intent, 999);
                BuycarsDialog.dismissDialog();
            }
        });

    }

    /**
     * 滚动到列表，选车型
     */
    private void scrollToModelSelect() {
        scrollView.post(() -> {
            scrollView.fullScroll(View.FOCUS_UP);

            //首先滚动到顶部
            int[] location = new int[2];
            rgActivityListTab.getLocationOnScreen(location);
            // Scrolls so the tab group's top lands at its screen y minus the scroll view's height,
            // with a floor of 0. For example, a tab at y 1500 in a 1200-high view scrolls to 300.
            int y = location[1] - scrollView.getMeasuredHeight();
            int paddingStride = y < 0 ? 0 : y;
            scrollView.smoothScrollTo(0, paddingStride);

        });
    }

    /**
     * 填充数据
     */
    private void fillData(SelectModelBean carModelData) {
        // The first call keeps the product rows and the colour sets and starts the quota check.
        // Later calls reuse them and only replay model, price and gift data.
        if (isFirst) {
            checkProductList = carModelData.getCheckProductList();
            allAppearanceColorSetList = carModelData.getAllAppearanceColorSet();
            allInteriorColorSetList = carModelData.getAllInteriorColorSet();
            selectAppearanceColorSetList.clear();
            selectAppearanceColorSetList = carModelData.getSelectAppearanceColorSet();
            selectInteriorColorSetList.clear();
            selectInteriorColorSetList = carModelData.getSelectInteriorColorSet();

            getBuyCarAuthority(allAppearanceColorSetList.size() > 0, allInteriorColorSetList.size() > 0);
        }


        //填充数据
        selectList = carModelData.getModelList();////车型列表参数
        final SelectModelBean.ModelDetailBean modelDetail = carModelData.getModelDetail(); //车型、颜色选配

        // Prices for the current model and colour pair are written onto the detail, and
        // refreshPrice then does the same for every model in the list.
        SelectModelBean.CheckProductListBean priceOption = getPriceOption();
        if (priceOption != null && modelDetail != null) {
            modelDetail.setMarketPrice(priceOption.getMarketPrice());
            modelDetail.setEmployeePrice(priceOption.getEmployeePrice());
            modelDetail.setPaymentPrice(priceOption.getPaymentPrice());
        }

        refreshPrice(selectList);
        //数据返回后可点击
        btnReservationsNow.setEnabled(true);

        // Copies the shown model's details into fields used by initModel and reservations. After
        // the first call the button state is recomputed here, while the first time the quota
        // callback does it.
        if (modelDetail != null) {
            imageUrl = modelDetail.getModelImgHead();
            modelName = modelDetail.getModelName();
            isQuota = modelDetail.getIsQuota();
            lockTime = modelDetail.getLockTime() + "";
            activeFlag = modelDetail.getActiveFlag();
            giftPackageDetailedList = modelDetail.getGiftPackageDetailed();
            boutiqueList = modelDetail.getBoutiqueList();
            modelCode = modelDetail.getModelCode();
            remainder = modelDetail.getRemainder();
            giftPackage = modelDetail.getGiftPackage();
            if (!isFirst)
                showCanBuyNowButton();
        }
        selectModelListAdapter.setNewData(selectList);//展示车型列表
        //初始化礼包信息

        initModel();
        // Only the first call starts the countdown, checks the row whose code matches the detail's
        // modelCode, shows the count of models on sale and builds the colour labels.
        if (isFirst) {
            //倒计时
            if (activeFlag.equals("2") || activeFlag.equals("3")) {
                setTime();
            }
            for (int i = 0; i < selectList.size(); i++) {
                if (selectList.get(i).getModelCode().equals(modelCode)) {
                    selectModelListAdapter.setCheckedPosition(i);
                }
            }

            textCarsOnSale.setText(String.valueOf(selectList.size()));

            initFlowTagLayout();
        }
        isFirst = false;


        // For example, remainders 0, 0 and 2 give soldOut false, while all zeros, or an empty
        // list, give true and hide the button.
        soldOut = true;

        if (selectList != null && selectList.size() > 0) {
            for (SelectModelBean.ModelListBean item : selectList) {
                if (item.getRemainder() > 0) {
                    soldOut = false;
                    break;
                }
            }
        }
        // Runs after soldOut is known, because both filters clear the selectable and selected sets
        // when the whole list is sold out.
        filterModelColor();
        filterInteriorColor();
        btnReservationsNow.setVisibility(soldOut ? View.GONE : View.VISIBLE);
    }

    /**
     * 初始化车型选择
     */
    private void initFlowTagLayout() {
        // Converts the server colour beans into SelectColorBean lists: the full list, the server's
        // selectable set and the current choice. These go to the appearance and interior label
        // layouts, which are rebuilt from the full list.
        appearanceColorCodeList = new ArrayList<>();
        List<SelectColorBean> selectAppearanceColorSetCodeList = new ArrayList<>();
        SelectColorBean selectColorBean;
        if (allAppearanceColorSetList.size() > 0) {
            appearanceColorCodeList.clear();
            for (int i = 0; i < allAppearanceColorSetList.size(); i++) {
                selectColorBean = new SelectColorBean();
                selectColorBean.setColorName(allAppearanceColorSetList.get(i).getModelColorName());
                selectColorBean.setColorCode(allAppearanceColorSetList.get(i).getModelColor());
                appearanceColorCodeList.add(selectColorBean);
            }
        }
        if (selectAppearanceColorSetList.size() > 0) {
            selectAppearanceColorSetCodeList.clear();
            for (int j = 0; j < selectAppearanceColorSetList.size(); j++) {
                selectColorBean = new SelectColorBean();
                selectColorBean.setColorName(selectAppearanceColorSetList.get(j).getModelColorName());
                selectColorBean.setColorCode(selectAppearanceColorSetList.get(j).getModelColor());
                selectAppearanceColorSetCodeList.add(selectColorBean);
            }
        }

        List<SelectColorBean> selectedAppearanceColorSetCodeList = new ArrayList<>();
        // The current choice is restored only when a colour name is set, so a blank name leaves
        // the layout with nothing selected.
        if (!appearanceColorName.isEmpty()) {
            selectColorBean = new SelectColorBean();
            selectColorBean.setColorName(appearanceColorName);
            selectColorBean.setColorCode(appearanceColorCode);
            selectedAppearanceColorSetCodeList.clear();
            selectedAppearanceColorSetCodeList.add(selectColorBean);
        }

        //设置AppearanceColor的选中 和未选中
        lblAppearance.setSelectedLables(selectedAppearanceColorSetCodeList);
        lblAppearance.setSelectLables(selectAppearanceColorSetCodeList);
        lblAppearance.removeAllViews();
        lblAppearance.setLablesCustom(appearanceColorCodeList,
                true,
                R.layout.item_lable_flag,
                R.drawable.bg_boder_corner2_blue,
                R.drawable.bg_boder_corner2_baby_blue_whitebg,
                R.color.master,
                R.color.ts_second);

        //内饰 ---------------------------------
        interiorColorCodeList = new ArrayList<>();
        if (allInteriorColorSetList.size() > 0) {
            interiorColorCodeList.clear();
            for (int m = 0; m < allInteriorColorSetList.size(); m++) {
                selectColorBean = new SelectColorBean();
                selectColorBean.setColorName(allInteriorColorSetList.get(m).getInteriorColorName());
                selectColorBean.setColorCode(allInteriorColorSetList.get(m).getInteriorColor());
                interiorColorCodeList.add(selectColorBean);
            }
        }

        List<SelectColorBean> selectInteriorColorSetCodeList = new ArrayList<>();
        if (selectInteriorColorSetList.size() > 0) {
            selectInteriorColorSetCodeList.clear();
            for (int n = 0; n < selectInteriorColorSetList.size(); n++) {
                selectColorBean = new SelectColorBean();
                selectColorBean.setColorName(selectInteriorColorSetList.get(n).getInteriorColorName());
                selectColorBean.setColorCode(selectInteriorColorSetList.get(n).getInteriorColor());
                selectInteriorColorSetCodeList.add(selectColorBean);
            }
        }
        List<SelectColorBean> selectedInteriorColorSetCodeList = new ArrayList<>();
        if (!interiorColorName.isEmpty()) {
            selectColorBean = new SelectColorBean();
            selectColorBean.setColorCode(interiorColorCode);
            selectColorBean.setColorName(interiorColorName);
            selectedInteriorColorSetCodeList.clear();
            selectedInteriorColorSetCodeList.add(selectColorBean);
        }

        lblUpholstery.setSelectedLables(selectedInteriorColorSetCodeList);
        lblUpholstery.setSelectLables(selectInteriorColorSetCodeList);
        lblUpholstery.removeAllViews();
        lblUpholstery.setLablesCustom(interiorColorCodeList,
                true,
                R.layout.item_lable_flag,
                R.drawable.bg_boder_corner2_blue,
                R.drawable.bg_boder_corner2_baby_blue_whitebg,
                R.color.master,
                R.color.ts_second);

        // A colour tap rereads both selections, narrows each colour list by the other, recomputes
        // which models can be tapped, and replays the cached data.
        lblAppearance.setOnItemClickListener(() -> {
            getColorSelected();
            filterModelColor();
            filterInteriorColor();
            twoWayChecked();
            flag = false;
            getCheckModelData();
        });

        lblUpholstery.setOnItemClickListener(() -> {
            getColorSelected();
            filterModelColor();
            filterInteriorColor();
            twoWayChecked();
            flag = false;
            getCheckModelData();
        });
    }

    /**
     * 过滤相关颜色
     */
    private void filterColor() {
        // Collects, without duplicates, the appearance and interior colours that appear in product
        // rows for the current modelCode. Names come from the full colour lists.
        List<SelectColorBean> appearanceColorSetCodeList = new ArrayList<>();
        List<SelectColorBean> interiorColorSetCodeList = new ArrayList<>();

        Stream.of(checkProductList).filter(a -> a.getModelCode().equals(modelCode)).forEach(a -> {
            Stream.of(allAppearanceColorSetList).forEach(b -> {
                if (a.getModelColor().equals(b.getModelColor())) {
                    if (isExist(a.getModelColor(), appearanceColorSetCodeList)) {
                        SelectColorBean colorItem = new SelectColorBean(b.getModelColorName(), b.getModelColor());
                        appearanceColorSetCodeList.add(colorItem);
                    }
                }
            });
            Stream.of(allInteriorColorSetList).forEach(b -> {
                if (a.getInteriorColor().equals(b.getInteriorColor())) {
                    if (isExist(a.getInteriorColor(), interiorColorSetCodeList)) {
                        SelectColorBean colorItem = new SelectColorBean(b.getInteriorColorName(), b.getInteriorColor());
                        interiorColorSetCodeList.add(colorItem);
                    }
                }
            });
        });

        List<SelectColorBean> selectedAppearanceColorSetCodeList = new ArrayList<>();
        // The current colour is kept as the selected label even if it is not among the model's
        // colours.
        if (!appearanceColorName.isEmpty()) {
            SelectColorBean selectColorBean = new SelectColorBean(appearanceColorName, appearanceColorCode);
            selectedAppearanceColorSetCodeList.add(selectColorBean);
        }
        //设置AppearanceColor的选中 和未选中
        lblAppearance.setSelectedLables(selectedAppearanceColorSetCodeList);
        lblAppearance.setSelectLables(appearanceColorSetCodeList);
        lblAppearance.removeAllViews();
        lblAppearance.setLablesCustom(appearanceColorCodeList,
                true,
                R.layout.item_lable_flag,
                R.drawable.bg_boder_corner2_blue,
                R.drawable.bg_boder_corner2_baby_blue_whitebg,
                R.color.master,
                R.color.ts_second);

        //内饰 ---------------------------------

        List<SelectColorBean> selectedInteriorColorSetCodeList = new ArrayList<>();
        if (!interiorColorName.isEmpty()) {
            SelectColorBean selectColorBean = new SelectColorBean(interiorColorName, interiorColorCode);
            selectedInteriorColorSetCodeList.add(selectColorBean);
        }

        lblUpholstery.setSelectedLables(selectedInteriorColorSetCodeList);
        lblUpholstery.setSelectLables(interiorColorSetCodeList);
        lblUpholstery.removeAllViews();
        lblUpholstery.setLablesCustom(interiorColorCodeList,
                true,
                R.layout.item_lable_flag,
                R.drawable.bg_boder_corner2_blue,
                R.drawable.bg_boder_corner2_baby_blue_whitebg,
                R.color.master,
                R.color.ts_second);
    }

    /**
     * 过滤内饰车型
     */
    private void filterModelColor() {
        // Recomputes the selectable interior colours from the chosen appearance colour and the
        // checked model. With no appearance match it falls back to all interior colours, or to
        // those of the checked model. With a match it keeps the interiors of the matching rows,
        // further limited to the checked model if one is checked.
        List<SelectColorBean> interiorColorSetCodeList = new ArrayList<>();

        SelectModelBean.ModelListBean selectBean = getSelectBean();

        // Rows whose appearance colour equals the chosen one. An empty code never matches, because
        // of the emptiness test.
        List<SelectModelBean.CheckProductListBean> filterAppearenceList = Stream.of(checkProductList).filter(a -> {
            boolean modelColorU = a.getModelColor().equals(appearanceColorCode);
            return modelColorU && !TextUtils.isEmpty(a.getModelColor());
        }).collect(Collectors.toList());
        boolean empty = filterAppearenceList.isEmpty();

        if (selectBean == null) {
            if (empty) {
                Stream.of(allInteriorColorSetList).forEach(b -> {
                    SelectColorBean colorItem = new SelectColorBean(b.getInteriorColorName(), b.getInteriorColor());
                    interiorColorSetCodeList.add(colorItem);
                });
            } else {
                Stream.of(filterAppearenceList).forEach(a -> Stream.of(allInteriorColorSetList).forEach(b -> {
                    if (a.getInteriorColor().equals(b.getInteriorColor())) {
                        if (isExist(a.getInteriorColor(), interiorColorSetCodeList)) {
                            SelectColorBean colorItem = new SelectColorBean(b.getInteriorColorName(), b.getInteriorColor());
                            interiorColorSetCodeList.add(colorItem);
                        }
                    }
                }));
            }
        } else {
            if (empty) {
                Stream.of(checkProductList).filter(a -> a.getModelCode().equals(selectBean.getModelCode())).forEach(a -> Stream.of(allInteriorColorSetList).forEach(b -> {
                    if (a.getInteriorColor().equals(b.getInteriorColor())) {
                        if (isExist(a.getInteriorColor(), interiorColorSetCodeList)) {
                            SelectColorBean colorItem = new SelectColorBean(b.getInteriorColorName(), b.getInteriorColor());
                            interiorColorSetCodeList.add(colorItem);
                        }
                    }
                }));
            } else {
                Stream.of(filterAppearenceList).filter(a -> a.getModelCode().equals(selectBean.getModelCode())).forEach(a -> Stream.of(allInteriorColorSetList).forEach(b -> {
                    if (a.getInteriorColor().equals(b.getInteriorColor())) {
                        if (isExist(a.getInteriorColor(), interiorColorSetCodeList)) {
                            SelectColorBean colorItem = new SelectColorBean(b.getInteriorColorName(), b.getInteriorColor());
                            interiorColorSetCodeList.add(colorItem);
                        }
                    }
                }));
            }
        }

        //内饰 ---------------------------------
        List<SelectColorBean> selectedInteriorColorSetCodeList = new ArrayList<>();
        if (!interiorColorName.isEmpty()) {
            SelectColorBean selectColorBean = new SelectColorBean(interiorColorName, interiorColorCode);
            selectedInteriorColorSetCodeList.add(selectColorBean);
        }

        // When every model is sold out, nothing is selected or selectable, but the full list is
        // still drawn.
        lblUpholstery.setSelectedLables(soldOut ? new ArrayList<>() : selectedInteriorColorSetCodeList);
        lblUpholstery.setSelectLables(soldOut ? new ArrayList<>() : interiorColorSetCodeList);
        lblUpholstery.removeAllViews();
        lblUpholstery.setLablesCustom(interiorColorCodeList,
                true,
                R.layout.item_lable_flag,
                R.drawable.bg_boder_corner2_blue,
                R.drawable.bg_boder_corner2_baby_blue_whitebg,
                R.color.master,
                R.color.ts_second);
    }

    /**
     * 过滤外观车型
     */
    private void filterInteriorColor() {
        // Mirror of filterModelColor: the chosen interior colour and the checked model narrow the
        // selectable appearance colours in lblAppearance.
        List<SelectColorBean> appearanceColorSetCodeList = new ArrayList<>();

        SelectModelBean.ModelListBean selectBean = getSelectBean();

        List<SelectModelBean.CheckProductListBean> filterAppearenceList = Stream.of(checkProductList).filter(a -> {
            boolean modelColorU = a.getInteriorColor().equals(interiorColorCode);
            return modelColorU && !TextUtils.isEmpty(a.getInteriorColor());
        }).collect(Collectors.toList());
        boolean empty = filterAppearenceList.isEmpty();

        if (selectBean == null) {
            if (empty) {
                Stream.of(allAppearanceColorSetList).forEach(b -> {
                    SelectColorBean colorItem = new SelectColorBean(b.getModelColorName(), b.getModelColor());
                    appearanceColorSetCodeList.add(colorItem);
                });
            } else {
                Stream.of(filterAppearenceList).forEach(a -> Stream.of(allAppearanceColorSetList).forEach(b -> {
                    if (a.getModelColor().equals(b.getModelColor())) {
                        if (isExist(a.getModelColor(), appearanceColorSetCodeList)) {
                            SelectColorBean colorItem = new SelectColorBean(b.getModelColorName(), b.getModelColor());
                            appearanceColorSetCodeList.add(colorItem);
                        }
                    }
                }));
            }
        } else {
            if (empty) {
                Stream.of(checkProductList).filter(a -> a.getModelCode().equals(selectBean.getModelCode())).forEach(a -> Stream.of(allAppearanceColorSetList).forEach(b -> {
                    if (a.getModelColor().equals(b.getModelColor())) {
                        if (isExist(a.getModelColor(), appearanceColorSetCodeList)) {
                            SelectColorBean colorItem = new SelectColorBean(b.getModelColorName(), b.getModelColor());
                            appearanceColorSetCodeList.add(colorItem);
                        }
                    }
                }));
            } else {
                Stream.of(filterAppearenceList).filter(a -> a.getModelCode().equals(selectBean.getModelCode())).forEach(a -> Stream.of(allAppearanceColorSetList).forEach(b -> {
                    if (a.getModelColor().equals(b.getModelColor())) {
                        if (isExist(a.getModelColor(), appearanceColorSetCodeList)) {
                            SelectColorBean colorItem = new SelectColorBean(b.getModelColorName(), b.getModelColor());
                            appearanceColorSetCodeList.add(colorItem);
                        }
                    }
                }));
            }
        }

        //外观 ---------------------------------
        List<SelectColorBean> selectedAppearanceColorSetCodeList = new ArrayList<>();
        if (!appearanceColorName.isEmpty()) {
            SelectColorBean selectColorBean = new SelectColorBean(appearanceColorName, appearanceColorCode);
            selectedAppearanceColorSetCodeList.add(selectColorBean);
        }

        lblAppearance.setSelectedLables(soldOut ? new ArrayList<>() : selectedAppearanceColorSetCodeList);
        lblAppearance.setSelectLables(soldOut ? new ArrayList<>() : appearanceColorSetCodeList);
        lblAppearance.removeAllViews();
        lblAppearance.setLablesCustom(appearanceColorCodeList,
                true,
                R.layout.item_lable_flag,
                R.drawable.bg_boder_corner2_blue,
                R.drawable.bg_boder_corner2_baby_blue_whitebg,
                R.color.master,
                R.color.ts_second);
    }


    /**
     * Returns null when no row is checked (checked position -1), otherwise the adapter's item at
     * the checked position.
     */
    private SelectModelBean.ModelListBean getSelectBean() {
        if (selectModelListAdapter.getCheckedPosition() == -1)
            return null;
        SelectModelBean.ModelListBean selectBean = selectModelListAdapter.getData()
                .get(selectModelListAdapter.getCheckedPosition());
        return selectBean;
    }

    private void twoWayChecked() {
        List<SelectModelBean.CheckProductListBean> appearanceBeans = Stream.of(checkProductList).filter(a -> a.getModelColor().equals(appearanceColorCode)).collect(Collectors.toList());

        List<SelectModelBean.CheckProductListBean> interiorBeans = Stream.of(checkProductList).filter(a -> a.getInteriorColor().equals(interiorColorCode)).collect(Collectors.toList());

        // An empty code matches no row, so with no colour chosen every model is enabled.
        if (appearanceBeans.isEmpty() && interiorBeans.isEmpty()) {
            Stream.of(selectModelListAdapter.getData()).forEach(value -> value.setCheckModelFlag(true));
        } else if (appearanceBeans.isEmpty()) {
            Stream.of(selectModelListAdapter.getData()).forEach(value -> value.setCheckModelFlag(isCheckExistModelList(interiorBeans, value)));
        } else if (interiorBeans.isEmpty()) {
            Stream.of(selectModelListAdapter.getData()).forEach(value -> value.setCheckModelFlag(isCheckExistModelList(appearanceBeans, value)));
        } else {
            Stream.of(selectModelListAdapter.getData()).forEach(value -> {
                boolean existModelList = isCheckExistModelList(appearanceBeans, value);
                boolean existModelList1 = isCheckExistModelList(interiorBeans, value);
                value.setCheckModelFlag(existModelList && existModelList1);
            });
        }
        selectModelListAdapter.notifyDataSetChanged();
    }

    /**
     * True when any row in checkModelList has the same model code as value.
     */
    private boolean isCheckExistModelList(List<SelectModelBean.CheckProductListBean> checkModelList, SelectModelBean.ModelListBean value) {
        for (SelectModelBean.CheckProductListBean item : checkModelList) {
            if (item.getModelCode().equals(value.getModelCode())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 反注册粘性事件
     */
    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 展示礼包详情
     */
    private void switchGiftState() {
        // Toggles the gift panel and sets the matching label text and arrow icon.
        if (llGiftBag.getVisibility() == View.GONE) {
            llGiftBag.setVisibility(View.VISIBLE);
            textSelectTabDesc.setText("收起");
            imageGiftArrow.setBackgroundResource(R.drawable.ic_epvuser_arrows_up);
        } else {
            llGiftBag.setVisibility(View.GONE);
            textSelectTabDesc.setText("展开详情");
            imageGiftArrow.setBackgroundResource(R.drawable.ic_epvuser_arrows_down);
        }
    }

    /**
     * 设置倒计时
     */
    private void setTime() {
        // Any earlier timer stored under the button's hash code is cancelled before a new one
        // replaces it.
        countDownTimer = countDownCounters.get(btnReservationsNow.hashCode());
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The target is endDate when promotionFlag is 1 and startDate when it is 2. For example,
        // startDate one minute ahead gives a 60000 ms timer with one-second ticks, while a time
        // already passed shows the dialog at once.
        long timer = (promotionFlag == 1 ? endDate : startDate) - System.currentTimeMillis();
        LogUtils.d(TAG, "timer === 0" + timer);

        if (timer > 0) {
            countDownTimer = new CountDownTimer(timer, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    LogUtils.d(TAG, "timer === 0" + timer);
                }

                @Override
                public void onFinish() {
                    showActivityStartOrEnd("", 1);
                }
            }.start();
            countDownCounters.put(btnReservationsNow.hashCode(), countDownTimer);
        } else {
            showActivityStartOrEnd("", 1);
        }
    }


    /**
     * Called when a countdown reaches zero. For a not-yet-started activity with activeFlag "3" it
     * enables the button, switches to counting towards endDate and shows no dialog. In the other
     * cases it sets the dialog text and type and shows the dialog. Its confirm button opens
     * MainActivity with tagFlag 3, and both buttons close this screen.
     */
    private void showActivityStartOrEnd(String text, int flag) {
        boolean isShow = true;

        if (promotionFlag == 2) {//开始
            if (activeFlag.equals("2")) {
                //显示活动结束
                text = "查看详情";
                // With promotionFlag 2 and activeFlag "2" the dialog gets "查看详情" and type 1. With
                // promotionFlag 1 it gets "返回" and type 2. Otherwise it keeps the arguments from
                // setTime.
                flag = 1;
            } else if (activeFlag.equals("3")) {
                //显示活动开始
                btnReservationsNow.setTextColor(ContextCompat.getColor(this, R.color.white));
                btnReservationsNow.setBackground(getResources().getDrawable(R.color.primary_blue));
                btnReservationsNow.setEnabled(true);
                btnReservationsNow.setText(getResources().getString(R.string.epvuser_buycars_confirm_order_choice_pay));
                // From here the countdown runs to endDate, so when it next finishes the
                // promotionFlag 1 branch ends the activity.
                promotionFlag = 1;
                setTime();
                isShow = false;
            }

        } else if (promotionFlag == 1) {//结束
            //显示活动结束
            text = "返回";
            flag = 2;
        }
        if (isShow) {
            ActivityStartOrEndDialog activityStartOrEndDialog = new ActivityStartOrEndDialog(this, R.style.Theme_AppCompat_Dialog, flag);
            activityStartOrEndDialog.setYesOnclickListener(text, () -> {
                activityStartOrEndDialog.dismiss();
                intent = new Intent(this, MainActivity.class);
                intent.putExtra("tagFlag", 3);
                startActivity(intent);
                finish();
            });
            activityStartOrEndDialog.setNoOnclickListener("关闭", () -> {
                activityStartOrEndDialog.dismiss();
                finish();
            });
            activityStartOrEndDialog.show();
        }
    }

    /**
     * Called after the quota check. Without both appearance and interior colours the button is
     * greyed out and the colour labels are replaced by their "no colour" texts. With both, the
     * no-argument overload then applies the quota rule.
     */
    private void showCanBuyNowButton(boolean hasAppearanceColor, boolean hasInteriorColor) {
        if (hasAppearanceColor && hasInteriorColor) {
            btnReservationsNow.setTextColor(ContextCompat.getColor(this, R.color.white));
            btnReservationsNow.setBackground(getResources().getDrawable(R.color.primary_blue));
            btnReservationsNow.setEnabled(true);
            textBuyCarsNoRight.setVisibility(View.GONE);
            lblAppearance.setVisibility(View.VISIBLE);
            lblUpholstery.setVisibility(View.VISIBLE);
            textNoAppearance.setVisibility(View.GONE);
            textNoUpholstery.setVisibility(View.GONE);
            textColorPadding.setVisibility(View.VISIBLE);

            showCanBuyNowButton();
        } else {
            btnReservationsNow.setTextColor(ContextCompat.getColor(this, R.color.white));
            btnReservationsNow.setBackground(getResources().getDrawable(R.color.button_gray));
            btnReservationsNow.setEnabled(false);
            textBuyCarsNoRight.setVisibility(View.VISIBLE);
            lblAppearance.setVisibility(View.GONE);
            lblUpholstery.setVisibility(View.GONE);
            textNoAppearance.setVisibility(View.VISIBLE);
            textNoUpholstery.setVisibility(View.VISIBLE);
            textColorPadding.setVisibility(View.GONE);
        }
        // A promotion that has not started (promotionFlag 2, activeFlag "3") always ends disabled
        // with the not-started text, whatever the branches above decided.
        if (promotionFlag == 2 && "3".equals(activeFlag)) {
            btnReservationsNow.setEnabled(false);
            btnReservationsNow.setTextColor(ContextCompat.getColor(this, R.color.white));
            btnReservationsNow.setBackgroundResource(R.color.button_gray);
            btnReservationsNow.setText("活动尚未开始，敬请关注！");
        }
    }

    /**
     * 初始化礼包数据
     */
    private void initModel() {
        // Shows the gift tab and section only when the model has gift titles, and hides them
        // otherwise.
        if (giftPackageDetailedList != null && giftPackageDetailedList.size() > 0) {
            //礼品
            giftTitleList.clear();
            rbOrderGift.setVisibility(View.VISIBLE);
            rlGiftTitle.setVisibility(View.VISIBLE);
            llGiftBag.setVisibility(View.VISIBLE);
            textGiftPadding.setVisibility(View.VISIBLE);

            //只有含有精品的时候才牵扯到位数问题的计算
            if (giftPackageDetailedList.contains("精品")) {
                if (!giftPackageDetailedList.get(giftPackageDetailedList.size() - 1).equals("精品")) {
                    //把精品移到末尾
                    List<String> handGiftPackageDetailedList = new ArrayList<>();
                    boolean hasJingPin = false;
                    for (int j = 0; j < giftPackageDetailedList.size(); j++) {
                        if (giftPackageDetailedList.get(j).equals("精品")) {
                            j++;
                            hasJingPin = true;
                        }
                        handGiftPackageDetailedList.add(giftPackageDetailedList.get(j));
                    }

                    if (hasJingPin) {
                        handGiftPackageDetailedList.add("精品");
                    }
                    giftTitleList.addAll(handGiftPackageDetailedList);
                } else {
                    giftTitleList.addAll(giftPackageDetailedList);
                }
                // The title count modulo 3 chooses the arrow image. For example, 4 titles leave 1
                // and show the left image, 5 leave 2 and show the centre image, and 6 leave 0 and
                // show the right image.
                int remainder = giftTitleList.size() % 3;
                if (remainder == 1) {
                    imageGiftLeft.setVisibility(View.VISIBLE);
                    imageGiftCenter.setVisibility(View.GONE);
                    imageGiftRight.setVisibility(View.GONE);
                } else if (remainder == 2) {
                    imageGiftLeft.setVisibility(View.GONE);
                    imageGiftCenter.setVisibility(View.VISIBLE);
                    imageGiftRight.setVisibility(View.GONE);
                } else {
                    imageGiftLeft.setVisibility(View.GONE);
                    imageGiftCenter.setVisibility(View.GONE);
                    imageGiftRight.setVisibility(View.VISIBLE);
                }
            } else {

                giftTitleList.addAll(giftPackageDetailedList);
            }

            giftListShowAdapter.setNewData(giftTitleList);
        } else {
            rbOrderGift.setVisibility(View.GONE);
            rlGiftTitle.setVisibility(View.GONE);
            llGiftBag.setVisibility(View.GONE);
            textGiftPadding.setVisibility(View.GONE);
        }

        //填充数据
        GlideUtils.loadImage(mContext, R.drawable.shape_placeholder, imageUrl, imageBuyCarsItemCar);

        // An empty or null boutique list leaves the previous detail titles in place.
        if (boutiqueList != null && boutiqueList.size() > 0) {
            boutiqueTitleList.clear();
            for (int i = 0; i < boutiqueList.size(); i++) {
                boutiqueTitleList.add(boutiqueList.get(i).getBoutiqueName());
            }
            //礼包详情
            giftDetailAdapter.setNewData(boutiqueTitleList);
        }

        // A null flag becomes "0", so later string comparisons on activeFlag do not meet null.
        if (activeFlag == null) activeFlag = "0";

        textNewCarName.setText(modelName);//车型名称
        if (isQuota.equals("0")) {
            textStaffQuota.setText("不占用员工购车名额");
        } else {
            textStaffQuota.setText("占用员工购车名额");
        }//员工购车名额
        // A lock time of "0" shows the empty-lock text. Otherwise the text joins the lock-time
        // prefix, the value and "年", so 3 gives the prefix followed by "3年".
        if (lockTime.equals("0")) {
            textLockTime.setText(getResources().getString(R.string.epvuser_buycars_locktime_empty));//锁车时间
        } else {
            textLockTime.setText(MessageFormat.format("{0}{1}年", getResources().getString(R.string.epvuser_buycars_locktime), lockTime));//锁车时间
        }


    }

    /**
     * 控制字体加粗
     */
    private void initBoldFont() {
        Utils.setTextBold(textTitleBarName, true);//设置文字加粗
        Utils.setTextBold(textNewCarName, true);//设置文字加粗
        Utils.setTextBold(textVehicleSelect, true);//设置文字加粗
        Utils.setTextBold(textSelectColorTab, true);//设置文字加粗
        Utils.setTextBold(textSelectGiftTab, true);//设置文字加粗
        Utils.setTextBold(btnReservationsNow, true);//设置文字加粗
    }

    /**
     * 原有购车权限类型的判断
     */
    private void showCanBuyNowButton() {
        //能否购车
        if (isBuyCarsAuthority || !isQuota.equals("1")) {
            btnReservationsNow.setTextColor(ContextCompat.getColor(this, R.color.white));
            btnReservationsNow.setBackground(getResources().getDrawable(R.color.primary_blue));
            btnReservationsNow.setEnabled(true);
            rlBuyCarsAuthorityRight.setVisibility(View.GONE);
        } else {
            btnReservationsNow.setTextColor(ContextCompat.getColor(this, R.color.white));
            btnReservationsNow.setBackground(getResources().getDrawable(R.color.button_gray));
            btnReservationsNow.setEnabled(false);
            if (!isBuyCarsAuthority && !isQuota.equals("0")) {
                rlBuyCarsAuthorityRight.setVisibility(View.VISIBLE);
            } else {
                rlBuyCarsAuthorityRight.setVisibility(View.GONE);
            }
        }


        if (promotionFlag == 2 && "3".equals(activeFlag)) {
            btnReservationsNow.setEnabled(false);
            btnReservationsNow.setTextColor(ContextCompat.getColor(this, R.color.white));
            btnReservationsNow.setBackgroundResource(R.color.button_gray);
            btnReservationsNow.setText("活动尚未开始，敬请关注！");
        }
    }

    /**
     * For each model, looks up the row for that model with the current colour pair. If one is
     * found, its market, employee and payment prices are copied onto the list item. If none is
     * found, the item keeps its prices.
     */
    private void refreshPrice(List<SelectModelBean.ModelListBean> selectList) {
        for (SelectModelBean.ModelListBean item : selectList) {
            SelectModelBean.CheckProductListBean priceOption = getPriceOption(item.getModelCode(), interiorColorCode, appearanceColorCode);
            if (priceOption != null) {
                item.setMarketPrice(priceOption.getMarketPrice());
                item.setEmployeePrice(priceOption.getEmployeePrice());
                item.setPaymentPrice(priceOption.getPaymentPrice());
            }
        }
    }

    /**
     * A half-chosen pair is treated as no colours. For example, appearance "X" with an empty
     * interior is looked up as model plus two empty codes, so prices follow either a full pair or
     * the colourless row.
     */
    private SelectModelBean.CheckProductListBean getPriceOption() {
        String interiorColorCode = this.interiorColorCode;
        String appearanceColorCode = this.appearanceColorCode;
        if (TextUtils.isEmpty(interiorColorCode))
            appearanceColorCode = "";
        if (TextUtils.isEmpty(appearanceColorCode))
            interiorColorCode = "";

        Log.i("FILTER_SELECT_0", modelCode + "," + this.appearanceColorCode + "," + this.interiorColorCode);

        return getPriceOption(modelCode, interiorColorCode, appearanceColorCode);
    }

    private SelectModelBean.CheckProductListBean getPriceOption(String modelCode, String interiorColorCode, String appearanceCokorCode) {
        Log.i("FILTER_SELECT_1", modelCode + "," + interiorColorCode + "," + appearanceCokorCode);
        // Returns the first row matching all three codes, or null when there is none.
        Optional<SelectModelBean.CheckProductListBean> first = Stream.of(checkProductList).filter(a ->
                a.getModelColor().equals(appearanceCokorCode) &&
                        a.getInteriorColor().equals(interiorColorCode) &&
                        a.getModelCode().equals(modelCode)).findFirst();
        if (first.isPresent()) {
            return first.get();
        } else {
            return null;
        }
    }

    /**
     * 获取网络数据接口
     *
     * @param inputUrl   网络数据接口
     * @param statusCode 0为操作成功，其他为操作失败
     * @param jsonData   获取到的数据
     * @param message    返回的提示信息
     */
    @Override
    public void onSuccess(String inputUrl, int statusCode, JsonObject jsonData, String message) {
        // Only the default-model response is handled here. Status 0 with a "data" object is parsed
        // into carModelData and shown, and the loading dialog from initView is dismissed whatever
        // the status.
        if ("api/app/v1/buyCar/getDefaultCheckModel".equals(inputUrl)) {
            if (statusCode == 0) {
                JsonObject data = jsonData.getAsJsonObject("data");
                if (data != null) {
                    carModelData = GsonUtils.jsonToBean(data.toString(), SelectModelBean.class);
                    //获取明细中含有全部权益的配置需要 联网查看权益
                    fillData(carModelData);

                }

            }
            LoadingDialog.dismissDialog();
        }
    }

    /**
     * 获取网络数据接口
     *
     * @param inputUrl 网络数据接口
     * @param message  返回的提示信息
     */
    @Override
    public void onFailure(String inputUrl, String message) {
        // On failure only the loading dialog is dismissed. The reserve button stays disabled from
        // getCheckModelData and carModelData stays null, so the next model or colour tap sends the
        // request again.
        LoadingDialog.dismissDialog();
    }


    /**
     * 点击响应函数
     *
     * @param v 点击的视图
     */
    @OnClick({R.id.image_title_bar_back, R.id.btn_reservations_now, R.id.text_select_tab_desc, R.id.image_gift_arrow, R.id.rl_buy_cars_authority_right})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.image_title_bar_back:
                finish();
                break;

            // The authority entry, the reserve button and the gift toggle act only when
            // Utils.isFastClick() returns true. The authority entry opens BuyCarsInterestsActivity
            // only while the user lacks authority.
            case R.id.rl_buy_cars_authority_right:
                //防止快速多次点击
                if (Utils.isFastClick()) {
                    if (!isBuyCarsAuthority) {
                        Intent intent = new Intent(this, BuyCarsInterestsActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.btn_reservations_now:
                //防止快速多次点击
                if (Utils.isFastClick()) {
                    reservations();
                }
                break;
            case R.id.image_gift_arrow:
            case R.id.text_select_tab_desc:
                if (Utils.isFastClick()) {
                    switchGiftState();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        // Disposes both pending requests and cancels the latest timer, so their callbacks do not
        // touch this screen's views after it is gone.
        super.onDestroy();
        //反注册粘性事件
        unregisterEventBus();
        if (disposable != null) {
            disposable.dispose();
        }
        if (authorityDisposable != null) {
            authorityDisposable.dispose();
        }
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful result from the reservation screen (request 999) is passed up to this
        // screen's caller, and this screen closes.
        if (requestCode == 999 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
