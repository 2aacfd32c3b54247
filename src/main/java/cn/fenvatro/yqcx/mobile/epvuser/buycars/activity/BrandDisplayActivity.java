/*
 * Shows one car brand's series and models in a paged list, and lets the user narrow the list by
 * series, exterior colour and price range and sort it by sales or by price. initView reads the
 * brand, series and activity flag from the launching intent, builds both lists and starts the
 * colour and model queries. Each later user action changes the shared query fields (pageNum,
 * seriesCode, colorList, minPrice/maxPrice and the sort flags) and calls getBrandInfoData, which
 * serialises them all into one request. Replies arrive in onSuccess, keyed by URL, which rebuilds
 * the series strip and either replaces or appends the model page. In calculator mode picking a
 * model returns it to the caller as a result; otherwise it opens a model detail screen, and an
 * update check runs when the intent asks for one.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.adpter.BuycarsListAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.adpter.SeriesListAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.BrandShowBean;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.BuycarsBean;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.ColorBean;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.SeriesBean;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.utils.CommonUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.GsonUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.BaseDialog;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.LoadingDialog;
import cn.fenvatro.yqcx.mobile.epvuser.widget.filter.FilterBean;
import cn.fenvatro.yqcx.mobile.epvuser.widget.filter.FilterGrop;
import cn.fenvatro.yqcx.mobile.epvuser.widget.filter.FilterLayout;
import cn.fenvatro.yqcx.mobile.epvuser.widget.seekbar.OnRangeChangedListener;
import cn.fenvatro.yqcx.mobile.epvuser.widget.seekbar.RangeSeekBar;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadFailedListener;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.qiniu.android.utils.StringUtils;

import io.reactivex.disposables.Disposable;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * initListener uses seriesListAdapter and buycarsListAdapter, which initView creates in
 * initBrandRecyclerView, so the listeners can only be attached after initView has run.
 */
public class BrandDisplayActivity extends BaseActivity {

    @BindView(R.id.text_title_bar_name) TextView textTitleBarName;
    @BindView(R.id.rv_brand) RecyclerView rvBrand;
    @BindView(R.id.rv_vehicle_model) RecyclerView rvVehicleModel;
    @BindView(R.id.filter_layoutt) FilterLayout filterLayout;
    @BindView(R.id.text_filter_price) TextView textFilterPrice;
    @BindView(R.id.text_filter_price_range) TextView textFilterPriceRange;
    @BindView(R.id.sb_range_price) RangeSeekBar sbRangePrice;
    @BindView(R.id.btn_reset) Button btnReset;
    @BindView(R.id.btn_confirm) Button btnConfirm;
    @BindView(R.id.text_brand_title) TextView textBrandTitle;
    @BindView(R.id.text_brand_switch) TextView textBrandSwitch;
    @BindView(R.id.edit_title_search) EditText editTitleSearch;

    @BindView(R.id.btn_shop_detail_sales) Button btnShopDetailSales;
    @BindView(R.id.btn_shop_detail_comprehensive) Button btnShopDetailComprehensive;
    @BindView(R.id.btn_shop_detail_new) Button btnShopDetailNew;

    @BindView(R.id.ll_filter) LinearLayout llFilter;
    @BindView(R.id.ll_filter_content) LinearLayout llFilterContent;
    @BindView(R.id.image_title_bar_back)
    ImageView imageTitleBarBack;

    /**
     * Keys for the result extras sent back to the caller when a model is picked in calculator
     * mode.
     */
    public static final String EMPLOYEE_PRICE = "employeePrice";
    public static final String PAYMENT_PRICE = "paymentPrice";
    public static final String IS_CALCULATOR = "isCalculator";
    public static final String VEHICLE = "vehicle";
    /**
     * Each new request overwrites its field, so only the most recent model query and colour query
     * are held and disposed in onDestroy.
     */
    private Disposable brandDisposable;
    private Disposable appearanceDisposable;

    /**
     * Replaced by the intent extra in initView and by the brand list result in onActivityResult,
     * so it can become null if either extra is absent.
     */
    private String brandName = "";
    private String brandCode;
    private List<SeriesBean> seriesList = new ArrayList<>();
    private SeriesListAdapter seriesListAdapter;

    private List<BuycarsBean> buycarsList = new ArrayList<>();
    private BuycarsListAdapter buycarsListAdapter;
    /**
     * Pages are 1-based. Any change to the query conditions sets pageNum back to 1, and pageSize
     * also decides in setListData whether another page may exist.
     */
    int pageNum = 1;
    int pageSize = 20;
    /**
     * An empty or null seriesCode means all series, and getBrandInfoData then leaves the series
     * out of the request.
     */
    private String seriesCode = "";
    private String searchModel;

    /**
     * Colour codes taken from the filter panel. The list is rebuilt on each confirm and cleared by
     * resetFilterStatus.
     */
    private List<String> colorList = new ArrayList<>();
    /**
     * Only meaningful while priceSortFlag is true. Each price tap flips it: the first tap after
     * sales order sets it true and shows the ascending icon, and the next tap sets it false and
     * shows the descending icon.
     */
    private boolean sortType = false;

    /**
     * True while price ordering is active and false for sales ordering. It is sent with every
     * model query.
     */
    private boolean priceSortFlag = false;
    /**
     * Whether any colour or price filter differs from the defaults; switchFilter(isFilter) then
     * keeps the panel visible instead of hiding it.
     */
    private boolean isFilter = false;
    private boolean isSalesOrder = true;
    /**
     * Prices are in slider units. The slider's top value 70 is replaced by 900000, which stands
     * for no upper bound, so the defaults 0 and 900000 mean no price filter.
     */
    private int maxPrice = 900000, minPrice = 0;
    private boolean isCalculator = false;
    /**
     * The value "1" sends model queries to brandShow, and any other value sends them to
     * allBrandShow.
     */
    private String activeFlag = "0";

    /**
     * Index of the highlighted series. Index 0 is the "all" entry that onSuccess prepends.
     */
    private int checkPosition = 0;
    /**
     * Read from the isGotoPage intent extra, which defaults to true when absent.
     */
    private boolean isGotoPage = true;//false 时返回首页
    /**
     * Set by resetSortStatus after a brand switch and consumed once in onResume.
     */
    private boolean isReset = false;//true 表示重置状态

    /**
     * 版本号
     */
    private boolean forcedUpdate = false;//是否强制更新
    private boolean needUpdate = false;//是否更新
    /**
     * The value -1 makes a forced update apply to every installed version; otherwise it applies
     * only up to this version code.
     */
    private int forcedUpdateDown = -1;//强制更新版本
    private String appUrl = "";//版本地址
    private String memo = "";//更新说明
    /**
     * Installed version code, read in getVersionData and compared with forcedUpdateDown.
     */
    private int versionNo;
    /**
     * Model count from the last reply. It keeps its previous value when a reply lacks allTotal.
     */
    private int allTotal;
    /**
     * Allows exactly one retry without a series when a reply reports zero models. Nothing in this
     * class sets it back to true, so the fallback happens at most once per activity instance.
     */
    private boolean isSecondRequest = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epvuser_buycars_brand_display;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        brandName = intent.getStringExtra("brand");
        brandCode = intent.getStringExtra("brandCode");

        // These extras can be null. activeFlag is replaced by "" further down before any request,
        // because getBrandData calls equals on it.
        activeFlag = intent.getStringExtra("activeFlag");
        seriesCode = intent.getStringExtra("seriesCode");
        isGotoPage = intent.getBooleanExtra("isGotoPage", true);

        isCalculator = intent.getBooleanExtra(IS_CALCULATOR, false);
        textTitleBarName.setText(getResources().getString(R.string.epvuser_buycars_home_brand_display));

        //筛选价格范围
        sbRangePrice.setProgress(0, 70);
        // The slider starts across its whole 0 to 70 range, which the rest of the class reads as
        // no price limit, and its indicator shows whole numbers.
        sbRangePrice.setIndicatorTextDecimalFormat("0");

        // When true, the update check runs after the first queries are sent.
        boolean updateFlag = intent.getBooleanExtra("updateFlag", false);

        // Needs brandName from the intent, so it must come after the extras are read.
        initBrandName();
        if (activeFlag == null) {
            activeFlag = "";
        }
        //防止点击透传
        llFilterContent.setOnClickListener(null);
        // initBrandRecyclerView must run before initListener and before any reply arrives, because
        // replies write into both adapters.
        initBoldFont();
        initBrandRecyclerView();
        // The loading dialog is dismissed by a model query reply, by any failure, or in onStop.
        LoadingDialog.show(mContext, "");
        // The colour and model queries run side by side. Their replies fill different views, so
        // the order in which they return does not matter.
        getColorListData();
        getBrandInfoData();

        if (updateFlag) {
            getVersionData();
        }
    }

    @Override
    protected void initListener() {
        // pageNum is raised before the query. If the request fails, onFailure steps it back so the
        // same page is asked for again.
        buycarsListAdapter.setOnLoadMoreListener(() -> {
            pageNum++;
            getBrandInfoData();
        }, rvVehicleModel);

        // Taps act only when Utils.isFastClick returns true. A tap closes an open panel, records
        // the position for highlighting and loads page 1 of that series.
        seriesListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (Utils.isFastClick()) {
                if (llFilter.isShown()) {
                    // switchFilter(isFilter) hides the panel only when no filter is active. With
                    // an active filter the panel stays visible, and the reply handled in onSuccess
                    // hides it.
                    switchFilter(isFilter);
                }
                checkPosition = position;
                // requireNonNull throws if the adapter has no item at the tapped position.
                seriesCode = Objects.requireNonNull(seriesListAdapter.getItem(position)).getSeriesCode();
                pageNum = 1;
                getBrandInfoData();
            }
        });

        buycarsListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (Utils.isFastClick()) {
                // In calculator mode the picked model goes back to the caller. The prices are
                // concatenated with "" so they travel as strings, together with the codes and the
                // current brand name.
                if (isCalculator) {
                    Intent intent = new Intent();
                    intent.putExtra(VEHICLE, Objects.requireNonNull(buycarsListAdapter.getItem(position)).getModelName());
                    intent.putExtra(EMPLOYEE_PRICE, "" + Objects.requireNonNull(buycarsListAdapter.getItem(position)).getEmployeePrice());
                    intent.putExtra(PAYMENT_PRICE, "" + Objects.requireNonNull(buycarsListAdapter.getItem(position)).getPaymentPrice());
                    intent.putExtra("modelCode", Objects.requireNonNull(buycarsListAdapter.getItem(position)).getModelCode());
                    intent.putExtra("brandCode", Objects.requireNonNull(buycarsListAdapter.getItem(position)).getBrandCode());
                    intent.putExtra("brand", brandName);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // Outside calculator mode the tap opens the model detail screen with that
                    // model's codes and activity flag.
                    Intent intent = new Intent(this, ModelDisplayActivity.class);
                    intent.putExtra("activeFlag", Objects.requireNonNull(buycarsListAdapter.getItem(position)).getActiveFlag());
                    intent.putExtra("seriesCode", Objects.requireNonNull(buycarsListAdapter.getItem(position)).getSeriesCode());
                    intent.putExtra("model", Objects.requireNonNull(buycarsListAdapter.getItem(position)).getModelName());
                    intent.putExtra("modelCode", Objects.requireNonNull(buycarsListAdapter.getItem(position)).getModelCode());
                    intent.putExtra("brandCode", Objects.requireNonNull(buycarsListAdapter.getItem(position)).getBrandCode());
                    startActivity(intent);
                }
            }
        });

        filterLayout.setOnFilterChangeListener(map -> {

        });

        // Only the end of a drag updates the price fields and label. No query runs until the user
        // confirms.
        sbRangePrice.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {

            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // The float progress is cast to int. For example, right at 70 and left at 0 gives
                // maxPrice 900000 and "不限"; left at 20 gives "20万以上"; 10 and 30 give "10~30万";
                // both at 25 give "25万".
                maxPrice = (int) view.getRightSeekBar().getProgress();
                minPrice = (int) view.getLeftSeekBar().getProgress();
                if (maxPrice == 70) {
                    maxPrice = 900000;
                    if (minPrice == 0) {
                        textFilterPriceRange.setText("不限");
                    } else {
                        textFilterPriceRange.setText(MessageFormat.format("{0}万以上", minPrice));
                    }

                } else {
                    if (minPrice == maxPrice) {
                        textFilterPriceRange.setText(MessageFormat.format("{0}万", minPrice));
                    } else {
                        textFilterPriceRange.setText(MessageFormat.format("{0}~{1}万", minPrice, maxPrice));
                    }
                }

            }
        });

        // The IME search action opens the search list for the whole brand, because seriesCode is
        // sent empty. Returning true consumes the action, and other actions return false so the
        // default handling runs.
        editTitleSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (llFilter.isShown()) {
                    switchFilter(isFilter);
                }
                searchModel = editTitleSearch.getText().toString().trim();
                Intent intent = new Intent(this, SearchListActivity.class);
                intent.putExtra("activeFlag", activeFlag);
                intent.putExtra("brandCode", brandCode);
                intent.putExtra("seriesCode", "");
                intent.putExtra("modelName", searchModel);
                intent.putExtra("brand", brandName);
                intent.putExtra("isCalculator", isCalculator);
                startActivity(intent);
                return true;
            }
            return false;
        });

    }

    /**
     * Every bound view is listed in the annotation, so the default branch throws only if the list
     * and the cases drift apart.
     */
    @OnClick({R.id.btn_confirm, R.id.text_brand_title, R.id.btn_shop_detail_comprehensive, R.id.btn_shop_detail_sales
            , R.id.btn_shop_detail_new, R.id.btn_reset, R.id.text_brand_switch, R.id.ll_filter, R.id.image_title_bar_back})
    public void onViewClicked(View view) {
        Drawable drawable;
        switch (view.getId()) {
            case R.id.image_title_bar_back:
                // When isGotoPage is false, this screen is replaced by MainActivity, launched with
                // updateFlag false, instead of returning to its caller.
                if (isGotoPage) {
                    finish();
                } else {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("updateFlag", false);
                    startActivity(intent);
                    finish();
                }
                break;
            // A brand switch clears the filters and opens the brand list with request code 1,
            // which onActivityResult handles. The series highlight, page and scroll position are
            // reset at once, before any result comes back.
            case R.id.text_brand_switch:
            case R.id.text_brand_title:
                if (llFilter.isShown()) {
                    switchFilter(isFilter);
                }
                resetFilterStatus();
                Intent intent = new Intent(this, BrandListActivity.class);
                intent.putExtra("brand", brandName);
                intent.putExtra("activeFlag", activeFlag);
                startActivityForResult(intent, 1);

                checkPosition = 0;
                pageNum = 1;
                rvVehicleModel.smoothScrollToPosition(0);
                break;
            case R.id.btn_reset:
                reset();
                break;

            // The panel result is copied into newColors, and each entry's modelColor becomes a
            // code in a fresh colorList.
            case R.id.btn_confirm:
                List<FilterBean> colors = filterLayout.result();
                List<FilterBean> newColors = new ArrayList<>();
                colorList = new ArrayList<>();
                for (int i = 0; i < colors.size(); i++) {
                    newColors.add(colors.get(i));
                }

                for (int i = 0; i < newColors.size(); i++) {
                    colorList.add(newColors.get(i).modelColor);
                }
                Log.e(TAG, "" + colors.toString());
                int size = colorList.size();
                // No color and the full price range mean no filter. The panel closes, and the
                // query still runs to show the unfiltered list. Either way paging restarts at 1.
                if (size <= 0 && minPrice <= 0 && maxPrice >= 900000) {
                    isFilter = false;
                    switchFilter(false);
                    pageNum = 1;
                } else {
                    pageNum = 1;
                }

                getBrandInfoData();
                break;

            //销量排序
            case R.id.btn_shop_detail_sales:
                // A tap while sales order is already active returns at once and sends no request.
                if (isSalesOrder) {
                    return;
                } else {
                    // Switching back to sales order turns off price sorting in the adapter and on
                    // the request, and restores the neutral price icon.
                    btnShopDetailSales.setTextColor(getResources().getColor(R.color.master));
                    buycarsListAdapter.setPriceSortFlag(false);
                    isSalesOrder = true;
                    btnShopDetailComprehensive.setTextColor(getResources().getColor(R.color.ts_second));
                    if (llFilter.isShown()) {
                        switchFilter(isFilter);
                    }
                    drawable = ContextCompat.getDrawable(this, R.drawable.ic_epvuser_buycars_price_normal);
                    if (drawable != null) {
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    }
                    btnShopDetailComprehensive.setCompoundDrawables(null, null, drawable, null);
                    priceSortFlag = false;
                    sortType = false;
                }
                // Reached only after switching to sales order, so the list reloads from page 1.
                pageNum = 1;
                getBrandInfoData();
                break;
            case R.id.btn_shop_detail_new:
            case R.id.ll_filter:

                // isFilter is recomputed from the current colours and price bounds before the
                // panel opens or closes, so a later switchFilter(isFilter) leaves the panel in the
                // matching state.
                isFilter = colorList.size() > 0 || minPrice > 0 || maxPrice < 900000;
                // showSelect must run before the visibility change, because it picks the fade-in
                // or fade-out animation from llFilter.isShown().
                if (llFilter.isShown()) {
                    showSelect();
                    drawable = ContextCompat.getDrawable(this, R.drawable.ic_epvuser_filter_normal);
                    btnShopDetailNew.setTextColor(getResources().getColor(R.color.ts_second));
                    llFilter.setVisibility(View.GONE);
                } else {
                    showSelect();
                    drawable = ContextCompat.getDrawable(this, R.drawable.ic_epvuser_filter_selected);
                    btnShopDetailNew.setTextColor(getResources().getColor(R.color.master));
                    llFilter.setVisibility(View.VISIBLE);
                }
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
                btnShopDetailNew.setCompoundDrawables(null, null, drawable, null);

                // The slider is read again on each toggle, with the same 70-to-900000 mapping and
                // label rules as onStopTrackingTouch, so the label and bounds match the handles.
                maxPrice = (int) sbRangePrice.getRightSeekBar().getProgress();
                minPrice = (int) sbRangePrice.getLeftSeekBar().getProgress();
                if (maxPrice == 70) {
                    maxPrice = 900000;
                    if (minPrice == 0) {
                        textFilterPriceRange.setText("不限");
                    } else {
                        textFilterPriceRange.setText(MessageFormat.format("{0}万以上", minPrice));
                    }

                } else {
                    if (minPrice == maxPrice) {
                        textFilterPriceRange.setText(MessageFormat.format("{0}万", minPrice));
                    } else {
                        textFilterPriceRange.setText(MessageFormat.format("{0}~{1}万", minPrice, maxPrice));
                    }
                }
                break;
            // Each tap flips sortType (false gives the ascending icon and sets it true; true gives
            // the descending icon and sets it false) and reloads page 1 with price sorting on.
            case R.id.btn_shop_detail_comprehensive:
                //价格逆序/正序
                isSalesOrder = false;

                buycarsListAdapter.setPriceSortFlag(true);
                btnShopDetailSales.setTextColor(getResources().getColor(R.color.ts_second));
                btnShopDetailComprehensive.setTextColor(getResources().getColor(R.color.master));
                if (llFilter.isShown()) {
                    switchFilter(isFilter);
                }
                if (sortType) {
                    drawable = ContextCompat.getDrawable(this, R.drawable.ic_epvuser_buycars_price_desc);
                    if (drawable != null) {
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    }
                    btnShopDetailComprehensive.setCompoundDrawables(null, null, drawable, null);
                    priceSortFlag = true;
                    sortType = false;
                } else {
                    drawable = ContextCompat.getDrawable(this, R.drawable.ic_epvuser_buycars_price_asc);
                    if (drawable != null) {
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    }
                    btnShopDetailComprehensive.setCompoundDrawables(null, null, drawable, null);
                    priceSortFlag = true;
                    sortType = true;
                }
                pageNum = 1;
                getBrandInfoData();
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + view.getId());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When returning from the brand list, onActivityResult runs before onResume. The flag it
        // sets makes this method reload the colours for the new brand and repaint the sort buttons
        // to sales order.
        if (isReset) {
            getColorListData();
            btnShopDetailSales.setTextColor(getResources().getColor(R.color.master));
            btnShopDetailComprehensive.setTextColor(getResources().getColor(R.color.ts_second));
            buycarsListAdapter.setPriceSortFlag(false);
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_epvuser_buycars_price_normal);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            btnShopDetailComprehensive.setCompoundDrawables(null, null, drawable, null);

            isReset = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Keeps the loading dialog from staying open while the screen is not visible.
        LoadingDialog.dismissDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (brandDisposable != null) {
            brandDisposable.dispose();
        }

        if (appearanceDisposable != null) {
            appearanceDisposable.dispose();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the brand switch (request code 1) is handled. If data is null, the old brand values
        // are kept but the list still reloads.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            resetSortStatus();
            if (data != null) {
                brandCode = data.getStringExtra("brandCode");
                brandName = data.getStringExtra("brand");
                seriesCode = data.getStringExtra("seriesCode");
            }
            // Unlike initBrandName, the new name is shown in full and the hint uses different
            // wording.
            textBrandTitle.setText(brandName);
            editTitleSearch.setHint("请输入" + brandName + "车型");
            seriesListAdapter.setCheckedPosition(0);
            pageNum = 1;
            getBrandInfoData();
        }
    }

    @Override
    public void onSuccess(String url, int resultCode, JsonObject data, String msg) {
        String str_list_data, str_data;
        JsonArray jsonList;
        JsonObject dataObject;
        // Replies are routed by the URL they were sent to; unknown URLs are ignored.
        switch (url) {
            case "api/app/v1/buyCar/brandShow":
            case "api/app/v1/buyCar/allBrandShow":
                // Both model endpoints share this handling. An open panel is closed here, and the
                // fade-out animation plays only when a filter is active.
                LoadingDialog.dismissDialog();
                if (llFilter.isShown()) {
                    if (isFilter) {
                        showSelect();
                    }
                    llFilter.setVisibility(View.GONE);
                }
                // A non-zero resultCode leaves both lists unchanged, though the dialog and panel
                // are still closed.
                if (resultCode == 0) {
                    dataObject = data.getAsJsonObject("data");
                    if (dataObject != null) {
                        List<BuycarsBean> list = new ArrayList<>();
                        if (dataObject.has("allTotal")) {
                            allTotal = dataObject.get("allTotal").getAsInt();
                        }

                        // A series with no models triggers one retry for all series. For example,
                        // a launch seriesCode with zero models is queried again with an empty
                        // seriesCode, and any later reply is shown even if it is empty.
                        if (allTotal == 0 && isSecondRequest) {
                            seriesCode = "";
                            isSecondRequest = false;
                            getBrandInfoData();
                        } else {
                            if (dataObject.has("seriesList")) {
                                // The parsed list replaces seriesList. An "all" entry with the
                                // total count and an empty code is put at index 0, so an empty
                                // seriesCode matches it.
                                seriesList = GsonUtils.getObjectList(dataObject.getAsJsonArray("seriesList").toString(), SeriesBean.class);
                                if (seriesList.size() > 0) {
                                    SeriesBean seriesBean = new SeriesBean();
                                    seriesBean.setSeriesName(getResources().getString(R.string.epvuser_common_all));
                                    seriesBean.setModelCount(allTotal);
                                    seriesBean.setSeriesCode("");
                                    seriesList.add(0, seriesBean);

                                    // The last entry whose code equals seriesCode wins. If none
                                    // match, checkPosition keeps its previous value, and the final
                                    // setCheckedPosition call applies it.
                                    for (int i = 0; i < seriesList.size(); i++) {
                                        if (seriesList.get(i).getSeriesCode().equals(seriesCode)) {
                                            checkPosition = i;
                                        }
                                        seriesListAdapter.setCheckedPosition(checkPosition);
                                    }
                                    rvBrand.setVisibility(View.VISIBLE);
                                    seriesListAdapter.setNewData(seriesList);
                                } else {
                                    rvBrand.setVisibility(View.GONE);
                                }
                            } else {
                                // When the reply has no series list, the strip is cleared and
                                // hidden only on page 1; later pages keep it.
                                if (pageNum == 1) {
                                    seriesList.clear();
                                    rvBrand.setVisibility(View.GONE);
                                }
                            }
                            seriesListAdapter.setNewData(seriesList);

                            // A missing hotModelList leaves list empty, so page 1 is cleared and
                            // paging ends.
                            if (dataObject.has("hotModelList")) {
                                str_list_data = dataObject.getAsJsonArray("hotModelList").toString();
                                list = GsonUtils.getObjectList(str_list_data, BuycarsBean.class);
                            }
                            setListData(pageNum == 1, list);
                        }
                    }
                }
                break;
            case "api/app/v1/buyCar/queryAllAppearanceColor":
                if (resultCode == 0) {
                    // The colours fill one filter group, with one FilterBean built from each
                    // colour's code and name, and that group replaces the panel's filter data.
                    jsonList = data.getAsJsonArray("data");
                    if (jsonList != null) {
                        str_data = jsonList.toString();
                        List<ColorBean> list = GsonUtils.getObjectList(str_data, ColorBean.class);
                        List<FilterGrop> groups = new ArrayList<>();
                        FilterGrop filterGrop = new FilterGrop();
                        filterGrop.gropName = getResources().getString(R.string.epvuser_buycars_confirm_order_appearance_color);
                        filterGrop.key = "yqcx";
                        filterGrop.filters = new ArrayList<FilterBean>();
                        for (int i = 0; i < list.size(); i++) {
                            filterGrop.filters.add(new FilterBean(list.get(i).getModelColor(), list.get(i).getModelColorName()));
                        }
                        groups.add(filterGrop);
                        filterLayout.setFilterData(groups);
                    }
                }
                break;

            case "api/app/v1/update/check":
                if (resultCode == 0) {
                    // Keys absent from the reply keep their current values. checkUpdate then
                    // decides whether to show anything.
                    dataObject = data.getAsJsonObject("data");
                    if (dataObject.has("forcedUpdate")) {
                        forcedUpdate = dataObject.get("forcedUpdate").getAsBoolean();
                    }
                    if (dataObject.has("needUpdate")) {
                        needUpdate = dataObject.get("needUpdate").getAsBoolean();
                    }
                    if (dataObject.has("forcedUpdateDown")) {
                        forcedUpdateDown = dataObject.get("forcedUpdateDown").getAsInt();
                    }
                    if (dataObject.has("downloadUrl")) {
                        appUrl = dataObject.get("downloadUrl").getAsString();
                    }
                    if (dataObject.has("memo")) {
                        memo = dataObject.get("memo").getAsString();
                    }
                    checkUpdate();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(String url, String error) {
        // The dialog is dismissed on any failed URL, including the colour and update requests.
        LoadingDialog.dismissDialog();
        // A failed load-more steps back to the page it asked for; the footer asks for it again
        // when tapped.
        if ((url.equals("api/app/v1/buyCar/brandShow") || url.equals("api/app/v1/buyCar/allBrandShow")) && pageNum > 1) {
            pageNum--;
            buycarsListAdapter.loadMoreFail();
        }
    }

    private void getBrandInfoData() {
        // Every query carries the full current state (brand, colours, price bounds, sort flags and
        // page), so any handler can just change a field and call this method.
        BrandShowBean test = new BrandShowBean();
        test.setActiveFlag(activeFlag);
        test.setBrandCode(brandCode);
        test.setColorList(colorList);
        // Maps the slider's top value to the no-upper-bound value in case a raw reading reaches
        // this point.
        if (maxPrice == 70) {
            maxPrice = 900000;
        }
        test.setMaxPrice(maxPrice);
        test.setMinPrice(minPrice);
        if (seriesCode != null && !TextUtils.isEmpty(seriesCode)) {
            test.setSeriesCode(seriesCode);
        }
        test.setPriceSortFlag(priceSortFlag);
        test.setSortType(sortType);
        test.setPageNum(pageNum);
        test.setPageSize(pageSize);
        getBrandData(GsonUtils.getGsonString(test));
    }

    private void getBrandData(String str) {
        // activeFlag must be non-null here; initView replaces a missing extra with "".
        if (activeFlag.equals("1")) {
            brandDisposable = NetWork.postJsonRetrofit(this, TAG, "api/app/v1/buyCar/brandShow", str, this);
        } else {
            brandDisposable = NetWork.postJsonRetrofit(this, TAG, "api/app/v1/buyCar/allBrandShow", str, this);
        }
    }

    private void getColorListData() {
        // The colours depend only on brandCode, which is why onResume reloads them after a brand
        // switch.
        Map<String, String> stringMap = MyApplication.getmParamMap();
        stringMap.put("brandCode", brandCode);
        appearanceDisposable = NetWork.getRetrofit(this, TAG, "api/app/v1/buyCar/queryAllAppearanceColor", stringMap, this);
    }

    /**
     * A null list counts as size 0. Page 1 replaces the data, and later pages append only when
     * there are rows.
     */
    private void setListData(boolean isFirstPage, List<BuycarsBean> list) {
        int size = 0;
        if (list == null) {
            size = 0;
        } else {
            size = list.size();
        }
        if (isFirstPage) {
            buycarsList.clear();
            if (list != null) {
                buycarsList.addAll(list);
                buycarsListAdapter.setNewData(list);
            }
        } else {
            if (size > 0) {
                buycarsList.addAll(list);
                buycarsListAdapter.addData(list);
            }
        }
        // A page shorter than pageSize ends paging. For example, with pageSize 20, a second page
        // of 12 rows is appended and loadMoreEnd is called, while 20 rows call loadMoreComplete so
        // scrolling can load page 3.
        if (size < pageSize) {
            buycarsListAdapter.loadMoreEnd(true);
        } else {
            buycarsListAdapter.loadMoreComplete();
        }
    }

    private void initBrandRecyclerView() {

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // Both lists are vertical linear lists whose adapters start with the seriesList and
        // buycarsList fields. The model adapter also receives activeFlag, which is non-null by
        // this point.
        rvBrand.setLayoutManager(new LinearLayoutManager(mContext));
        seriesListAdapter = new SeriesListAdapter(mContext, seriesList);
        rvBrand.setAdapter(seriesListAdapter);
        rvVehicleModel.setLayoutManager(new LinearLayoutManager(mContext));
        buycarsListAdapter = new BuycarsListAdapter(mContext, buycarsList, activeFlag);
        rvVehicleModel.setAdapter(buycarsListAdapter);

        // isSalesOrder is true at start, so the sales button begins highlighted and the adapter
        // starts without price sorting.
        if (isSalesOrder) {
            btnShopDetailSales.setTextColor(getResources().getColor(R.color.master));
            buycarsListAdapter.setPriceSortFlag(false);
        } else {
            btnShopDetailSales.setTextColor(getResources().getColor(R.color.ts_second));
            buycarsListAdapter.setPriceSortFlag(true);
        }
        setEmptyView();
    }

    private void setEmptyView() {
        View mView = View.inflate(mContext, R.layout.include_common_empty, null);
        buycarsListAdapter.setEmptyView(mView);
    }

    /**
     * Sets the panel, filter button colour and icon straight to the given state, with no
     * animation, unlike the toggle in onViewClicked.
     */
    private void switchFilter(boolean isSelected) {
        Drawable drawable;
        if (!isSelected) {
            drawable = ContextCompat.getDrawable(BrandDisplayActivity.this, R.drawable.ic_epvuser_filter_normal);
            btnShopDetailNew.setTextColor(getResources().getColor(R.color.ts_second));
            llFilter.setVisibility(View.GONE);
        } else {
            drawable = ContextCompat.getDrawable(BrandDisplayActivity.this, R.drawable.ic_epvuser_filter_selected);
            btnShopDetailNew.setTextColor(getResources().getColor(R.color.master));
            llFilter.setVisibility(View.VISIBLE);
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        btnShopDetailNew.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 重置过滤的数据，并请求接口
     */
    private void reset() {
        resetFilterStatus();
        getBrandInfoData();
    }

    /**
     * Restores the slider, price bounds, label, colour choices and filter icon, and sets the page
     * to 1. It sends no request and leaves the sort flags and isFilter untouched.
     */
    private void resetFilterStatus() {

        //重置筛选区域所有状态
        sbRangePrice.setProgress(0, 70);
        minPrice = 0;
        maxPrice = 900000;
        sbRangePrice.setIndicatorTextDecimalFormat("0");
        textFilterPriceRange.setText(getResources().getString(R.string.epvuser_common_no_limit));
        filterLayout.reset();
        colorList.clear();

        Drawable drawable = ContextCompat.getDrawable(BrandDisplayActivity.this, R.drawable.ic_epvuser_filter_normal);
        btnShopDetailNew.setTextColor(getResources().getColor(R.color.ts_second));
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        btnShopDetailNew.setCompoundDrawables(null, null, drawable, null);
        pageNum = 1;
    }

    /**
     * Changes only the flags. The sort buttons are repainted later in onResume, through isReset.
     */
    private void resetSortStatus() {
        //重新排序
        sortType = false;
        priceSortFlag = false;
        isFilter = false;
        isSalesOrder = true;
        //用于隐藏选中状态
        isReset = true;
    }

    /**
     * Chooses the animation from the current visibility: if shown, a 250 ms fade out plus the hide
     * animation on the content; if hidden, a 100 ms fade in plus the show animation. Callers
     * change the visibility afterwards.
     */
    private void showSelect() {
        if (llFilter.isShown()) {//列表页顶部弹出动画
            AlphaAnimation animation = new AlphaAnimation(1, 0);
            animation.setDuration(250);
            llFilter.startAnimation(animation);
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_menu_bottom_top_hide);
            anim.setDuration(240);
            llFilterContent.startAnimation(anim);
        } else {//列表页顶部弹入动画
            AlphaAnimation animation = new AlphaAnimation(0, 1);
            animation.setDuration(100);
            llFilter.startAnimation(animation);
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_menu_top_bottom_show);
            anim.setDuration(240);
            llFilterContent.startAnimation(anim);
        }
    }

    /**
     * Names longer than five characters whose Utils.StringLength is at least 9 are cut to the
     * shortest of 5, 6 or 7 characters whose measure reaches 9, or to 7, and "..." is added. The
     * truncated name is used in both the title and the search hint.
     */
    private void initBrandName() {
        String brand = brandName;
        if (!StringUtils.isNullOrEmpty(brand)) {
            if (brand.length() > 5 && Utils.StringLength(brand) >= 9) {
                if (Utils.StringLength(brand.substring(0, 5)) >= 9) {
                    brand = brand.substring(0, 5) + "...";
                } else if (Utils.StringLength(brand.substring(0, 6)) >= 9) {
                    brand = brand.substring(0, 6) + "...";
                } else {
                    brand = brand.substring(0, 7) + "...";
                }
            }
            textBrandTitle.setText(brand);
            editTitleSearch.setHint("输入" + brand + "品牌车型");
        }
    }

    private void initBoldFont() {
        Utils.setTextBold(textTitleBarName, true);
        Utils.setTextBold(textBrandTitle, true);
        Utils.setTextBold(textFilterPrice, true);
        Utils.setTextBold(btnConfirm, true);
    }


    @Override
    public void onBackPressed() {
        // Mirrors the title bar back icon: it returns to the caller when isGotoPage is true and
        // otherwise starts MainActivity with updateFlag false.
        if (isGotoPage) {
            finish();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("updateFlag", false);
            startActivity(intent);
        }
    }

    /**
     * *********************** 应用升级 **********************************
     */
    private void getVersionData() {
        // The reply to this request is handled in onSuccess under update/check, which stores the
        // flags and calls checkUpdate.
        versionNo = CommonUtils.getVersionCode();

        Map<String, String> stringMap = MyApplication.getmParamMap();
        stringMap.put("versionNo", versionNo + "");
        stringMap.put("type", "P");
        stringMap.put("platform", "1");
        NetWork.postRetrofit(this, TAG, "api/app/v1/update/check", stringMap, this);
    }

    private void checkUpdate() {
        // Nothing is shown unless the server reported needUpdate.
        if (needUpdate) {
            DownloadBuilder builder = AllenVersionChecker
                    .getInstance()
                    .downloadOnly(
                            crateUIData("", memo, appUrl)
                    );
            // A forced update applies when forcedUpdate is set and either forcedUpdateDown is -1
            // or the installed version is at or below it. For example, with a limit of 120,
            // version 118 is forced and version 125 is optional.
            if (forcedUpdate && (versionNo <= forcedUpdateDown || forcedUpdateDown == -1)) {
                builder.setForceUpdateListener(() -> {

                });
            }
            // The download progress dialog is shown, and the file is downloaded again even if an
            // earlier copy exists.
            builder.setShowDownloadingDialog(true);
            builder.setForceRedownload(true);

            builder.setDownloadingCancelListener(() -> Log.e(TAG, "setDownloadingCancelListener"));
            builder.setOnCancelListener(() -> Log.e(TAG, "setOnCancelListener"));
            builder.setDownloadFailedCancelListener(() -> Log.e(TAG, "setDownloadFailedCancelListener"));

            builder.setCustomVersionDialogListener(createCustomDialogOne());

            builder.setCustomDownloadFailedListener(createCustomDownloadFailedDialog());

            // The downloading dialog uses a custom layout. updateUI looks up its progress views on
            // each call, so a progress of 42 fills the bar to 42 and shows "42%".
            builder.setCustomDownloadingDialogListener(new CustomDownloadingDialogListener() {
                @Override
                public Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle) {
                    Dialog dialog = new BaseDialog(context, R.style.UpdateDialog, R.layout.dialog_download_layout);//自定义布局
                    return dialog;
                }

                @Override
                public void updateUI(Dialog dialog, int progress, UIData versionBundle) {
                    TextView tvProgress = dialog.findViewById(R.id.tv_progress);
                    ProgressBar pb = dialog.findViewById(R.id.pb);
                    pb.setProgress(progress);
                    String str = MessageFormat.format("{0}%", progress);
                    tvProgress.setText(str);
                }
            });
            // Uses the application context so the download is not tied to this activity.
            builder.executeMission(getApplicationContext());
        }
    }

    /**
     * 创建UIData
     */
    private UIData crateUIData(String title, String content, String downloadUrl) {
        // The title is passed empty by checkUpdate; the content is the update memo and the URL is
        // the download address.
        UIData uiData = UIData.create();
        uiData.setTitle(title);
        uiData.setDownloadUrl(downloadUrl);
        uiData.setContent(content);
        return uiData;
    }

    /**
     * 自定义新版本提示框
     */
    private CustomVersionDialogListener createCustomDialogOne() {
        return (context, versionBundle) -> {

            BaseDialog baseDialog = new BaseDialog(context, R.style.UpdateDialog, R.layout.dialog_layout_custom_check);
            TextView title = baseDialog.findViewById(R.id.text_title);
            TextView msg = baseDialog.findViewById(R.id.text_msg);
            TextView cancel = baseDialog.findViewById(R.id.versionchecklib_version_dialog_cancel);
            // The dialog is only built when needUpdate is true, so this listener consumes every
            // key, including back. For an optional update the cancel button is the only way out.
            baseDialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
                if (needUpdate) {
                    return true;
                }
                return false;
            });
            // Uses the same forced rule as checkUpdate: the cancel button is hidden only for a
            // forced update.
            if (forcedUpdate && (versionNo <= forcedUpdateDown || forcedUpdateDown == -1)) {
                cancel.setVisibility(View.GONE);
            } else {
                cancel.setVisibility(View.VISIBLE);
            }
            title.setText(getResources().getString(R.string.epvuser_common_version_update));
            msg.setText(memo);
            return baseDialog;
        };
    }

    private CustomDownloadFailedListener createCustomDownloadFailedDialog() {
        // Returns a dialog with the download-failed layout; none of its views are set up here.
        return (context, versionBundle) -> new BaseDialog(context, R.style.UpdateDialog, R.layout.dialog_layout_custom_download_failed);
    }


}
