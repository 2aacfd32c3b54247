/*
 * Drives the order-confirmation screen for either one boutique product or one promotion package,
 * chosen by the TYPE extra, and carries the order from price display through payment. Start-up
 * loads the product or package head, addresses, the customer's orders, fit-model trees, promotions
 * and coupons, each by an asynchronous request whose callback writes shared fields such as
 * curPrice, totalPrice, curSelectActiveBean and discountCountSelectPosition. Quantity, promotion
 * and coupon changes re-query the server, and a full-reduction or coupon response replaces
 * totalPrice with the server's actual payment. Buying builds a BoutiqueAddOrderBean, verifies its
 * amount, submits it, optionally invokes the payment gateway, polls for the result on a Handler
 * and opens the result screen.
 */
package cn.fenvatro.yqcx.mobile.epvuser.boutique.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.adapter.BoutiqueActiveBottomListAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.adapter.BoutiqueBottomListAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.adapter.BoutiqueCarBottomListAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.adapter.BoutiqueCarTypeBottomListAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.adapter.BoutiqueOrderDetailGiftListAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.adapter.BoutiqueOrderDetailInstallAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.model.BoutiqueActiveBean;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.model.BoutiqueActiveFullDetailBean;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.model.BoutiqueActiveListBean;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.model.BoutiqueAddOrderBean;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.model.BoutiqueCustomerCarBean;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.model.BoutiqueDetailBean;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.model.BoutiqueOrderAddressBean;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.model.BoutiqueOrderDetailModelBean;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.model.BoutiqueOrderInstallBean;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.model.BoutiqueOrderNoBean;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.model.BoutiquePayResult;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.model.BoutiqueSelectActiveBean;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.model.BoutiqueSelectFullDetailBean;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.model.BoutitqueBottomDialogBean;
import cn.fenvatro.yqcx.mobile.epvuser.event.EventBusMsgBean;
import cn.fenvatro.yqcx.mobile.epvuser.glide.GlideUtils;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.CallbackListener;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.CommonCallBack;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.adapter.BoutiqueDiscountCouponAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.model.BoutiqueDiscountCouponBean;
import cn.fenvatro.yqcx.mobile.epvuser.utils.KeyboardUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.LogUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SpUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.ToastUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;
import cn.fenvatro.yqcx.mobile.epvuser.widget.GridItemDecoration;
import cn.fenvatro.yqcx.mobile.epvuser.widget.SoftKeyboardStateHelper;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.ActivityStartOrEndActiveDialog;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.CommonBottomSelectListDialog;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.CommonDialog;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.LoadingDialog;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.PayLoadingDialog;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qiniu.android.utils.StringUtils;
import com.sellelio.paysdk.inter.GetDataCallBack;
import com.sellelio.paysdk.util.MobileGateWay;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 精品订单详情
 */
public class BoutiqueOrderDetailActivity extends BaseActivity implements CallbackListener {

    /**
     * Intent extra read with getInt in initView; a value of 0, or a missing key since getInt then
     * returns 0, opens the promotion-package page, and any other value opens the boutique page.
     */
    public static final String TYPE = "TYPE";
    /**
     * Intent extra holding the serialized BoutiqueActiveBean; read only on the promotion-package
     * page.
     */
    public static final String ACTIVE_DETAIL_INFO = "ACTIVE_DETAIL_INFO";
    /**
     * Intent extra holding the serialized BoutiqueDetailBean; read only on the boutique page,
     * where its code becomes curBoutiqueCode.
     */
    public static final String BOUTIQUE_DETAIL_INFO = "BOUTIQUE_DETAIL_INFO";
    @BindView(R.id.image_title_bar_back)
    ImageView imageTitleBarBack;
    @BindView(R.id.text_title_bar_name)
    TextView textTitleBarName;
    @BindView(R.id.text_title_bar_confirm)
    TextView textTitleBarConfirm;
    /**
     * Container that updataUiByInstallType shows only when no installation is needed and the
     * delivery text is "邮寄".
     */
    @BindView(R.id.ll_mail_box)
    RelativeLayout mailBoxLiear;
    /**
     * Address card; made visible once an address is known, and tapping it opens the address screen
     * so the user can pick another.
     */
    @BindView(R.id.ll_boutique_linear)
    RelativeLayout boutiqueLinear;
    @BindView(R.id.ll_epvuser_bottom_tab)
    LinearLayout llEpvuserBottomTab;
    @BindView(R.id.ll_epvuser_boutique_order_product_delvery)
    RelativeLayout llEpvuserBoutiqueOrderProductDelvery;
    @BindView(R.id.ll_epvuser_boutique_order_product_fit_model_select)
    RelativeLayout llEpvuserBoutiqueOrderProductFitModelSelect;
    @BindView(R.id.ll_epvuser_boutique_order_product_relvance)
    RelativeLayout llEpvuserBoutiqueOrderProductRelvance;
    @BindView(R.id.linear_product_delvery)
    LinearLayout linearProductDelvery;
    @BindView(R.id.linear_boutique_address_info)
    LinearLayout llBoutiqueAddressInfo;
    @BindView(R.id.layout_remark)
    LinearLayout layoutRemark;
    @BindView(R.id.ll_is_boutique)
    LinearLayout llIsBoutque;
    @BindView(R.id.rv_epvuser_boutique_order_product_list)
    RecyclerView rvEpvuserBoutiqueOrderProductList;
    @BindView(R.id.ll_epvuser_boutique_order_setup_message)
    LinearLayout llSetupMessage;
    @BindView(R.id.ll_epvuser_boutique_order_product_fit_model)
    LinearLayout llProductFitModel;
    @BindView(R.id.ll_epvuser_boutique_order_bottom_product_gift)
    LinearLayout llEpvuserBoutiqueOrderBottomProductGift;
    @BindView(R.id.ll_epvuser_boutique_order_bottom_product_sale)
    LinearLayout llEpvuserBoutiqueOrderBottomProductSale;
    @BindView(R.id.rv_epvuser_boutique_order_install_list)
    RecyclerView rvEpvuserBoutiqueOrderInstallList;
    @BindView(R.id.image_epvuser_boutique_order_product_img)
    ImageView imageEpvuserBoutiqueOrderProductImg;
    @BindView(R.id.image_epvuser_boutique_order_product_relvance_selected)
    ImageView imageRelvanceSelectedIcon;
    @BindView(R.id.image_model_selected)
    ImageView imageModelSelect;
    @BindView(R.id.text_epvuser_boutique_order_product_name)
    TextView textEpvuserBoutiqueOrderProductName;
    @BindView(R.id.text_epvuser_boutique_order_product_price)
    TextView textEpvuserBoutiqueOrderProductPrice;
    @BindView(R.id.text_epvuser_boutique_order_product_relvance)
    TextView textEpvuserBoutiqueOrderProductRelvance;
    @BindView(R.id.text_epvuser_boutique_order_product_relvance_selected)
    TextView textEpvuserBoutiqueOrderProductRelvanceSelected;
    @BindView(R.id.text_epvuser_boutique_order_product_fit_model)
    TextView textEpvuserBoutiqueOrderProductFitModelSelected;
    @BindView(R.id.text_epvuser_boutique_order_product_fit_model_selected_text)
    TextView textEpvuserBoutiqueOrderProductFitModelSelectedText;
    @BindView(R.id.text_model_selected)
    TextView textModelSelected;
    @BindView(R.id.text_epvuser_boutique_order_setup_message)
    TextView textSetupMessage;
    @BindView(R.id.text_epvuser_boutique_order_install)
    TextView textEpvuserOrderInstall;
    /**
     * Row prompting to add an address; shown when the address list comes back empty and hidden
     * again by setAddressData.
     */
    @BindView(R.id.rl_epvuser_boutique_order_buy_address)
    RelativeLayout llEpvuserOrderBuyAddress;
    @BindView(R.id.text_epvuser_boutique_order_buy_address)
    TextView textEpvuserBoutiqueOrderBuyAddress;
    @BindView(R.id.text_epvuser_boutique_order_address_name_and_phone)
    TextView textEpvuserBoutiqueOrderAddressNameAndPhone;
    @BindView(R.id.text_epvuser_boutique_order_address_detail_address)
    TextView textEpvuserBoutiqueOrderAddressDetailAddress;
    @BindView(R.id.text_epvuser_boutique_order_address_area)
    TextView textEpvuserBoutiqueOrderAddressArea;
    @BindView(R.id.text_epvuser_boutique_order_product_delivery)
    TextView textEpvuserBoutiqueOrderProductDelivery;
    @BindView(R.id.text_epvuser_boutique_order_product_relvance_tips)
    TextView textEpvuserBoutiqueOrderBottomProductPriceTips;
    @BindView(R.id.text_order_remark_tips)
    TextView textOrderRemarkTips;
    @BindView(R.id.text_epvuser_boutique_order_product_delvery)
    TextView textEpvuserProductDelvery;
    @BindView(R.id.text_epvuser_boutique_order_product_delivery_selected)
    TextView textEpvuserBoutiqueOrderProductDeliverySelected;
    /**
     * Quantity input; its focus, text, editor-action and keyboard listeners keep
     * epvuserBoutiqueOrderProductCount between 1 and 9999.
     */
    @BindView(R.id.text_epvuser_boutique_order_product_count)
    EditText textEpvuserBoutiqueOrderProductCount;
    @BindView(R.id.text_epvuser_boutique_order_add)
    TextView textEpvuserBoutiqueOrderAdd;
    @BindView(R.id.text_epvuser_boutique_order_sub)
    TextView textEpvuserBoutiqueOrderSub;
    @BindView(R.id.text_epvuser_boutique_order_bottom_product_price)
    TextView textEpvuserBoutiqueOrderBottomProductPrice;
    @BindView(R.id.text_epvuser_boutique_order_bottom_product_pay_model)
    TextView textEpvuserBoutiqueOrderBottomProductPayModel;
    @BindView(R.id.text_epvuser_boutique_order_bottom_product_active)
    TextView textEpvuserBoutiqueOrderBottomProductActive;
    @BindView(R.id.text_epvuser_boutique_order_bottom_product_total_price)
    TextView textEpvuserBoutiqueOrderBottomProductTotalPrice;
    @BindView(R.id.edit_order_remark)
    EditText editOrderRemark;
    @BindView(R.id.btn_detail_buy_now)
    Button btnDetailBuyNow;
    @BindView(R.id.text_detail_total_price)
    TextView textBoutiqueTotalPrice;
    @BindView(R.id.rl_boutique_active)
    RelativeLayout rlBoutiueActive;
    @BindView(R.id.rl_boitique_gift)
    RelativeLayout rlBoitiqueGift;
    @BindView(R.id.rl_boitique_sale)
    RelativeLayout rlBoutiqueSale;
    @BindView(R.id.rl_discountcoupon)
    RelativeLayout rlDiscountcoupon;
    @BindView(R.id.rl_update)
    RelativeLayout rlUpdate;
    @BindView(R.id.text_no_discountcoupon)
    TextView textNoDiscountcoupon;
    @BindView(R.id.text_select_discountcoupon)
    TextView textSelectDiscountcoupon;
    /**
     * Purchase quantity mirrored from the input field; every local price and every promotion,
     * detail and coupon request uses it, multiplied with curPrice where a total is needed.
     */
    private int epvuserBoutiqueOrderProductCount = 1;
    /**
     * Unit price of the product or the package price, set by initBoutiqueProductHead or
     * initActiveProductHead before any price request reads it; until then it is 0.
     */
    private double curPrice;
    /**
     * Starts as no-installation so it agrees with the "无需安装" option that initInstallAdapter
     * creates already selected.
     */
    private InstallType currentInstallType = InstallType.UN_NEED_INSTALL;
    private PageType currentPageType = PageType.BOUTIQUE_TYPE;
    private BoutiqueDetailBean curBoutiqueDetailBean;
    private BoutiqueActiveBean curActiveBean;
    /**
     * Order built by the last buy tap, kept so the verify-amount callback and its accept button
     * submit exactly the bean that was verified.
     */
    private BoutiqueAddOrderBean mBoutiqueAddOrderBean;
    /**
     * Promotion applied on the boutique page, or null when none applies; its promotionNo goes into
     * the order, the coupon query and the detail query, and the promotion dialog compares against
     * it.
     */
    private BoutiqueSelectActiveBean curSelectActiveBean;
    private BoutiqueOrderDetailInstallAdapter boutiqueOrderDetailInstallAdapter;
    /**
     * Items of the package, shown in the product list on the package page; replaced by the package
     * bean's list in updataUiByPageType.
     */
    private List<BoutiqueActiveBean.BoutiquePromotionItemListBean> modelList = new ArrayList<>();
    /**
     * Customer orders the new order can be linked to; while empty, choosing installation shows the
     * remark field and the remark is sent with the order.
     */
    private List<BoutiqueCustomerCarBean> carList = new ArrayList<>();
    /**
     * Promotions returned for the current quantity; the promotion dialog opens only when this list
     * is non-empty.
     */
    private List<BoutiqueSelectActiveBean> activeList = new ArrayList<>();
    /**
     * Fit-model tree from the latest model query; each getBoutiqueModel or getActiveModel response
     * replaces it, and the fit-model dialog shows whatever it holds when opened.
     */
    private List<BoutiqueOrderDetailModelBean> carModelList;
    /**
     * Product code sent with the promotion, detail, model and coupon requests; it is assigned only
     * on the boutique page.
     */
    private String curBoutiqueCode = "";
    /**
     * Customer order chosen in the relevance dialog; its order number links the new order at
     * submit time.
     */
    private BoutiqueCustomerCarBean curCarBean;
    /**
     * Fit model chosen by the user; its brand, series and model codes go into the order line.
     * Promotion resets and changed promotions set it back to null.
     */
    private BoutiqueOrderDetailModelBean curCarModel;
    /**
     * Promotion number added to the fit-model query after a gift promotion that needs
     * installation; cleared when the promotion list comes back empty or a full reduction replaces
     * a changed promotion.
     */
    private String boutiquePromotionNo;
    /**
     * Boutique order number from the submit response, used for the payment request, each result
     * poll and the result screen.
     */
    private String orderNo;
    /**
     * Pre-pay id from the payment request; every result poll sends it together with orderNo.
     */
    private String prePayId;
    /**
     * Amount sent as cashAmount, held as a decimal string: either curPrice times the quantity, or
     * the server's actual payment after a full reduction or coupon.
     */
    private String totalPrice;
    /**
     * Whether the product or package itself needs installation, copied from its head bean;
     * together with secondIsInstall it decides the installation rows and the fit-model check at
     * submit.
     */
    private boolean mainIsInstall;
    private boolean secondIsInstall; //活动的详情接口是否安装
    /**
     * Main-thread Handler for delayed result polls; onDestroy removes everything still pending on
     * it.
     */
    private Handler handler = new Handler();
    /**
     * Remaining result polls; each sendQueryRequest spends one, and every path that reaches the
     * result page through polling or failure resets it to 10.
     */
    private int attemptCount = 10;
    /**
     * Status handed to the result screen: "1" paid, "2" cancelled or reported failed, "3"
     * processing, "0" failure or unknown outcome.
     */
    private String payStatus = "0";
    /**
     * Set when the applied promotion changes, so the next detail response clears the chosen fit
     * model exactly once before reloading models.
     */
    private boolean isChangeProduct = false;
    /**
     * Address used for mail delivery: the default address found at start, or the one delivered
     * later by the address event.
     */
    private BoutiqueOrderAddressBean boutiqueOrderAddressBean;
    /**
     * Coupons valid for the current order; getDiscountCoupon clears and refills this same list
     * instance, which the coupon dialog's adapter is built on.
     */
    private List<BoutiqueDiscountCouponBean> boutiqueDiscountCouponBeanList;
    /**
     * Committed coupon index, -1 meaning none; getDiscountCoupon and getBoutiqeuActiveData reset
     * it before reloading so the index never points into an older list.
     */
    private int discountCountSelectPosition = -1;
    /**
     * Index highlighted inside the open coupon dialog; it becomes the committed index only when
     * the dialog's confirm button is pressed.
     */
    private int discountCountShowPosition = -1;
    /**
     * One-shot flag set by the coupon dialog's confirm; the next detail response takes the coupon
     * branch and clears it.
     */
    private boolean isSelectCoupon = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epvuser_boutique_order_detail;
    }

    /**
     * Order matters here: the page type must be known before updataUiByPageType loads data, the
     * delivery text must read "自提" before updataUiByInstallType checks it, and the install adapter
     * must exist before initListener attaches its click handler.
     */
    @Override
    protected void initView() {
        registerEventBus();
        Bundle extras = getIntent().getExtras();
        textTitleBarName.setText("订单确认");
        boutiqueDiscountCouponBeanList = new ArrayList<>();
        setBold();
        // getInt returns 0 for a missing key, so a launch without TYPE also opens the package
        // page.
        if (extras.getInt(TYPE) == 0) {
            currentPageType = PageType.ACTIVE_TYPE;
        } else {
            currentPageType = PageType.BOUTIQUE_TYPE;
        }
        textEpvuserBoutiqueOrderProductDeliverySelected.setText("自提");
        textEpvuserBoutiqueOrderProductDelivery.setText(R.string.epvuser_boutique_already_select);
        // Quantity starts at 1, so subtract is greyed and disabled until the quantity grows and
        // the text watcher re-enables it.
        textEpvuserBoutiqueOrderSub.setTextColor(getResources().getColor(R.color.boder_un_checked));
        textEpvuserBoutiqueOrderSub.setClickable(false);
        updataUiByPageType();
        updataUiByInstallType();
        initInstallAdapter();
        getAddressList();
        getBoutiqueOrderByCustomer();
    }

    /**
     * Applies bold text through Utils.setTextBold to the title and the section labels of the order
     * form.
     */
    private void setBold(){
        Utils.setTextBold(textTitleBarName,true);
        Utils.setTextBold(textEpvuserBoutiqueOrderAddressNameAndPhone,true);
        Utils.setTextBold(textEpvuserBoutiqueOrderProductName,true);
        Utils.setTextBold(textEpvuserBoutiqueOrderProductFitModelSelected,true);
        Utils.setTextBold(textEpvuserOrderInstall,true);
        Utils.setTextBold(textEpvuserProductDelvery,true);
        Utils.setTextBold(textEpvuserBoutiqueOrderBottomProductPriceTips,true);
        Utils.setTextBold(textEpvuserProductDelvery,true);
        Utils.setTextBold(textOrderRemarkTips,true);
    }

    /**
     * 根据订单来源的页面不同，显示不同的UI
     */
    private void updataUiByPageType() {
        // Both branches read their bean from the launch extras; the branch also decides which rows
        // start hidden.
        Bundle extras = getIntent().getExtras();
        switch (currentPageType) {
            case BOUTIQUE_TYPE:
                rvEpvuserBoutiqueOrderProductList.setVisibility(View.GONE);
                // Boutique page: the product list is hidden, the head is filled from the detail
                // bean, and promotion and model queries start.
                curBoutiqueDetailBean = (BoutiqueDetailBean) extras.getSerializable(BOUTIQUE_DETAIL_INFO);
                curBoutiqueCode = curBoutiqueDetailBean.getBoutiqueCode();
                // Must run before getBoutiqeuActiveData, since that request sends curPrice times
                // the quantity and curPrice is still 0 until the head sets it.
                initBoutiqueProductHead(curBoutiqueDetailBean);
                rlBoutiqueSale.setVisibility(View.VISIBLE);
                rlBoutiueActive.setVisibility(View.VISIBLE);
                // Promotion query, whose callback also reloads coupons; the fit-model query runs
                // alongside it without a promotion number.
                getBoutiqeuActiveData();
                getBoutiqueModel();
                break;

            case ACTIVE_TYPE:
                // Package page: the item list is shown, the promotion, discount and gift rows are
                // hidden, and coupons are loaded directly because no promotion query runs here.
                rvEpvuserBoutiqueOrderProductList.setVisibility(View.VISIBLE);
                curActiveBean = (BoutiqueActiveBean) extras.getSerializable(ACTIVE_DETAIL_INFO);
                modelList = curActiveBean.getBoutiquePromotionItemList();
                initActiveAdapter();
                rlBoutiqueSale.setVisibility(View.GONE);
                rlBoutiueActive.setVisibility(View.GONE);
                rlBoitiqueGift.setVisibility(View.GONE);
                initActiveProductHead();
                // Fit models for a package come from its promotion number rather than a product
                // code.
                getActiveModel();
                getDiscountCoupon();
                break;

            default:
                break;
        }
    }

    /**
     * 获取地址列表
     */
    private void getAddressList() {
        // customerId comes from stored preferences, with an empty default when nothing is stored.
        Map<String, String> map = new HashMap<>();
        map.put("customerId", (String) SpUtils.get("id", ""));
        GetRequest request = NetWork.get("api/app/epv-order/order/address/queryAll").params(map);
        request.execute(new CommonCallBack<List<BoutiqueOrderAddressBean>>(this, true) {
            @Override
            protected void _onSuccess(List<BoutiqueOrderAddressBean> list) {
                // No addresses: hide the address card and show the add-address row instead.
                if (list == null || list.size() <= 0 || list.size() == 0) {
                    boutiqueLinear.setVisibility(View.GONE);
                    llEpvuserOrderBuyAddress.setVisibility(View.VISIBLE);
                } else {
                    // Prefers an address whose isDefaultAddress is "0", falling back to the first
                    // entry; for flags ["1","0","0"] the second entry is chosen.
                    List<BoutiqueOrderAddressBean> collect = Stream.of(list).filter(item -> "0".equals(item.getIsDefaultAddress())).collect(Collectors.toList());
                    if (collect.size() > 0) {
                        boutiqueOrderAddressBean = collect.get(0);
                    } else {
                        boutiqueOrderAddressBean = list.get(0);
                    }
                    boutiqueLinear.setVisibility(View.VISIBLE);
                    setAddressData();
                }
            }
        });
    }

    /**
     * 获取精品订单活动数据
     */
    private void getBoutiqeuActiveData() {
        // Reset before the request because the coupon list is reloaded for the new total and an
        // old index may no longer fit it.
        discountCountSelectPosition = -1;
        BoutiqueActiveListBean boutiqueActiveListBean = new BoutiqueActiveListBean();
        // Total is a double turned into a string, e.g. curPrice 199.0 and quantity 3 give "597.0";
        // the single item's salePrice carries that same total.
        boutiqueActiveListBean.setTotalPrice(curPrice * epvuserBoutiqueOrderProductCount + "");
        //商品列表
        BoutiqueActiveListBean.BoutiquePromotionItemListBean boutiquePromotionItemListBean = new BoutiqueActiveListBean.BoutiquePromotionItemListBean();
        boutiquePromotionItemListBean.setBoutiqueCode(curBoutiqueCode);
        boutiquePromotionItemListBean.setSalePrice(boutiqueActiveListBean.getTotalPrice());
        boutiqueActiveListBean.setBoutiquePromotionItemList(Arrays.asList(boutiquePromotionItemListBean));

        PostRequest request = NetWork.post("/api/app/epv-order/boutique/promotion/queryFull")
                .upJson(new Gson().toJson(boutiqueActiveListBean));
        request.execute(new CommonCallBack<List<BoutiqueSelectActiveBean>>(this, true) {
            @Override
            protected void _onSuccess(List<BoutiqueSelectActiveBean> list) {
                // No promotion applies: show "none", show the undiscounted total and make it
                // totalPrice, then drop the applied promotion, the chosen fit model and the gift
                // installation flag.
                if (list == null || list.size() <= 0) {
                    rlBoutiqueSale.setVisibility(View.GONE);
                    rlBoitiqueGift.setVisibility(View.GONE);
                    textEpvuserBoutiqueOrderBottomProductActive.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    textEpvuserBoutiqueOrderBottomProductActive.setCompoundDrawablePadding(4);
                    textEpvuserBoutiqueOrderBottomProductActive.setText(R.string.epvuser_boutique_active_none);
                    textEpvuserBoutiqueOrderBottomProductActive.setAlpha(0.6f);
                    textEpvuserBoutiqueOrderBottomProductActive.setTextColor(getResources().getColor(R.color.ts_second));

                    textEpvuserBoutiqueOrderBottomProductActive.setTextColor(getResources().getColor(R.color.black));
                    textBoutiqueTotalPrice.setText("¥" + Utils.parse(curPrice * epvuserBoutiqueOrderProductCount + ""));
                    textEpvuserBoutiqueOrderBottomProductTotalPrice.setText("¥" + Utils.parse(curPrice * epvuserBoutiqueOrderProductCount + ""));
                    totalPrice = (curPrice * epvuserBoutiqueOrderProductCount + "");

                    curSelectActiveBean = null;
                    activeList = new ArrayList<>();
                    textModelSelected.setText("");
                    textEpvuserBoutiqueOrderProductFitModelSelectedText.setText(R.string.epvuser_boutique_please_select);
                    curCarModel = null;
                    boutiquePromotionNo = null;
                    secondIsInstall = false;
                    // The product itself still needs installation, so fit models are reloaded, now
                    // without a promotion number since boutiquePromotionNo was just cleared.
                    if (mainIsInstall) {
                        getBoutiqueModel();
                    }
                    updateInstallViewState();
                } else {
                    activeList = list;
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_epvuser_buycars_model_display_right);
                    textEpvuserBoutiqueOrderBottomProductActive.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    textEpvuserBoutiqueOrderBottomProductActive.setCompoundDrawablePadding(4);
                    // Keeps the previous promotion when the new list still has its promotionNo,
                    // re-pointing to the fresh bean; otherwise takes the first entry and marks the
                    // product as changed so the detail response clears the fit model.
                    boolean isContain = false;
                    if (curSelectActiveBean != null) {
                        for (int i = 0; i < list.size(); i++) {
                            if (curSelectActiveBean.getPromotionNo().equals(list.get(i).getPromotionNo())) {
                                curSelectActiveBean = list.get(i);
                                isContain = true;
                            }
                        }
                    }
                    if (curSelectActiveBean == null || !isContain) {
                        isChangeProduct = true;
                        curSelectActiveBean = list.get(0);
                    }
                    // Marks the applied promotion selected so the promotion dialog opens with it
                    // checked.
                    curSelectActiveBean.setSelected(true);
                    textEpvuserBoutiqueOrderBottomProductActive.setTextColor(getResources().getColor(R.color.btn_blue));
                    textEpvuserBoutiqueOrderBottomProductActive.setText(curSelectActiveBean.getPromotionName());
                    // Detail query computes the discount or the gifts of the applied promotion for
                    // the current quantity.
                    getActiveDetail(curSelectActiveBean.getPromotionNo());
                }
                // Runs in both branches, so the coupon list always follows the latest promotion
                // result.
                getDiscountCoupon();
            }
        });
    }

    /**
     * 根据活动编号获取活动的详情
     */
    private void getActiveDetail(String promitionNo) {
        // Request carries the promotion number, the total curPrice times quantity, and one item
        // with the product code, that total as sale price and the quantity.
        BoutiqueActiveFullDetailBean boutiqueActiveFullDetailBean = new BoutiqueActiveFullDetailBean();
        boutiqueActiveFullDetailBean.setPromotionNo(promitionNo);
        boutiqueActiveFullDetailBean.setTotalPrice(curPrice * epvuserBoutiqueOrderProductCount+"");
        //商品列表
        BoutiqueActiveFullDetailBean.boutiquePromotionItemList itemList =
                new BoutiqueActiveFullDetailBean.boutiquePromotionItemList();
        itemList.setBoutiqueCode(curBoutiqueCode);
        itemList.setSalePrice(boutiqueActiveFullDetailBean.getTotalPrice());
        itemList.setPurchaseNum(epvuserBoutiqueOrderProductCount +"");
        boutiqueActiveFullDetailBean.setBoutiquePromotionItem(Arrays.asList(itemList));
        // Type "1" is sent when no promotion is applied or on the package page, which covers
        // coupon-only recalculations that pass an empty promotion number.
        if (curSelectActiveBean == null||currentPageType==PageType.ACTIVE_TYPE){
            boutiqueActiveFullDetailBean.setQueryFullDetailType("1");
        }
        // Committed coupon id is added only when an index is committed; the index refers to
        // boutiqueDiscountCouponBeanList as last loaded.
        if (discountCountSelectPosition!=-1){
            boutiqueActiveFullDetailBean.setBoutiqueAllocationInfoId(boutiqueDiscountCouponBeanList.get(discountCountSelectPosition).getBoutiqueAllocationInfoId());
        }
        boutiqueActiveFullDetailBean.setPurchaseNum(epvuserBoutiqueOrderProductCount+"");
        PostRequest request = NetWork.post("/api/app/epv-order/boutique/promotion/queryFullDetail")
                .upJson(new Gson().toJson(boutiqueActiveFullDetailBean));
        request.execute(new CommonCallBack<BoutiqueSelectFullDetailBean>(this, true) {
            @Override
            protected void _onSuccess(BoutiqueSelectFullDetailBean bean) {
                // Promotion branch: type "0" is full reduction and "1" is gift; a response with
                // any other type changes nothing on screen.
                if (!isSelectCoupon){
                    if ("0".equals(bean.getPromitionType())) {
                        //满减
                        secondIsInstall = false;
                        // Full reduction: the server's actual payment becomes the shown total and
                        // totalPrice, and the discount amount is placed in the sale row, which
                        // replaces any earlier discount view.
                        textEpvuserBoutiqueOrderBottomProductTotalPrice.setText("¥" + Utils.parse(bean.getActualPayment() + ""));
                        textBoutiqueTotalPrice.setText(" ¥" + Utils.parse(bean.getActualPayment() + ""));
                        totalPrice = bean.getActualPayment() + "";
                        LinearLayout.LayoutParams layoutParams
                                = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        llEpvuserBoutiqueOrderBottomProductSale.removeAllViews();
                        TextView salePriceTv = (TextView) LayoutInflater.from(BoutiqueOrderDetailActivity.this).inflate(R.layout.item_boutique_order_detail_active_tips, null);
                        salePriceTv.setText(Utils.parse(bean.getDisCountAmount()+""));
                        salePriceTv.setLayoutParams(layoutParams);
                        llEpvuserBoutiqueOrderBottomProductSale.addView(salePriceTv);
                        rlBoutiqueSale.setVisibility(View.VISIBLE);
                        rlBoitiqueGift.setVisibility(View.GONE);
                        // When the product needs installation, a changed promotion first clears
                        // the fit model and promotion number once, then fit models for the product
                        // are reloaded.
                        if (mainIsInstall) {
                            if (isChangeProduct) {
                                textModelSelected.setText("");
                                textEpvuserBoutiqueOrderProductFitModelSelectedText.setText(R.string.epvuser_boutique_please_select);
                                curCarModel = null;
                                boutiquePromotionNo = null;
                                isChangeProduct = false;
                            }
                            getBoutiqueModel();
                        }
                    } else if ("1".equals(bean.getPromitionType())) {
                        //满赠
                        textEpvuserBoutiqueOrderBottomProductTotalPrice.setText("¥" + Utils.parse(curPrice * epvuserBoutiqueOrderProductCount+"")+"");
                        textBoutiqueTotalPrice.setText(" ¥" + Utils.parse(curPrice * epvuserBoutiqueOrderProductCount+"")+"");
                        totalPrice = curPrice * epvuserBoutiqueOrderProductCount+"";
                        if (bean.getBoutiquePromotionItemList() != null && bean.getBoutiquePromotionItemList().size() > 0) {
                            LinearLayout.LayoutParams layoutParams
                                    = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            llEpvuserBoutiqueOrderBottomProductGift.removeAllViews();
                            rlBoitiqueGift.setVisibility(View.VISIBLE);
                            Stream.of(bean.getBoutiquePromotionItemList()).forEach(item -> {
                                TextView giftTv = (TextView) LayoutInflater.from(BoutiqueOrderDetailActivity.this).inflate(R.layout.item_boutique_order_detail_active_tips, null);
                                giftTv.setText(item.getBoutiqueName() + " ×" + item.getPromotionCount());
                                giftTv.setLayoutParams(layoutParams);
                                llEpvuserBoutiqueOrderBottomProductGift.addView(giftTv);
                            });
                        }
                        rlBoutiqueSale.setVisibility(View.GONE);
                        // A gift may need installation even when the product does not; with a
                        // changed promotion the gift's promotion number scopes the next fit-model
                        // query.
                        secondIsInstall = bean.isInstall();
                        if (secondIsInstall) {
                            if (isChangeProduct) {
                                textModelSelected.setText("");
                                textEpvuserBoutiqueOrderProductFitModelSelectedText.setText(R.string.epvuser_boutique_please_select);
                                curCarModel = null;
                                boutiquePromotionNo = bean.getPromotionNo();
                                isChangeProduct = false;
                            }
                            getBoutiqueModel();
                        }
                    }
                }else {
                    // Coupon branch: consumes the flag, applies the server's actual payment and
                    // discount amount, and refreshes the installation rows; gifts and the fit
                    // model are left as they were.
                    isSelectCoupon = false;
                    textEpvuserBoutiqueOrderBottomProductTotalPrice.setText("¥" + Utils.parse(bean.getActualPayment() + ""));
                    textBoutiqueTotalPrice.setText(" ¥" + Utils.parse(bean.getActualPayment() + ""));
                    totalPrice = bean.getActualPayment() + "";
                    LinearLayout.LayoutParams layoutParams
                            = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    llEpvuserBoutiqueOrderBottomProductSale.removeAllViews();
                    TextView salePriceTv = (TextView) LayoutInflater.from(BoutiqueOrderDetailActivity.this).inflate(R.layout.item_boutique_order_detail_active_tips, null);
                    salePriceTv.setText(Utils.parse(bean.getDisCountAmount()+""));
                    salePriceTv.setLayoutParams(layoutParams);
                    llEpvuserBoutiqueOrderBottomProductSale.addView(salePriceTv);
                    rlBoutiqueSale.setVisibility(View.VISIBLE);
                    updateInstallViewState();
                }
            }
        });
    }

    /**
     * 根据主套餐和赠品分别刷新View
     */
    private void updateInstallViewState() {
        // Installation rows show when either the product or a promotion gift needs installing,
        // e.g. mainIsInstall false and secondIsInstall true still shows them.
        llSetupMessage.setVisibility(mainIsInstall || secondIsInstall ? View.VISIBLE : View.GONE);
        llProductFitModel.setVisibility(mainIsInstall || secondIsInstall ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化精品产品信息
     */
    private void initBoutiqueProductHead(BoutiqueDetailBean curBoutiqueDetailBean) {
        // Fills image, name and prices from the product, then sets curPrice and mainIsInstall,
        // which later price and installation logic read.
        GlideUtils.loadImage(mContext, R.drawable.bg_boder_corner2_blue_whitebg, curBoutiqueDetailBean.getBoutiqueSmallPicStr(), imageEpvuserBoutiqueOrderProductImg);
        textEpvuserBoutiqueOrderProductName.setText(curBoutiqueDetailBean.getName());
        curPrice = curBoutiqueDetailBean.getSellingPrice();
        textEpvuserBoutiqueOrderProductPrice.setText("¥" + Utils.parse(curPrice + ""));
        textEpvuserBoutiqueOrderBottomProductPrice.setText("¥" + Utils.parse(curPrice + ""));
        textBoutiqueTotalPrice.setText(Utils.parse(curPrice + ""));
        textSetupMessage.setText(R.string.epvuser_boutique_product_setup);
        mainIsInstall = curBoutiqueDetailBean.isInstall();
        updateInstallViewState();
    }

    /**
     * 初始化活动套餐信息
     */
    private void initActiveProductHead() {
        // Package price becomes curPrice and the first totalPrice, so a buy before any
        // recalculation submits the package price as cashAmount.
        GlideUtils.loadImage(mContext, R.drawable.shape_placeholder, curActiveBean.getLibaoPicStr(), imageEpvuserBoutiqueOrderProductImg);
        textEpvuserBoutiqueOrderProductName.setText(curActiveBean.getPromotionName());
        curPrice = curActiveBean.getLibaoTotalPrice();
        textEpvuserBoutiqueOrderProductPrice.setText("¥" + Utils.parse(curPrice + ""));
        textEpvuserBoutiqueOrderBottomProductPrice.setText("¥" + Utils.parse(curPrice + ""));
        textBoutiqueTotalPrice.setText("¥" + Utils.parse(curPrice + ""));
        textEpvuserBoutiqueOrderBottomProductTotalPrice.setText("¥" + Utils.parse(curPrice + ""));
        totalPrice = curPrice + "";
        textSetupMessage.setText(R.string.epvuser_boutique_active_setup);
        mainIsInstall = curActiveBean.isInstall();
        updateInstallViewState();
    }

    /**
     * 根据安装方式显示不同的UI
     */
    private void updataUiByInstallType() {
        // Installation needed: delivery and address rows hide, and the remark field appears only
        // when the customer has no orders to link.
        switch (currentInstallType) {
            case NEED_INSTALL:
                linearProductDelvery.setVisibility(View.GONE);
                llBoutiqueAddressInfo.setVisibility(View.GONE);
                mailBoxLiear.setVisibility(View.GONE);
                if (carList == null || carList.size() == 0) {
                    layoutRemark.setVisibility(View.VISIBLE);
                }
                break;

            case UN_NEED_INSTALL:
                linearProductDelvery.setVisibility(View.VISIBLE);
                layoutRemark.setVisibility(View.GONE);
                // Address rows depend on the delivery text, which is why the text is set before
                // this method runs and again before it is re-run from the delivery dialog.
                if ("邮寄".equals(textEpvuserBoutiqueOrderProductDeliverySelected.getText().toString())) {
                    llBoutiqueAddressInfo.setVisibility(View.VISIBLE);
                    mailBoxLiear.setVisibility(View.VISIBLE);
                } else {
                    mailBoxLiear.setVisibility(View.GONE);
                    llBoutiqueAddressInfo.setVisibility(View.GONE);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 获取精品订单的车辆信息
     */
    private void getBoutiqueOrderByCustomer() {
        Map<String, String> map = new HashMap<>();
        // Loads the customer's orders for linking; an empty result disables the relevance row and
        // shows that none are available, while a non-empty one hides the remark field.
        GetRequest request = NetWork.get("/api/app/epv-order/boutique/order/queryOrderByCustomer");
        request.execute(new CommonCallBack<List<BoutiqueCustomerCarBean>>(this, true) {
            @Override
            protected void _onSuccess(List<BoutiqueCustomerCarBean> list) {
                if (list == null || list.size() <= 0) {
                    textEpvuserBoutiqueOrderProductRelvanceSelected.setText("暂无可用订单");
                    textEpvuserBoutiqueOrderProductRelvance.setVisibility(View.GONE);
                    imageRelvanceSelectedIcon.setVisibility(View.GONE);
                    llEpvuserBoutiqueOrderProductRelvance.setClickable(false);
                } else {
                    carList = list;
                    layoutRemark.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 获取安装的车辆型号
     */
    private void getBoutiqueModel() {
        // Product code is always sent; the promotion number only after a gift promotion needing
        // installation has set it.
        Map<String, String> map = new HashMap<>();
        map.put("boutiqueCode", curBoutiqueCode);
        if (!TextUtils.isEmpty(boutiquePromotionNo)) {
            map.put("promotionNo", boutiquePromotionNo);
        }
        GetRequest request = NetWork.get("/api/app/epv-order/boutique/model/queryAll").params(map);
        request.execute(new CommonCallBack<List<BoutiqueOrderDetailModelBean>>(this, true) {
            @Override
            protected void _onSuccess(List<BoutiqueOrderDetailModelBean> list) {
                carModelList = list;
            }
        });
    }

    /**
     * 获取安装的车辆型号（活动页面进入）
     */
    private void getActiveModel() {
        Map<String, String> map = new HashMap<>();
        // Package page: models are queried by the package's promotion number and replace
        // carModelList like the product query does.
        map.put("promotionNo", curActiveBean.getPromotionNo());
        GetRequest request = NetWork.get("/api/app/epv-order/boutique/promotion/model/queryAllActivityModel").params(map);
        request.execute(new CommonCallBack<List<BoutiqueOrderDetailModelBean>>(this, true) {
            @Override
            protected void _onSuccess(List<BoutiqueOrderDetailModelBean> list) {
                carModelList = list;
            }
        });
    }

    /**
     * 获取车辆名称
     */
    private String getCarName(BoutiqueOrderDetailModelBean pb) {
        // Builds the label used to match a dialog name to a model: brand "X", series "Y", model
        // "Z" give "X/Y/Z"; brand and series only give "X/Y"; brand alone gives "X"; no brand with
        // model "全部车型" gives that label; otherwise the label stays empty.
        String carName = "";
        if (!StringUtils.isNullOrEmpty(pb.getBrandName()) && !StringUtils.isNullOrEmpty(pb.getSeriesName()) && !StringUtils.isNullOrEmpty(pb.getModelName())) {
            carName = pb.getBrandName() + "/" + pb.getSeriesName() + "/" + pb.getModelName();
        } else if (!StringUtils.isNullOrEmpty(pb.getBrandName()) && !StringUtils.isNullOrEmpty(pb.getSeriesName())) {
            carName = pb.getBrandName() + "/" + pb.getSeriesName();
        } else if (!StringUtils.isNullOrEmpty(pb.getBrandName())) {
            carName = pb.getBrandName();
        } else if ("全部车型".equals(pb.getModelName())) {
            carName = pb.getModelName();
        }
        return carName;
    }

    /**
     * 初始化安装适配器
     */
    private void initInstallAdapter() {
        // Two fixed options: id 1 means installation is needed, id 0 means it is not and starts
        // selected, matching currentInstallType's initial value.
        List<BoutiqueOrderInstallBean> list = Arrays.asList(new BoutiqueOrderInstallBean(false, "需要安装", 1),
                new BoutiqueOrderInstallBean(true, "无需安装", 0));
        rvEpvuserBoutiqueOrderInstallList.setLayoutManager(new GridLayoutManager(this, 2));
        boutiqueOrderDetailInstallAdapter = new BoutiqueOrderDetailInstallAdapter(R.layout.item_epvuser_bnoutique_order_detail_install_model, list);
        rvEpvuserBoutiqueOrderInstallList.setAdapter(boutiqueOrderDetailInstallAdapter);
    }

    /**
     * 初始化活动适配器
     */
    private void initActiveAdapter() {
        rvEpvuserBoutiqueOrderProductList.setLayoutManager(new LinearLayoutManager(this));
        // Package items are shown read-only in a vertical list backed by modelList.
        BoutiqueOrderDetailGiftListAdapter boutiqueOrderDetailGiftListAdapter = new BoutiqueOrderDetailGiftListAdapter(R.layout.item_epvuser_bnoutique_order_detail_gift_list, modelList);
        rvEpvuserBoutiqueOrderProductList.setAdapter(boutiqueOrderDetailGiftListAdapter);
    }

    @Override
    protected void initListener() {
        // Both the add row and the address card open the address screen; the chosen address comes
        // back through onEvent.
        llEpvuserOrderBuyAddress.setOnClickListener(v -> {
            startActivity(new Intent(this, BoutiqueOrderAddressActivity.class));
        });
        boutiqueLinear.setOnClickListener(v->{
            startActivity(new Intent(this, BoutiqueOrderAddressActivity.class));
        });
        // Tapping the option already selected does nothing; otherwise the selection moves, id 0
        // maps to UN_NEED_INSTALL and any other id to NEED_INSTALL, and the rows are re-laid out.
        boutiqueOrderDetailInstallAdapter.setOnItemClickListener((adapter, view, position) -> {
            BoutiqueOrderInstallBean item = boutiqueOrderDetailInstallAdapter.getData().get(position);
            if (!item.isSelect()) {
                Stream.of(boutiqueOrderDetailInstallAdapter.getData()).forEach(boutiqueOrderInstallBean -> boutiqueOrderInstallBean.setSelect(false));
                item.setSelect(!item.isSelect());
                boutiqueOrderDetailInstallAdapter.notifyDataSetChanged();
                currentInstallType = item.getId() == 0 ? InstallType.UN_NEED_INSTALL : InstallType.NEED_INSTALL;
                updataUiByInstallType();
            }
        });

        //软键盘关闭时校验商品数量并重新计算价格
        new SoftKeyboardStateHelper(textEpvuserBoutiqueOrderProductCount).addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeight) {
            }

            @Override
            public void onSoftKeyboardClosed() {
                // An empty field on keyboard close becomes 1; the price is recalculated either
                // way, which also re-queries promotions or coupons.
                if (StringUtils.isNullOrEmpty(textEpvuserBoutiqueOrderProductCount.getText().toString())) {
                    epvuserBoutiqueOrderProductCount = 1;
                    textEpvuserBoutiqueOrderProductCount.setText("1");
                }
                calculationPrice();
            }
        });
        //失去焦点时数量为空则重置为1
        textEpvuserBoutiqueOrderProductCount.setOnFocusChangeListener((v, hasFocus) -> {
            // Unlike keyboard close or the done key, losing focus only restores 1 and does not
            // recalculate the price.
            if (!hasFocus && StringUtils.isNullOrEmpty(textEpvuserBoutiqueOrderProductCount.getText().toString())) {
                epvuserBoutiqueOrderProductCount = 1;
                textEpvuserBoutiqueOrderProductCount.setText("1");
            }
        });
        //输入商品数量
        textEpvuserBoutiqueOrderProductCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is tolerated while typing; the count keeps its last value until focus
                // loss, keyboard close or the done key restores 1.
                if (StringUtils.isNullOrEmpty(s.toString())) {
                    return;
                }
                epvuserBoutiqueOrderProductCount = Integer.parseInt(s.toString());
                // Leading zero, e.g. "05": the count is already parsed as 5, and rewriting the
                // text to "5" re-enters this watcher with the cleaned value.
                if (s.toString().startsWith("0") && s.length() > 1) {
                    textEpvuserBoutiqueOrderProductCount.setText(s.toString().substring(1));
                }
                // Clamping: "12000" becomes 9999 with add disabled, "0" becomes 1 with subtract
                // disabled, and values in range enable both buttons; typing alone never
                // recalculates the price.
                if (epvuserBoutiqueOrderProductCount > 9999) {
                    epvuserBoutiqueOrderProductCount = 9999;
                    textEpvuserBoutiqueOrderProductCount.setText("9999");
                    textEpvuserBoutiqueOrderAdd.setTextColor(getResources().getColor(R.color.boder_un_checked));
                    textEpvuserBoutiqueOrderAdd.setClickable(false);
                } else if (epvuserBoutiqueOrderProductCount < 1) {
                    epvuserBoutiqueOrderProductCount = 1;
                    textEpvuserBoutiqueOrderProductCount.setText("1");
                    textEpvuserBoutiqueOrderSub.setTextColor(getResources().getColor(R.color.boder_un_checked));
                    textEpvuserBoutiqueOrderSub.setClickable(false);
                } else {
                    textEpvuserBoutiqueOrderAdd.setTextColor(getResources().getColor(R.color.btn_blue));
                    textEpvuserBoutiqueOrderAdd.setClickable(true);
                    textEpvuserBoutiqueOrderSub.setTextColor(getResources().getColor(R.color.btn_blue));
                    textEpvuserBoutiqueOrderSub.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //点击键盘中的完成按钮触发
        textEpvuserBoutiqueOrderProductCount.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            // 6 equals EditorInfo.IME_ACTION_DONE; returning false leaves the event unconsumed so
            // the editor's default handling still runs.
            if (actionId == 6) {
                if (StringUtils.isNullOrEmpty(textEpvuserBoutiqueOrderProductCount.getText().toString())) {
                    epvuserBoutiqueOrderProductCount = 1;
                    textEpvuserBoutiqueOrderProductCount.setText("1");
                }
                calculationPrice();
                KeyboardUtils.hideSoftInput(this);
            }
            return false;
        });
        rlDiscountcoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coupon dialog opens only when the current coupon list has entries.
                if (boutiqueDiscountCouponBeanList != null && boutiqueDiscountCouponBeanList.size() > 0) {
                    showDiscoutCouponDialog(R.layout.item_boutique_discount_coupon, "选择优惠券");
                }
            }
        });
    }

    //按钮事件
    @OnClick({R.id.image_title_bar_back, R.id.ll_epvuser_boutique_order_product_delvery,
            R.id.ll_epvuser_boutique_order_product_fit_model_select, R.id.ll_epvuser_boutique_order_product_relvance,
            R.id.btn_detail_buy_now, R.id.text_epvuser_boutique_order_sub, R.id.text_epvuser_boutique_order_add,
            R.id.rl_boutique_active})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_title_bar_back:
                finish();
                break;

            case R.id.ll_epvuser_boutique_order_product_delvery:
                // Delivery dialog uses type 1 and opens with the current delivery text marked.
                showSelectDialog(R.layout.item_epvuser_boutique_order_train_dialog, 1, "选择配送方式", getProductDelveryList());
                break;

            case R.id.ll_epvuser_boutique_order_product_fit_model_select:
                // Fit-model dialog shows the tree from the latest model query at the moment of
                // tapping.
                showNewSelectDialog(R.layout.item_epvuser_bottom_dialog, "选择适配车型", carModelList);
                break;

            case R.id.ll_epvuser_boutique_order_product_relvance:
                showCarSelectDialog(getString(R.string.epvuser_boutique_product_relevance), carList);
                break;

            case R.id.rl_boutique_active:
                // Promotion dialog opens only when the last promotion query returned entries.
                if (activeList != null && activeList.size() > 0) {
                    showActiveSelectDialog(activeList);
                }
                break;

            case R.id.text_epvuser_boutique_order_sub:
                // Subtract stops at 1; setText re-enters the text watcher, which refreshes the
                // button colours, and the price is then recalculated.
                if (epvuserBoutiqueOrderProductCount <= 1) {
                    epvuserBoutiqueOrderProductCount = 1;
                } else {
                    epvuserBoutiqueOrderProductCount = epvuserBoutiqueOrderProductCount - 1;
                }
                textEpvuserBoutiqueOrderProductCount.setText(epvuserBoutiqueOrderProductCount + "");
                //计算订单价格
                calculationPrice();
                break;

            case R.id.text_epvuser_boutique_order_add:
                // The count is re-read from the text first, since typing changes it without
                // recalculating; add stops at 9999, e.g. 9999 stays 9999.
                if (!StringUtils.isNullOrEmpty(textEpvuserBoutiqueOrderProductCount.getText().toString())) {
                    epvuserBoutiqueOrderProductCount = Integer.parseInt(textEpvuserBoutiqueOrderProductCount
                            .getText().toString());
                }
                if (epvuserBoutiqueOrderProductCount >= 9999) {
                    epvuserBoutiqueOrderProductCount = 9999;
                } else {
                    epvuserBoutiqueOrderProductCount = epvuserBoutiqueOrderProductCount + 1;
                }
                textEpvuserBoutiqueOrderProductCount.setText(epvuserBoutiqueOrderProductCount + "");
                //计算订单价格
                calculationPrice();
                break;

            case R.id.btn_detail_buy_now:
                // The order proceeds only when Utils.isFastClick() returns true.
                if (Utils.isFastClick()) {
                    // On the package page, a package whose end date Utils.timeSub reports as
                    // passed shows the ended dialog instead of ordering.
                    if (currentPageType==PageType.ACTIVE_TYPE&&Utils.timeSub(curActiveBean.getEndDate())){
                        showEndTimeDialog();
                        return;
                    }
                    BoutiqueAddOrderBean boutiqueOrderBean = new BoutiqueAddOrderBean();
                    BoutiqueAddOrderBean.BoutiqueListBean boutiqueListItem = new BoutiqueAddOrderBean.BoutiqueListBean();
                    // Product code comes from the boutique bean or the package bean; the applied
                    // promotion number is added when one exists.
                    if (currentPageType == PageType.BOUTIQUE_TYPE) {
                        boutiqueListItem.setBoutiqueCode(curBoutiqueDetailBean.getBoutiqueCode());
                        if (curSelectActiveBean != null) {
                            boutiqueOrderBean.setPromotionNo(curSelectActiveBean.getPromotionNo());
                        }
                    } else {
                        boutiqueListItem.setBoutiqueCode(curActiveBean.getBoutiqueCode());
                        if (curSelectActiveBean != null){
                            boutiqueOrderBean.setPromotionNo(curSelectActiveBean.getPromotionNo());
                        }
                    }
                    // installMethod is "2" without installation and "1" with it.
                    boutiqueOrderBean.setInstallMethod(currentInstallType == InstallType.UN_NEED_INSTALL ? "2" : "1"); //安装
                    // transportMethod is "1" for pickup and "2" for mail; mail requires an address
                    // and copies province, city, region, street and receiver into the order, while
                    // installation sends no transport method.
                    if (currentInstallType == InstallType.UN_NEED_INSTALL && textEpvuserBoutiqueOrderProductDeliverySelected.getText().toString().equals("自提")) {
                        boutiqueOrderBean.setTransportMethod("1");
                    } else if (currentInstallType == InstallType.UN_NEED_INSTALL) {
                        Double.parseDouble(totalPrice);
                        boutiqueOrderBean.setTransportMethod("2");
                        if (boutiqueOrderAddressBean==null){
                            Toast.makeText(mContext, "请选择收货地址", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        boutiqueOrderBean.setProvinceName(boutiqueOrderAddressBean.getProvinceName());
                        boutiqueOrderBean.setProvinceCode(boutiqueOrderAddressBean.getProvinceCode());
                        boutiqueOrderBean.setCityName(boutiqueOrderAddressBean.getCityName());
                        boutiqueOrderBean.setCityCode(boutiqueOrderAddressBean.getCityCode());
                        boutiqueOrderBean.setRegionName(boutiqueOrderAddressBean.getRegionName());
                        boutiqueOrderBean.setRegionCode(boutiqueOrderAddressBean.getRegionCode());
                        boutiqueOrderBean.setAddress(boutiqueOrderAddressBean.getAddress());
                        boutiqueOrderBean.setReceiveName(boutiqueOrderAddressBean.getCustomerName());
                        boutiqueOrderBean.setReceivePhoneNo(boutiqueOrderAddressBean.getCustomerPhoneNo());
                    }
                    // Links the new order to the customer order chosen in the relevance dialog, if
                    // any.
                    if (curCarBean != null) {
                        boutiqueOrderBean.setOrderNo(curCarBean.getOrderNo());
                    }
                    boutiqueListItem.setPurchaseNum(epvuserBoutiqueOrderProductCount + "");

                    //需要安装时，必须选择适配车型
                    if (curBoutiqueDetailBean != null && curBoutiqueDetailBean.isInstall()
                            || curActiveBean != null && curActiveBean.isInstall()
                            || secondIsInstall) {
                        // The enclosing condition has three alternatives because && binds tighter
                        // than ||: installing product, installing package, or installing gift. A
                        // chosen model supplies its codes; with no model but a label, "*" is sent
                        // for all three codes; with neither, a toast stops the order.
                        if (curCarModel != null) {
                            boutiqueListItem.setBrandCode(curCarModel.getBrandCode());
                            boutiqueListItem.setModelCode(curCarModel.getModelCode());
                            boutiqueListItem.setSeriesCode(curCarModel.getSeriesCode());
                        } else {
                            if (StringUtils.isNullOrEmpty(textModelSelected.getText().toString())) {
                                Toast.makeText(mContext, "请选择适配车型", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            //没有车型就传*
                            boutiqueListItem.setBrandCode("*");
                            boutiqueListItem.setModelCode("*");
                            boutiqueListItem.setSeriesCode("*");
                        }
                    }
                    // The remark is sent only when installing with no customer order to link, the
                    // same case in which the remark field is shown.
                    if (currentInstallType == InstallType.NEED_INSTALL && (carList == null || carList.size() == 0)) {
                        boutiqueOrderBean.setInstallComment(editOrderRemark.getText().toString());
                    }
                    boutiqueOrderBean.setBoutiqueDetailList(Arrays.asList(boutiqueListItem));
                    // Coupon id comes from the committed index into the current coupon list.
                    if(discountCountSelectPosition!=-1){
                        boutiqueOrderBean.setAllocationInfoId(boutiqueDiscountCouponBeanList.get(discountCountSelectPosition).getBoutiqueAllocationInfoId());
                    }
                    // cashAmount is whatever totalPrice holds now, local or server-computed.
                    boutiqueOrderBean.setCashAmount(totalPrice);
                    // The loading dialog is closed by onSuccess or onFailure of the verify call;
                    // the bean is kept for submitOrder.
                    LoadingDialog.show(mContext, "");
                    mBoutiqueAddOrderBean = boutiqueOrderBean;
                    // This activity is the callback, and onSuccess picks the response by its tag,
                    // which is the request path.
                    NetWork.postJsonRetrofit(this, TAG,
                            "/api/app/epv-order/boutique/order/verifyPostAmount", new Gson().toJson(boutiqueOrderBean), this);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Which screen launched the order: a single boutique product or a promotion package.
     */
    public enum PageType {
        BOUTIQUE_TYPE, ACTIVE_TYPE
    }

    /**
     * Installation choice from the two-option list; it drives installMethod, transport fields and
     * which rows show.
     */
    public enum InstallType {
        UN_NEED_INSTALL, NEED_INSTALL
    }

    /**
     * 提交订单
     */
    private void submitOrder(BoutiqueAddOrderBean boutiqueOrderBean) {
        // Submits the verified order; with pullPayFlag set the payment request follows, otherwise
        // the result page opens at once with status "1".
        PostRequest request = NetWork.post("/api/app/epv-order/boutique/order/addBoutiqueOrder")
                .upJson(new Gson().toJson(boutiqueOrderBean));
        request.execute(new CommonCallBack<BoutiqueOrderNoBean>(this, true) {
            @Override
            protected void _onSuccess(BoutiqueOrderNoBean orderBean) {
                orderNo = orderBean.getBoutiqueOrderNo();
                if (orderBean.isPullPayFlag()) {
                    getFinanceOrderMessage(orderNo);
                } else {
                    payStatus = "1";
                    attemptCount = 10;
                    goPayResult();
                }
            }
        });
    }

    //计算订单价格
    private void calculationPrice() {
        // Local price first, e.g. curPrice 50.0 and quantity 2 show "100.0"-based totals; then the
        // boutique page re-queries promotions, which also reload coupons, while the package page
        // only reloads coupons.
        textBoutiqueTotalPrice.setText("¥" + Utils.parse(curPrice * epvuserBoutiqueOrderProductCount + ""));
        textEpvuserBoutiqueOrderBottomProductTotalPrice.setText("¥" + Utils.parse(curPrice * epvuserBoutiqueOrderProductCount + ""));
        textEpvuserBoutiqueOrderBottomProductPrice.setText("¥" + Utils.parse(curPrice * epvuserBoutiqueOrderProductCount + ""));
        totalPrice = curPrice * epvuserBoutiqueOrderProductCount + "";
        if (currentPageType == PageType.BOUTIQUE_TYPE) {
            getBoutiqeuActiveData();
        } else if (currentPageType == PageType.ACTIVE_TYPE) {
            getDiscountCoupon();
        }
    }

    /**
     * 获取优惠券列表
     */
    private void getDiscountCoupon() {
        // Reset before the request so the view never shows an index from the previous list.
        discountCountSelectPosition=-1;
        // Query parameters come from MyApplication.getmParamMap(); the order data travels in the
        // JSON body.
        Map<String, String> map = MyApplication.getmParamMap();
        BoutiqueAddOrderBean bean = new BoutiqueAddOrderBean();
        switch (currentPageType){
            case BOUTIQUE_TYPE:
                // Boutique page sends the applied promotion when there is one; package page sends
                // the package promotion with type "1".
                if (curSelectActiveBean != null){
                    bean.setPromotionNo(curSelectActiveBean.getPromotionNo());
                }
                break;

            case ACTIVE_TYPE:
                if (curActiveBean != null) {
                    bean.setPromotionNo(curActiveBean.getPromotionNo());
                    bean.setType("1");
                }
                break;

            default:
                break;
        }
        BoutiqueAddOrderBean.BoutiqueListBean boutiqueListBean = new BoutiqueAddOrderBean.BoutiqueListBean();
        boutiqueListBean.setBoutiqueCode(curBoutiqueCode);
        boutiqueListBean.setPurchaseNum(epvuserBoutiqueOrderProductCount + "");
        bean.setBoutiqueDetailList(Arrays.asList(boutiqueListBean));
        PostRequest request = NetWork.post("api/app/epv-order/boutique/coupon/addOrderCoupon")
                .upJson(new Gson().toJson(bean))
                .params(map);
        request.execute(new CommonCallBack<List<BoutiqueDiscountCouponBean>>(this, true) {
            @Override
            protected void _onSuccess(List<BoutiqueDiscountCouponBean> list) {
                // Refills the same list instance so the coupon dialog and the committed index stay
                // consistent with it.
                boutiqueDiscountCouponBeanList.clear();
                boutiqueDiscountCouponBeanList.addAll(list);
                setDiscountCouponView();
            }
        });
    }

    /**
     * 设置优惠券末尾布局显示
     */
    private void setDiscountCouponView() {
        // Package page never shows the discount row from here; on the boutique page the row shows
        // when a coupon is committed and hides when neither a coupon nor a promotion applies.
        if (currentPageType == PageType.ACTIVE_TYPE) {
            rlBoutiqueSale.setVisibility(View.GONE);
        }
        if (boutiqueDiscountCouponBeanList == null || boutiqueDiscountCouponBeanList.size() == 0) {
            textNoDiscountcoupon.setVisibility(View.VISIBLE);
            textSelectDiscountcoupon.setVisibility(View.GONE);
            if (curSelectActiveBean == null) {
                rlBoutiqueSale.setVisibility(View.GONE);
            }
        } else {
            if (discountCountSelectPosition == -1) {
                textNoDiscountcoupon.setVisibility(View.GONE);
                textSelectDiscountcoupon.setVisibility(View.VISIBLE);
                textSelectDiscountcoupon.setText(getResources().getString(R.string.epvuser_boutique_discount_coupon_select));
                if (curSelectActiveBean == null) {
                    rlBoutiqueSale.setVisibility(View.GONE);
                }
            } else {
                textNoDiscountcoupon.setVisibility(View.GONE);
                textSelectDiscountcoupon.setVisibility(View.VISIBLE);
                textSelectDiscountcoupon.setText(boutiqueDiscountCouponBeanList.get(discountCountSelectPosition).getBoutiqueCouponName());
                rlBoutiqueSale.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Requests payment data for the order, adding a fixed "mac" parameter; the response's app id
     * is overwritten with a fixed value, prePayId is kept for polling, and the whole bean is sent
     * to the gateway as JSON.
     */
    private void getFinanceOrderMessage(String orderNo) {
        Map<String, String> map = MyApplication.getmParamMap();
        map.put("orderNo", orderNo);
        map.put("mac", "A0-88-B4-B2-A0-55");
        GetRequest request = NetWork.get("api/app/epv-payment/finance/pay/getAdvanceOrderRequest").params(map);
        request.execute(new CommonCallBack<BoutiqueOrderNoBean>(this, true) {
            @Override
            protected void _onSuccess(BoutiqueOrderNoBean boutiqueOrderNoBean) {
                boutiqueOrderNoBean.setAppId("YOUR_WECHAT_APP_ID");
                prePayId = boutiqueOrderNoBean.getRequestData().getPrePayId();
                pay(new Gson().toJson(boutiqueOrderNoBean));
            }
        });
    }

    /**
     * 拉起支付
     */
    private void pay(String payJson) {
        // The gateway answers with JSON whose returnCode selects the path: success and processing
        // show the payment loading dialog and start polling; cancel only records "2" and opens
        // nothing; other codes and gateway failure open the result page with "0". Parse errors are
        // only printed.
        MobileGateWay mMobileGateWay = new MobileGateWay();
        mMobileGateWay.invokePayment(this, payJson, new GetDataCallBack() {
            @Override
            public void success(String orderResult) {
                super.success(orderResult);
                try {
                    JSONObject jsonObject = new JSONObject(orderResult);
                    Object object = jsonObject.get("returnCode");

                    LogUtils.d(TAG, "returnCode *** " + object);
                    switch (object.toString()) {
                        case "0000"://成功
                            payStatus = "1";
                            PayLoadingDialog.show(BoutiqueOrderDetailActivity.this);
                            sendQueryResultDelay3Sec();
                            break;

                        case "6310"://用户取消
                            payStatus = "2";
                            break;

                        case "0009"://正在处理中
                            payStatus = "3";
                            PayLoadingDialog.show(BoutiqueOrderDetailActivity.this);
                            sendQueryResultDelay3Sec();
                            break;

                        default://失败
                            payStatus = "0";
                            attemptCount = 10;
                            goPayResult();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure() {
                super.failure();
                payStatus = "0";
                goPayResult();
            }
        });
    }

    /**
     * 延时查询支付结果
     */
    private void sendQueryResultDelay3Sec() {
        // Schedules the next poll 2000 ms later on the main-thread Handler.
        handler.postDelayed(() -> sendQueryRequest(), 2000);
    }

    /**
     * 获取支付结果
     */
    private void sendQueryRequest() {
        // Polling budget: starting at 10, ten polls run; the eleventh call finds 0, resets the
        // budget and opens the result page with "0".
        if (attemptCount > 0) {
            attemptCount --;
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
     * 支付结果请求封装
     */
    private void getPayResult() {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("prePayId", prePayId);
        PostRequest request = NetWork.post("api/app/epv-payment/finance/pay/getPayResult").params(map);
        request.execute(new CommonCallBack<String>(this, false) {
            @Override
            protected void _onSuccess(String bean) {
                // The reply body arrives as a string and is parsed with Gson into
                // BoutiquePayResult; its data field decides the outcome.
                BoutiquePayResult payResult = new Gson().fromJson(bean, BoutiquePayResult.class);
                // "处理成功" and "处理失败" end polling. "处理中" and any other reply schedule another
                // query until the budget runs out; then the result page receives "0".
                switch (payResult.getData()) {
                    case "处理成功":
                        payStatus = "1";
                        attemptCount = 10;
                        goPayResult();
                        break;

                    case "处理失败":
                        payStatus = "2";
                        attemptCount = 10;
                        goPayResult();
                        break;

                    case "处理中":
                        sendQueryResultDelay3Sec();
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
                // A failed request also schedules another poll, spending the same budget as a
                // normal reply.
                sendQueryResultDelay3Sec();
            }
        });
    }

    /**
     * 跳转支付结果
     */
    private void goPayResult() {
        // Closes the payment loading dialog, then opens the result screen with the current status
        // and order number.
        PayLoadingDialog.dismissDialog();
        Bundle bundle = new Bundle();
        bundle.putString(BoutiquePayResultActivity.PAYSTATE, payStatus);
        bundle.putString(BoutiquePayResultActivity.ORDERNO, orderNo);
        startActivity(BoutiquePayResultActivity.class, bundle);
    }

    @Override
    public void onFailure(String tag, String msg) {
        // Failure path of the verify call: the loading dialog closes and the message is shown as a
        // short toast.
        LoadingDialog.dismissDialog();
        ToastUtils.showShort(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending polls so none fire after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onSuccess(String tag, int resultCode, JsonObject jsonObject, String msg) {
        LoadingDialog.dismissDialog();
        switch (tag) {
            case "/api/app/epv-order/boutique/order/verifyPostAmount":
                // resultCode 0 submits at once; otherwise the server message is shown, accepting
                // submits the same stored bean and declining only closes the dialog.
                if (resultCode == 0) {
                    submitOrder(mBoutiqueAddOrderBean);
                } else {
                    CommonDialog commonDialog = new CommonDialog(this, R.style.Theme_AppCompat_Dialog);
                    commonDialog.setTitle("提示");
                    commonDialog.setMessage(msg);
                    commonDialog.setYesOnclickListener("接受", () -> {
                        submitOrder(mBoutiqueAddOrderBean);
                        commonDialog.dismiss();
                    });
                    commonDialog.setNoOnclickListener("不接受", commonDialog::dismiss);
                    commonDialog.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 底部弹框
     */
    private void showSelectDialog(int layoutId, int type, String title, List<BoutitqueBottomDialogBean> list) {
        // Single-choice bottom dialog that applies its choice only on confirm: type 0 sets the
        // fit-model label and looks up the model by getCarName, type 1 sets the delivery text and
        // re-lays out the delivery rows.
        CommonBottomSelectListDialog dialog = new CommonBottomSelectListDialog(this, title);
        dialog.show();
        RecyclerView recyclerView = dialog.getView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        GridItemDecoration gridItemDecoration = new GridItemDecoration(this, LinearLayoutManager.VERTICAL);
        gridItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        recyclerView.addItemDecoration(gridItemDecoration);
        BoutiqueBottomListAdapter boutiqueBottomListAdapter = new BoutiqueBottomListAdapter(layoutId, list);
        recyclerView.setAdapter(boutiqueBottomListAdapter);
        boutiqueBottomListAdapter.setOnItemClickListener((adapter, view, position) -> {
            BoutitqueBottomDialogBean item = boutiqueBottomListAdapter.getData().get(position);
            if (!item.isSelected()) {
                Stream.of(boutiqueBottomListAdapter.getData()).forEach(boutitqueBottomDialogBean -> boutitqueBottomDialogBean.setSelected(false));
                item.setSelected(true);
                boutiqueBottomListAdapter.notifyDataSetChanged();
            }
        });
        dialog.setOnclickListener(() -> {
            Stream.of(boutiqueBottomListAdapter.getData()).forEach(boutitqueBottomDialogBean -> {
                if (boutitqueBottomDialogBean.isSelected()) {
                    switch (type) {
                        case 0:
                            textModelSelected.setText(boutitqueBottomDialogBean.getName());
                            textEpvuserBoutiqueOrderProductFitModelSelectedText.setText(R.string.epvuser_boutique_already_select);
                            // If no model's label matches, curCarModel keeps its earlier value; if
                            // several match, the last one wins.
                            Stream.of(carModelList).forEach(boutiqueOrderDetailModelBean -> {
                                if (getCarName(boutiqueOrderDetailModelBean).equals(boutitqueBottomDialogBean.getName())) {
                                    curCarModel = boutiqueOrderDetailModelBean;
                                }
                            });
                            break;
                        case 1:
                            textEpvuserBoutiqueOrderProductDeliverySelected.setText(boutitqueBottomDialogBean.getName());
                            textEpvuserBoutiqueOrderProductDelivery.setText(R.string.epvuser_boutique_already_select);
                            updataUiByInstallType();
                            break;
                        default:
                            break;
                    }
                }
            });
            dialog.dismiss();
        });
    }

    /**
     * 底部弹框（车型选择）
     */
    private void showNewSelectDialog(int layoutId, String title, List<BoutiqueOrderDetailModelBean> list) {
        // Drill-down dialog 300 dp high; the new bean accumulates the codes and labels of each
        // level tapped.
        CommonBottomSelectListDialog dialog = new CommonBottomSelectListDialog(this, title, Utils.dp2px(this,300));
        BoutiqueOrderDetailModelBean boutiqueOrderDetailModelBean = new BoutiqueOrderDetailModelBean();
        dialog.show();
        RecyclerView recyclerView = dialog.getView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        GridItemDecoration gridItemDecoration = new GridItemDecoration(this, LinearLayoutManager.VERTICAL);
        gridItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        recyclerView.addItemDecoration(gridItemDecoration);
        BoutiqueCarTypeBottomListAdapter boutiqueBottomListAdapter = new BoutiqueCarTypeBottomListAdapter(layoutId, list);
        recyclerView.setAdapter(boutiqueBottomListAdapter);
        LayoutAnimationController controller =  new LayoutAnimationController(AnimationUtils.loadAnimation(this, R.anim.slide_right_in));
        recyclerView.setLayoutAnimation(controller);
        boutiqueBottomListAdapter.setOnItemClickListener((adapter, view, position) -> {
            BoutiqueOrderDetailModelBean boutiqueBottomListAdapterDataBean = boutiqueBottomListAdapter.getData().get(position);
            // Item type "1" supplies brand, "2" series and "3" model, each as value for the code
            // and label for the name.
            String type = boutiqueBottomListAdapterDataBean.getType();
            switch (type) {
                case "1":
                    boutiqueOrderDetailModelBean.setBrandCode(boutiqueBottomListAdapterDataBean.getValue());
                    boutiqueOrderDetailModelBean.setBrandName(boutiqueBottomListAdapterDataBean.getLabel());
                    break;

                case "2":
                    boutiqueOrderDetailModelBean.setSeriesCode(boutiqueBottomListAdapterDataBean.getValue());
                    boutiqueOrderDetailModelBean.setSeriesName(boutiqueBottomListAdapterDataBean.getLabel());
                    break;

                case "3":
                    boutiqueOrderDetailModelBean.setModelCode(boutiqueBottomListAdapterDataBean.getValue());
                    boutiqueOrderDetailModelBean.setModelName(boutiqueBottomListAdapterDataBean.getLabel());
                    break;

                default:
                    break;
            }
            // Items with children replace the list with those children and replay the slide-in
            // animation; a leaf marks the path finished and becomes the shown name. Tapping brand,
            // series, then a leaf model fills all three codes, while a leaf at brand level leaves
            // series and model unset.
            if (boutiqueBottomListAdapterDataBean.getChildren() != null && boutiqueBottomListAdapterDataBean.getChildren().size() > 0) {
                recyclerView.scheduleLayoutAnimation();
                boutiqueBottomListAdapter.setNewData(boutiqueBottomListAdapterDataBean.getChildren());
            } else {
                boutiqueOrderDetailModelBean.setLast(true);
                if (!boutiqueBottomListAdapterDataBean.isSelected()) {
                    Stream.of(boutiqueBottomListAdapter.getData()).forEach(boutitqueBottomDialogBean -> boutitqueBottomDialogBean.setSelected(false));
                    boutiqueBottomListAdapterDataBean.setSelected(true);
                    boutiqueOrderDetailModelBean.setCurrentShowName(boutiqueBottomListAdapterDataBean.getLabel());
                }
            }
            boutiqueBottomListAdapter.notifyDataSetChanged();
        });
        dialog.setOnclickListener(() -> {
            // Without reaching a leaf, confirm needs some item marked selected or it toasts and
            // stays open; passing that check only dismisses and leaves the label and model
            // unchanged.
            if (!boutiqueOrderDetailModelBean.isLast()) {
                boolean isSelectCar = false;
                for (BoutiqueOrderDetailModelBean item : boutiqueBottomListAdapter.getData()) {
                    if (item.isSelected()) {
                        isSelectCar = true;
                    }
                }
                if (!isSelectCar) {
                    ToastUtils.showShort("请选择适配车型");
                    return;
                }
                dialog.dismiss();
            } else {
                // A finished path becomes curCarModel, whose codes go into the order line at
                // submit.
                textModelSelected.setText(boutiqueOrderDetailModelBean.getCurrentShowName());
                textEpvuserBoutiqueOrderProductFitModelSelectedText.setText(R.string.epvuser_boutique_already_select);
                curCarModel = boutiqueOrderDetailModelBean;
                dialog.dismiss();
            }
        });
    }

    /*
     * 底部弹出框（车型选择（车辆信息+订单信息））
     */
    private void showCarSelectDialog(String title, List<BoutiqueCustomerCarBean> list) {
        // Customer-order dialog; confirm stores the selected order as curCarBean and shows its
        // model, exterior colour and interior colour.
        CommonBottomSelectListDialog dialog = new CommonBottomSelectListDialog(this, title);
        dialog.show();
        dialog.showLine(true);
        RecyclerView recyclerView = dialog.getView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        BoutiqueCarBottomListAdapter boutiqueCarBottomListAdapter = new BoutiqueCarBottomListAdapter(R.layout.item_epvuser_boutique_car_bottom_dialog, list);
        recyclerView.setAdapter(boutiqueCarBottomListAdapter);
        boutiqueCarBottomListAdapter.setOnItemClickListener((adapter, view, position) -> {
            BoutiqueCustomerCarBean data = boutiqueCarBottomListAdapter.getData().get(position);
            if (!data.isSelected()) {
                Stream.of(boutiqueCarBottomListAdapter.getData()).forEach(boutitqueBottomDialogBean -> boutitqueBottomDialogBean.setSelected(false));
                data.setSelected(true);
                boutiqueCarBottomListAdapter.notifyDataSetChanged();
            }
        });
        dialog.setOnclickListener(() -> {
            Stream.of(boutiqueCarBottomListAdapter.getData()).forEach(boutitqueBottomDialogBean -> {
                if (boutitqueBottomDialogBean.isSelected()) {
                    curCarBean = boutitqueBottomDialogBean;
                    textEpvuserBoutiqueOrderProductRelvanceSelected.setText(boutitqueBottomDialogBean.getModelName() + " " + boutitqueBottomDialogBean.getVehColor() + " " + boutitqueBottomDialogBean.getVehInteriorColor());
                    textEpvuserBoutiqueOrderProductRelvance.setText(R.string.epvuser_boutique_already_select);
                    textEpvuserBoutiqueOrderProductRelvance.setVisibility(View.GONE);
                }
            });
            dialog.dismiss();
        });
    }

    //选择活动底部弹出框
    private void showActiveSelectDialog(List<BoutiqueSelectActiveBean> list) {
        // Promotion dialog over the last promotion list; marking moves with taps and takes effect
        // only on confirm.
        CommonBottomSelectListDialog dialog = new CommonBottomSelectListDialog(this, "选择活动");
        dialog.show();
        RecyclerView recyclerView = dialog.getView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        GridItemDecoration gridItemDecoration = new GridItemDecoration(this, LinearLayoutManager.VERTICAL);
        gridItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.divider)));
        recyclerView.addItemDecoration(gridItemDecoration);
        BoutiqueActiveBottomListAdapter boutiqueBottomListAdapter = new BoutiqueActiveBottomListAdapter(R.layout.item_epvuser_bottom_dialog, list);
        recyclerView.setAdapter(boutiqueBottomListAdapter);
        boutiqueBottomListAdapter.setOnItemClickListener((adapter, view, position) -> {
            BoutiqueSelectActiveBean item = boutiqueBottomListAdapter.getData().get(position);
            if (!item.isSelected()) {
                Stream.of(boutiqueBottomListAdapter.getData()).forEach(boutitqueBottomDialogBean -> boutitqueBottomDialogBean.setSelected(false));
                item.setSelected(true);
                boutiqueBottomListAdapter.notifyDataSetChanged();
            }
        });
        dialog.setOnclickListener(() -> {
            Stream.of(boutiqueBottomListAdapter.getData()).forEach(boutitqueBottomDialogBean -> {
                if (boutitqueBottomDialogBean.isSelected()) {
                    // Returning inside the forEach lambda only skips this item, so confirming the
                    // promotion already applied changes nothing.
                    if (curSelectActiveBean.getPromotionNo().equals(boutitqueBottomDialogBean.getPromotionNo())) {
                        return;
                    }
                    // getDiscountCoupon resets the committed coupon to -1 synchronously before
                    // getActiveDetail builds its request, so the new detail query carries no
                    // coupon id.
                    curSelectActiveBean = boutitqueBottomDialogBean;
                    textEpvuserBoutiqueOrderBottomProductActive.setText(boutitqueBottomDialogBean.getPromotionName());
                    isChangeProduct = true;
                    getDiscountCoupon();
                    getActiveDetail(boutitqueBottomDialogBean.getPromotionNo());
                }
            });
            dialog.dismiss();
        });
    }

    /**
     * 获取配送方式列表
     */
    private List<BoutitqueBottomDialogBean> getProductDelveryList() {
        // Offers "邮寄" and "自提", marking whichever matches the current text; empty text marks "邮寄".
        // The list from Arrays.asList has a fixed size, but its beans can still be marked.
        String deliverySelected = textEpvuserBoutiqueOrderProductDeliverySelected.getText().toString().trim();
        List<BoutitqueBottomDialogBean> list = Arrays.asList(new BoutitqueBottomDialogBean("邮寄", false), new BoutitqueBottomDialogBean("自提", false));
        if (StringUtils.isNullOrEmpty(deliverySelected)) {
            list.get(0).setSelected(true);
        } else {
            Stream.of(list).forEach(boutitqueBottomDialogBean -> {
                if (deliverySelected.equals(boutitqueBottomDialogBean.getName())) {
                    boutitqueBottomDialogBean.setSelected(true);
                } else {
                    boutitqueBottomDialogBean.setSelected(false);
                }
            });
        }
        return list;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMsgBean eventBusMsgBean) {
        // Delivered on the main thread; a message "SELECT_ADDRESS" carries the chosen address in
        // its object, which replaces the current address and is shown in the card.
        if ("SELECT_ADDRESS".equals(eventBusMsgBean.getMessage())) {
            boutiqueLinear.setVisibility(View.VISIBLE);
            boutiqueOrderAddressBean = (BoutiqueOrderAddressBean) eventBusMsgBean.getObj();
            setAddressData();
        }
    }

    private void showEndTimeDialog() {
        // The return button closes both this page and the activity below it when that one, second
        // from top in MyApplication.mActivityList, is BoutiqueActiveDetailActivity; with only one
        // tracked activity it closes this page.
        ActivityStartOrEndActiveDialog dialog = new ActivityStartOrEndActiveDialog(this, R.style.Theme_AppCompat_Dialog, 0);
        dialog.setYesOnclickListener(getString(R.string.epvuser_common_btn_return), () -> {
            List<Activity> acts = MyApplication.mActivityList;
            if (acts.size() > 1) {
                Activity secondFromTop = acts.get(acts.size() - 2);
                if (secondFromTop.getClass().equals(BoutiqueActiveDetailActivity.class)) {
                    //关闭活动详情页面
                    secondFromTop.finish();
                    //关闭当前下单页面
                    finish();
                }
            } else {
                finish();
            }
        });
        dialog.show();
    }

    private void showDiscoutCouponDialog(int layoutId, String title) {
        CommonBottomSelectListDialog dialog = new CommonBottomSelectListDialog(this, title, Utils.dp2px(this,316),Utils.dp2px(this,0),Utils.dp2px(this,0));
        // The working index starts from the committed one and the flags are rewritten so exactly
        // that coupon, or none, appears selected.
        if (discountCountSelectPosition!=-1){
            discountCountShowPosition = discountCountSelectPosition;
        }else {
            discountCountShowPosition = -1;
        }
        for (int i = 0; i < boutiqueDiscountCouponBeanList.size(); i++) {
            if(i!=discountCountSelectPosition){
                boutiqueDiscountCouponBeanList.get(i).setSelect(false);
            }else {
                boutiqueDiscountCouponBeanList.get(i).setSelect(true);
            }
        }
        dialog.show();
        RecyclerView recyclerView = dialog.getView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        BoutiqueDiscountCouponAdapter boutiqueCarTypeBottomListAdapter =
                new BoutiqueDiscountCouponAdapter(layoutId, 4, boutiqueDiscountCouponBeanList);
        recyclerView.setAdapter(boutiqueCarTypeBottomListAdapter);
        boutiqueCarTypeBottomListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps toggle: tapping the highlighted coupon clears it, tapping another moves the
            // highlight. With committed 2, opening shows 2, tapping 2 gives -1, tapping 0 gives 0.
            if (discountCountShowPosition != -1) {
                boutiqueDiscountCouponBeanList.get(discountCountShowPosition).setSelect(false);
            }
            if (discountCountShowPosition == position) {
                boutiqueDiscountCouponBeanList.get(position).setSelect(false);
                discountCountShowPosition = -1;
            }else{
                boutiqueDiscountCouponBeanList.get(position).setSelect(true);
                discountCountShowPosition = position;
            }
            boutiqueCarTypeBottomListAdapter.notifyDataSetChanged();
        });
        dialog.setOnclickListener(() -> {
            // Confirm commits the working index and updates the coupon row; isSelectCoupon then
            // routes the detail response to the coupon branch, queried with the applied promotion
            // or an empty number on the boutique page and an empty number on the package page.
            discountCountSelectPosition = discountCountShowPosition;
            dialog.dismiss();
            setDiscountCouponView();
            isSelectCoupon = true;
            //计算活动的优惠之后的结果，和总结的结果
            switch (currentPageType){
                case BOUTIQUE_TYPE:
                    if (curSelectActiveBean != null){
                        getActiveDetail(curSelectActiveBean.getPromotionNo());
                    }else {
                        getActiveDetail("");
                    }
                    break;

                case ACTIVE_TYPE:
                    getActiveDetail("");
                    break;

                default:
                    break;
            }
        });
    }

    /**
     * Shows receiver name and phone separated by two spaces, province, city and region joined
     * without separators, and the street address on its own line.
     */
    private void setAddressData() {
        llEpvuserOrderBuyAddress.setVisibility(View.GONE);
        textEpvuserBoutiqueOrderAddressNameAndPhone.setText(boutiqueOrderAddressBean.getCustomerName()+"  "+boutiqueOrderAddressBean.getCustomerPhoneNo());
        textEpvuserBoutiqueOrderAddressDetailAddress.setText(boutiqueOrderAddressBean.getProvinceName()
                +boutiqueOrderAddressBean.getCityName()
                +boutiqueOrderAddressBean.getRegionName());
        textEpvuserBoutiqueOrderAddressArea.setText(boutiqueOrderAddressBean.getAddress());
    }
}
