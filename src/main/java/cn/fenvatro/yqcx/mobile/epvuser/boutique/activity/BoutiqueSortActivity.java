/*
 * Shows a boutique catalogue screen with a category list on the left, a row of sub-type tags, a
 * result list, two sort buttons and a slide-down filter panel with category tags and a price range
 * slider. initView binds the views and adapters, then loads the category menu; when it arrives,
 * the category matching the code passed in is selected, a synthetic "ALLTAG" tag is put in front
 * of its sub-types, and a first search is posted. The fields sortType, salesType, minPrice,
 * maxPrice, curBoutiqueNameBean and boutiqueHeaderList hold the current search state. Every
 * category click, tag click, sort press, confirm and reset updates them and then calls
 * setSelectCondition, which rebuilds the whole request from those fields. initListener reads
 * boutiqueNameAdapter, so it needs initAdapter to have run first.
 */
package cn.fenvatro.yqcx.mobile.epvuser.boutique.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.adapter.BoutiqueContentAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.adapter.BoutiqueNameAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.adapter.BoutiqueSortHeaderAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.model.BoutiqueNameBean;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.model.BoutiqueSortContentBean;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.model.BoutiqueSortSearchBean;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.CallbackListener;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.CommonCallBack;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;
import cn.fenvatro.yqcx.mobile.epvuser.widget.seekbar.OnRangeChangedListener;
import cn.fenvatro.yqcx.mobile.epvuser.widget.seekbar.RangeSeekBar;

import com.annimon.stream.Stream;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Search results, the detail page and the menu all come from the two NetWork calls below, each
 * handled in a CommonCallBack whose _onSuccess updates the adapters on this activity.
 */
public class BoutiqueSortActivity extends BaseActivity implements CallbackListener {

    /**
     * Intent extra keys. POSITION is read into position, but the menu callback overwrites it with
     * the index found for BOUTIQUE_CODE.
     */
    public static final String POSITION = "POSITION";
    public static final String BOUTIQUE_CODE = "BOUTIQUE_CODE";
    @BindView(R.id.image_title_bar_back) ImageView imageTitleBarBack;
    @BindView(R.id.text_title_bar_name) TextView textTitleBarName;
    @BindView(R.id.btn_boutique_sort_comprehensive) Button btnBoutiqueSortComprehensive;
    @BindView(R.id.btn_boutique_sort_sales) Button btnBoutiqueSortSales;
    @BindView(R.id.btn_boutique_sort_new) Button btnBoutiqueSortNew;
    @BindView(R.id.ll_filter) LinearLayout llFilter;
    @BindView(R.id.ll_filter_content) LinearLayout llFilterContent;
    @BindView(R.id.top_view) View topView;
    @BindView(R.id.rv_boutique_sort_brand) RecyclerView rvBoutiqueSortBrand;
    @BindView(R.id.filter_sort_layout) TagFlowLayout filterSortLayout;
    @BindView(R.id.text_filter_price) TextView textPriceRange;
    @BindView(R.id.sb_range_price) RangeSeekBar sbRangePrice;
    @BindView(R.id.text_filter_price_range) TextView textFilterPriceRange;
    @BindView(R.id.btn_confirm) Button btnConfirm;
    @BindView(R.id.btn_reset) Button btnReset;
    @BindView(R.id.text_boutique_can_select_more) TextView textType;
    @BindView(R.id.rv_boutique_sort_model) RecyclerView rvBoutiqueSortModel;
    @BindView(R.id.rv_boutique_sort_model_empty) TextView tvBoutiqueSortModelEmpty;
    @BindView(R.id.rv_tag_layout) RecyclerView mFlowLayout;
    @BindView(R.id.ll_tag_layout) LinearLayout tagLayout;

    /**
     * Null until the category menu has loaded and initSelectTypeList has run, which is why reset
     * checks it before notifying.
     */
    private TagAdapter tagAdapter;

    //最大售价
    private int maxPrice = 900000;
    //最小售价
    private int minPrice = 0;
    /**
     * Replaced by the server's menu list on success and handed to the adapter with setNewData.
     * Reset hands this same list back to the adapter.
     */
    private List<BoutiqueNameBean> boutiqueNameList = new ArrayList<>();
    private BoutiqueNameAdapter boutiqueNameAdapter;
    private BoutiqueContentAdapter boutiqueContentAdapter;
    private List<BoutiqueSortContentBean> boutiqueContentList = new ArrayList<>();
    /**
     * Category whose code and id go into each search. It stays null until the menu loads, so the
     * sort buttons skip the query until then.
     */
    private BoutiqueNameBean curBoutiqueNameBean;
    /**
     * Sub-type tags of the current category, with the "ALLTAG" entry at index 0.
     * setSelectCondition reads the selected entries from this list, so it must be replaced each
     * time the header is rebuilt.
     */
    private List<BoutiqueNameBean.ChildrenTypeBean> boutiqueHeaderList = new ArrayList<>();
    /**
     * A subList of the adapter's category data starting at index 1, so the first category is never
     * offered as a filter tag. It is filled only in initSelectTypeList.
     */
    private List<BoutiqueNameBean> slectList;

    /**
     * Index of the category chosen on load. It is also used to decide whether the tag row starts
     * hidden.
     */
    private int position = 0;
    /**
     * Category code passed by the caller and matched against each menu entry's typeCode.
     */
    private String boutiqueCoude;

    //销量排序 -1不按销量 0销量降序 1价格降序 2价格升序
    private int salesType = 0;
    //综合排序类型 -1不排序 0升序 1降序
    private int sortType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Requires the launching intent to carry extras, because getExtras() is dereferenced directly.
     * The sales button starts highlighted because salesType starts at 0, which means sold_amount
     * descending.
     */
    @Override
    protected void initView() {
        textTitleBarName.setText("精品分类");
        Utils.setTextBold(textTitleBarName, true);
        Utils.setTextBold(textType, true);
        Utils.setTextBold(textPriceRange, true);
        // Puts the left thumb at 0 and the right thumb at 70. The range listener treats 70 as "no
        // upper limit" and multiplies slider values by 100 to get prices.
        sbRangePrice.setProgress(0, 70);
        sbRangePrice.setIndicatorTextDecimalFormat("0");
        Bundle extras = getIntent().getExtras();
        position = extras.getInt(POSITION);
        boutiqueCoude = extras.getString(BOUTIQUE_CODE);
        // 销量默认降序
        btnBoutiqueSortSales.setTextColor(this.getResources().getColor(R.color.master));
        textFilterPriceRange.setText("不限");
        // The adapters must exist before the menu request returns, because the success callback
        // calls setNewData on boutiqueNameAdapter.
        initAdapter();
        getTypeList();
    }

    /**
     * Loads the category menu. On null or empty data nothing changes: the lists stay empty and
     * curBoutiqueNameBean stays null, so the sort buttons never query.
     */
    private void getTypeList() {
        NetWork.get("/api/app/epv-order/boutique/type/queryTypeMenu")
                .execute(new CommonCallBack<List<BoutiqueNameBean>>(this) {
                    @Override protected void _onSuccess(List<BoutiqueNameBean> data) {
                        if (data != null && data.size() > 0) {
                            boutiqueNameList = data;
                            // Falls back to index 0 when no entry matches the passed code.
                            position = getCurPosition(data);
                            // Index 0 is the first category, which has no sub-type row shown.
                            // Reset hides the same row when the first category's code is "all".
                            if (position == 0) {
                                tagLayout.setVisibility(View.GONE);
                            }
                            BoutiqueNameBean boutiqueNameBean = data.get(position);
                            boutiqueNameBean.setSelected(true);
                            boutiqueNameAdapter.setNewData(data);
                            curBoutiqueNameBean = boutiqueNameBean;
                            //内容页头标签
                            List<BoutiqueNameBean.ChildrenTypeBean> childrenTypeBeans =
                                    boutiqueNameBean.getChildrenType();
                            // A category without children gets a fresh list, so the "全部" tag can
                            // still be added and the header is never empty here.
                            if (childrenTypeBeans == null) {
                                childrenTypeBeans = new ArrayList<>();
                            }
                            BoutiqueNameBean.ChildrenTypeBean childrenTypeBean =
                                    new BoutiqueNameBean.ChildrenTypeBean();
                            childrenTypeBean.setSelect(true);
                            childrenTypeBean.setTypeCode("ALLTAG");
                            childrenTypeBean.setTypeName("全部");
                            childrenTypeBean.setTypeNum(curBoutiqueNameBean.getTypeNum());
                            // The "全部" tag is inserted into the category's own children list when
                            // that list exists, so it stays in the model. The category click
                            // handler checks index 0 for "ALLTAG" so it does not add a second one.
                            childrenTypeBeans.add(0, childrenTypeBean);
                            // The header must be built before the search, because
                            // setSelectCondition reads boutiqueHeaderList to decide which type
                            // code to send.
                            initContentHeader(childrenTypeBeans);
                            //默认条件查询内容列表
                            setSelectCondition(boutiqueNameBean);

                            // Runs after setNewData so the tag panel slices the loaded data rather
                            // than the empty initial list.
                            initSelectTypeList();
                        }
                    }
                });
    }

    /**
     * Linear search where the first match wins. For example, with codes [all, A, B] and
     * boutiqueCoude "B" it returns 2. If nothing matches, including when boutiqueCoude is null, it
     * returns 0.
     */
    private int getCurPosition(List<BoutiqueNameBean> data) {
        for (int i = 0; i < data.size(); i++) {
            BoutiqueNameBean boutiqueNameBean = data.get(i);
            if (boutiqueNameBean.getTypeCode().equals(boutiqueCoude)) {
                return i;
            }
        }
        return 0;
    }

    //内容列表头
    private void initContentHeader(List<BoutiqueNameBean.ChildrenTypeBean> data) {
        boutiqueHeaderList = data;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mFlowLayout.setLayoutManager(linearLayoutManager);
        BoutiqueSortHeaderAdapter boutiqueSortHeaderAdapter =
                new BoutiqueSortHeaderAdapter(R.layout.layout_epvuser_boutique_sort_head_tag, data);
        mFlowLayout.setAdapter(boutiqueSortHeaderAdapter);
        // Clicking the selected tag clears it, leaving no tag selected, so the search falls back
        // to the category code. Clicking any other tag makes it the only selected one. Each click
        // runs a new search. The lambda's position parameter shadows the field of the same name.
        boutiqueSortHeaderAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (data.get(position).isSelect()) {
                data.get(position).setSelect(false);
            } else {
                Stream.of(data).forEach(bean -> bean.setSelect(false));
                data.get(position).setSelect(true);
            }
            boutiqueSortHeaderAdapter.notifyDataSetChanged();
            setSelectCondition(curBoutiqueNameBean);
        });
    }

    //设置查询条件
    private void setSelectCondition(BoutiqueNameBean boutiqueNameBean) {
        BoutiqueSortSearchBean boutiqueSortSearchBean = new BoutiqueSortSearchBean();
        BoutiqueSortSearchBean.OrderListBean orderListBean = new BoutiqueSortSearchBean.OrderListBean();
        // sortType 1 orders by selling_price DESC and sortType 0 orders by selling_price ASC.
        if (sortType != -1) {
            orderListBean.setProp("selling_price");
            orderListBean.setOrder(sortType == 1 ? "DESC" : "ASC");
        }
        // salesType 0 orders by sold_amount DESC, 1 by selling_price DESC, and 2 by selling_price
        // ASC.
        if (salesType != -1) {
            if (salesType == 0) {
                orderListBean.setProp("sold_amount");
                orderListBean.setOrder("DESC");
            } else {
                orderListBean.setProp("selling_price");
                if (salesType == 1) {
                    orderListBean.setOrder("DESC");
                } else {
                    orderListBean.setOrder("ASC");
                }
            }
        }
        // Only the first selected tag counts. For example, with [ALLTAG unselected, X selected]
        // the type code sent is X's. With ALLTAG selected or nothing selected, the category's own
        // code is sent.
        List<BoutiqueNameBean.ChildrenTypeBean> selectCondition = Stream.of(boutiqueHeaderList)
                .filter(BoutiqueNameBean.ChildrenTypeBean::isSelect)
                .toList();
        if (selectCondition.size() > 0 && !"ALLTAG".equals(selectCondition.get(0).getTypeCode())) {
            boutiqueSortSearchBean.setBoutiqueTypeCode(selectCondition.get(0).getTypeCode());
        } else {
            boutiqueSortSearchBean.setBoutiqueTypeCode(boutiqueNameBean.getTypeCode());
        }
        // For the category whose code is "all", no type id is sent at all. Otherwise the id comes
        // from the same source as the code.
        if (!"all".equals(boutiqueNameBean.getTypeCode())) {
            if (selectCondition.size() > 0 && !"ALLTAG".equals(selectCondition.get(0).getTypeCode())) {
                boutiqueSortSearchBean.setBoutiqueTypeId(selectCondition.get(0).getTypeId());
            } else {
                boutiqueSortSearchBean.setBoutiqueTypeId(boutiqueNameBean.getTypeId());
            }
        }
        // Prices are slider units times 100, and nothing is sent for the default range. For
        // example, slider 30–50 sends priceDown "3000" and priceUp "5000". Slider 0–50 sends
        // priceDown "0" and priceUp "5000". An open top end sends only priceDown.
        if (minPrice != 0 || maxPrice != 900000) {
            boutiqueSortSearchBean.setPriceDown(minPrice * 100 + "");
            if (maxPrice != 900000) {
                boutiqueSortSearchBean.setPriceUp(maxPrice * 100 + "");
            }
        }
        // The request always carries exactly one ordering entry.
        boutiqueSortSearchBean.setOrderList(Arrays.asList(orderListBean));
        queryInfo(boutiqueSortSearchBean);
    }

    //查询精品信息并设置到内容列表页
    private void queryInfo(BoutiqueSortSearchBean boutiqueSortSearchBean) {
        String json = new Gson().toJson(boutiqueSortSearchBean);
        NetWork.post("/api/app/epv-order/boutique/type/getAutoBoutiqueByTypeCode")
                .upJson(json)
                .execute(new CommonCallBack<List<BoutiqueSortContentBean>>(BoutiqueSortActivity.this, true) {
                    @Override protected void _onSuccess(List<BoutiqueSortContentBean> data) {
                        if (data != null && data.size() > 0) {
                            boutiqueContentAdapter.setNewData(data);
                        } else {
                            boutiqueContentAdapter.setNewData(new ArrayList<>());
                        }
                        tvBoutiqueSortModelEmpty.setVisibility(boutiqueContentAdapter.getData()
                                .size() == 0 ? View.VISIBLE : View.GONE);
                    }
                });
    }

    //初始化精品型号选择的标签列表
    private void initSelectTypeList() {
        slectList = boutiqueNameAdapter.getData()
                .subList(1, boutiqueNameAdapter.getData()
                        .size());
        tagAdapter =
                new TagAdapter<BoutiqueNameBean>(slectList) {
                    @Override public View getView(FlowLayout parent, int position, BoutiqueNameBean boutiqueNameBean) {
                        TextView tv = (TextView) LayoutInflater.from(BoutiqueSortActivity.this)
                                .inflate(R.layout.item_boutique_select_type_tag, null);
                        tv.setText(boutiqueNameBean.getTypeName());
                        // Tag colours and background follow typeSelected, which onSelected and
                        // unSelected change before calling notifyDataChanged to redraw.
                        if (boutiqueNameBean.isTypeSelected()) {
                            tv.setTextColor(BoutiqueSortActivity.this.getResources()
                                    .getColor(R.color.bg_boutique_select_color));
                            tv.setBackgroundResource(R.drawable.bg_boutique_type_selected);
                        } else {
                            tv.setTextColor(BoutiqueSortActivity.this.getResources()
                                    .getColor(R.color.bg_hint));
                            tv.setBackgroundResource(R.drawable.bg_boutique_type_unselected);
                        }
                        return tv;
                    }

                    @Override public void onSelected(int position, View view) {
                        super.onSelected(position, view);
                        // Clears every tag first, so toggling the clicked one always sets it to
                        // true. This keeps at most one category tag selected at a time.
                        Stream.of(slectList).forEach(bean -> bean.setTypeSelected(false));
                        slectList.get(position)
                                .setTypeSelected(!slectList.get(position)
                                        .isTypeSelected());
                        notifyDataChanged();
                    }

                    @Override public void unSelected(int position, View view) {
                        super.onSelected(position, view);
                        // Deselecting a tag clears them all, leaving confirm with nothing to
                        // apply.
                        Stream.of(slectList).forEach(bean -> bean.setTypeSelected(false));
                        notifyDataChanged();
                    }
                };
        filterSortLayout.setAdapter(tagAdapter);
    }

    /**
     * Both lists start on the empty field lists. Tapping a result opens the detail page with that
     * item's boutique code.
     */
    private void initAdapter() {
        rvBoutiqueSortBrand.setLayoutManager(new LinearLayoutManager(this));
        boutiqueNameAdapter = new BoutiqueNameAdapter(BoutiqueSortActivity.this, boutiqueNameList);
        rvBoutiqueSortBrand.setAdapter(boutiqueNameAdapter);

        rvBoutiqueSortModel.setLayoutManager(new LinearLayoutManager(this));
        boutiqueContentAdapter =
                new BoutiqueContentAdapter(R.layout.item_epvuser_boutique_content, boutiqueContentList);
        rvBoutiqueSortModel.setAdapter(boutiqueContentAdapter);
        // Reads the tapped row from the adapter's current data, which queryInfo replaces on each
        // search.
        boutiqueContentAdapter.setOnItemClickListener((adapter, view, position) -> {
            BoutiqueSortContentBean boutiqueSortContentBean =
                    (BoutiqueSortContentBean) boutiqueContentAdapter.getData()
                            .get(position);
            Bundle bundle = new Bundle();
            bundle.putString(BoutiqueDetailActivity.BOUTIQUE_CODE, boutiqueSortContentBean.getBoutiqueCode());
            BoutiqueSortActivity.this.startActivity(BoutiqueDetailActivity.class, bundle);
        });
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_epvuser_boutique_sort;
    }

    /**
     * Category click handling and the price slider listener. Price changes are only stored here
     * and take effect on the next confirm or sort press.
     */
    @Override protected void initListener() {
        // The first row hides the sub-type row and any other row shows it. The tapped category
        // becomes the only selected one and the current search category, its header is rebuilt,
        // and a new search runs.
        boutiqueNameAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position == 0) {
                tagLayout.setVisibility(View.GONE);
            } else {
                tagLayout.setVisibility(View.VISIBLE);
            }

            List<BoutiqueNameBean> data = boutiqueNameAdapter.getData();
            BoutiqueNameBean boutiqueNameBean = (BoutiqueNameBean) boutiqueNameAdapter.getData()
                    .get(position);
            Stream.of(data).forEach(bean -> bean.setSelected(false));
            // 选定中单独处理
            ((BoutiqueNameBean) boutiqueNameAdapter.getData()
                    .get(position)).setSelected(true);
            boutiqueNameAdapter.notifyDataSetChanged();
            //内容页头标签
            curBoutiqueNameBean = boutiqueNameBean;
            List<BoutiqueNameBean.ChildrenTypeBean> boutiqueNameBeanChildrenTypeBeans =
                    boutiqueNameBean.getChildrenType();
            if (boutiqueNameBeanChildrenTypeBeans == null) {
                boutiqueNameBeanChildrenTypeBeans = new ArrayList<>();
            }
            // A category visited before already has "ALLTAG" at index 0, so the handler resets
            // selection to it instead of inserting another "全部" tag.
            if (boutiqueNameBeanChildrenTypeBeans.size() > 0 && boutiqueNameBeanChildrenTypeBeans.get(0)
                    .getTypeCode()
                    .equals("ALLTAG")) {
                Stream.of(boutiqueNameBeanChildrenTypeBeans).forEach(bean -> bean.setSelect(false));
                boutiqueNameBeanChildrenTypeBeans.get(0)
                        .setSelect(true);
                initContentHeader(boutiqueNameBeanChildrenTypeBeans);
            } else {
                BoutiqueNameBean.ChildrenTypeBean childrenTypeBean = new BoutiqueNameBean.ChildrenTypeBean();
                childrenTypeBean.setSelect(true);
                childrenTypeBean.setTypeCode("ALLTAG");
                childrenTypeBean.setTypeName("全部");
                childrenTypeBean.setTypeNum(boutiqueNameBean.getTypeNum());
                boutiqueNameBeanChildrenTypeBeans.add(0, childrenTypeBean);
                initContentHeader(boutiqueNameBeanChildrenTypeBeans);
            }
            //默认条件查询内容列表
            setSelectCondition(boutiqueNameBean);
        });

        // Only the finger-lift event is handled, so the prices update once per drag.
        sbRangePrice.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {

            }

            @Override public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                maxPrice = (int) view.getRightSeekBar()
                        .getProgress();
                minPrice = (int) view.getLeftSeekBar()
                        .getProgress();

                // A right thumb at the top end (70) is stored as the default 900000 and shown as
                // open-ended. For example, left 30 and right 70 show "3000以上", and confirm then
                // sends priceDown "3000" with no priceUp.
                if (maxPrice == 70) {
                    maxPrice = 900000;
                    if (minPrice == 0) {
                        textFilterPriceRange.setText("不限");
                    } else {
                        textFilterPriceRange.setText(minPrice * 100 + "以上");
                    }
                } else if (minPrice == maxPrice) {
                    textFilterPriceRange.setText(minPrice * 100 + "");
                } else {
                    textFilterPriceRange.setText(minPrice * 100 + "~" + maxPrice * 100);
                }
            }
        });
    }

    /**
     * Handles back, both sort buttons, the filter toggle and the filter panel's confirm and reset
     * buttons.
     */
    @SuppressLint("NonConstantResourceId") @OnClick({
            R.id.image_title_bar_back, R.id.btn_boutique_sort_comprehensive, R.id.btn_boutique_sort_sales,
            R.id.btn_confirm, R.id.btn_boutique_sort_new, R.id.ll_filter, R.id.btn_reset
    }) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_title_bar_back:
                finish();
                break;
            // Cycles the price sort: from unsorted or ascending it goes to descending, and from
            // descending it goes to ascending, so the first press gives descending. The sales sort
            // is switched off and its colour reset.
            case R.id.btn_boutique_sort_comprehensive:  //综合排序
                if(sortType == 0){
                    sortType = 1;
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_epvuser_buycars_price_desc);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    btnBoutiqueSortComprehensive.setCompoundDrawables(null,null,drawable,null);
                }else if(sortType == 1){
                    sortType = 0;
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_epvuser_buycars_price_asc);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    btnBoutiqueSortComprehensive.setCompoundDrawables(null,null,drawable,null);
                }else{
                    sortType = 1;
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_epvuser_buycars_price_desc);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    btnBoutiqueSortComprehensive.setCompoundDrawables(null,null,drawable,null);
                }
                btnBoutiqueSortComprehensive.setTextColor(this.getResources().getColor(R.color.master));
                salesType = -1;
                btnBoutiqueSortSales.setTextColor(this.getResources().getColor(R.color.ts_main));
                if (curBoutiqueNameBean != null) {
                    setSelectCondition(curBoutiqueNameBean);
                }
                break;
            // Cycles sold_amount desc, then price desc, then price asc, then back. Because the
            // default is 0, the first press gives price descending. The other sort is cleared and
            // its icon reset.
            case R.id.btn_boutique_sort_sales : //销量
                if (salesType == 0 || salesType == -1) {
                    salesType = 1;
                    btnBoutiqueSortSales.setTextColor(this.getResources().getColor(R.color.master));
                }else if (salesType == 1) {
                    btnBoutiqueSortSales.setTextColor(this.getResources().getColor(R.color.master));
                    salesType = 2;
                }else if (salesType == 2) {
                    btnBoutiqueSortSales.setTextColor(this.getResources().getColor(R.color.master));
                    salesType = 0;
                }
                sortType = -1;
                btnBoutiqueSortComprehensive.setTextColor(this.getResources().getColor(R.color.ts_main));
                //综合排序图标恢复默认
                Drawable drawable = getResources().getDrawable(R.drawable.ic_epvuser_buycars_price_normal);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                btnBoutiqueSortComprehensive.setCompoundDrawables(null,null,drawable,null);
                if (curBoutiqueNameBean != null) {
                    setSelectCondition(curBoutiqueNameBean);
                }
                break;
            // Copies the panel's tag choice onto the left list and makes that category current,
            // rebuilding its header the same way a category click does. If no tag is chosen, only
            // the price range changes and the current category is searched again.
            case R.id.btn_confirm:
                List<BoutiqueNameBean> selectList = Stream.of(slectList)
                        .filter(BoutiqueNameBean::isTypeSelected)
                        .toList();
                if (selectList.size() > 0) {
                    Stream.of(slectList).forEach(bean -> bean.setSelected(bean.isTypeSelected()));
                    tagLayout.setVisibility(View.VISIBLE);
                    curBoutiqueNameBean = selectList.get(0);
                    curBoutiqueNameBean.setSelected(true);
                    List<BoutiqueNameBean.ChildrenTypeBean> boutiqueNameBeanChildrenTypeBeans =
                            curBoutiqueNameBean.getChildrenType();
                    if (boutiqueNameBeanChildrenTypeBeans == null) {
                        boutiqueNameBeanChildrenTypeBeans = new ArrayList<>();
                    }
                    if (boutiqueNameBeanChildrenTypeBeans.size() > 0 && boutiqueNameBeanChildrenTypeBeans.get(0)
                            .getTypeCode()
                            .equals("ALLTAG")) {
                        Stream.of(boutiqueNameBeanChildrenTypeBeans).forEach(bean -> bean.setSelect(false));
                        boutiqueNameBeanChildrenTypeBeans.get(0)
                                .setSelect(true);
                        initContentHeader(boutiqueNameBeanChildrenTypeBeans);
                    } else {
                        BoutiqueNameBean.ChildrenTypeBean childrenTypeBean = new BoutiqueNameBean.ChildrenTypeBean();
                        childrenTypeBean.setSelect(true);
                        childrenTypeBean.setTypeCode("ALLTAG");
                        childrenTypeBean.setTypeName("全部");
                        childrenTypeBean.setTypeNum(curBoutiqueNameBean.getTypeNum());
                        boutiqueNameBeanChildrenTypeBeans.add(0, childrenTypeBean);
                        initContentHeader(boutiqueNameBeanChildrenTypeBeans);
                    }
                    // 选定中单独处理
                    if (boutiqueNameAdapter.getData()
                            .get(0)
                            .isSelected()) {
                        ((BoutiqueNameBean) boutiqueNameAdapter.getData()
                                .get(0)).setSelected(false);
                    }
                    boutiqueNameAdapter.notifyDataSetChanged();
                }
                llFilter.setVisibility(View.GONE);
                setSelectCondition(curBoutiqueNameBean);
                break;
            // Clears tag choices, selects the first category, restores the full price range,
            // closes the panel and searches again.
            case R.id.btn_reset:
                Stream.of(boutiqueNameAdapter.getData()).forEach(bean -> bean.setTypeSelected(false));
                Stream.of(boutiqueNameList).forEach(bean -> bean.setSelected(false));
                // 选定中单独处理
                curBoutiqueNameBean = (BoutiqueNameBean) boutiqueNameAdapter.getData()
                        .get(0);
                curBoutiqueNameBean.setSelected(true);
                if ("all".equals(curBoutiqueNameBean.getTypeCode())) {
                    tagLayout.setVisibility(View.GONE);
                }
                // 重置后 3级标签为空，需要该方法更新标签
                initContentHeader(curBoutiqueNameBean.getChildrenType() == null ? new ArrayList<>() : curBoutiqueNameBean.getChildrenType());
                if (tagAdapter != null) {
                    tagAdapter.notifyDataChanged();
                }
                boutiqueNameAdapter.setNewData(boutiqueNameList);

                sbRangePrice.setProgress(0f, 70f);
                minPrice = 0;
                maxPrice = 900000;
                sbRangePrice.setIndicatorTextDecimalFormat("0");
                textFilterPriceRange.setText("不限");
                switchFilter(false);
                llFilter.setVisibility(View.GONE);
                setSelectCondition(curBoutiqueNameBean);
                break;
            // showSelect and switchFilter both read isShown before setVisibility flips it, so the
            // animation and icon match the state being entered.
            case R.id.btn_boutique_sort_new:
            case R.id.ll_filter:
                showSelect();
                switchFilter(!llFilter.isShown());
                llFilter.setVisibility(!llFilter.isShown() ? View.VISIBLE : View.GONE);
                break;
        }
    }

    // 更改筛选图标和颜色
    private void switchFilter(boolean isSelect) {
        Drawable drawable;
        if (isSelect) {
            drawable = getResources().getDrawable(R.drawable.ic_epvuser_filter_selected);
            btnBoutiqueSortNew.setTextColor(this.getResources()
                    .getColor(R.color.master));
        } else {
            drawable = getResources().getDrawable(R.drawable.ic_epvuser_filter_normal);
            btnBoutiqueSortNew.setTextColor(this.getResources()
                    .getColor(R.color.ts_second));
        }
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        btnBoutiqueSortNew.setCompoundDrawables(null, null, drawable, null);
    }

    //动画展示筛选界面
    private void showSelect() {
        if (llFilter.isShown()) {
            //隐藏的动画效果
            AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
            alphaAnimation.setDuration(250);
            llFilter.startAnimation(alphaAnimation);

            Animation hiddenAction = AnimationUtils.loadAnimation(this, R.anim.anim_menu_bottom_top_hide);
            hiddenAction.setDuration(240);
            llFilterContent.startAnimation(hiddenAction);
        } else {
            //显示的动画效果
            AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
            alphaAnimation.setDuration(100);
            llFilter.startAnimation(alphaAnimation);

            Animation showAction = AnimationUtils.loadAnimation(this, R.anim.anim_menu_top_bottom_show);
            showAction.setDuration(240);
            llFilterContent.startAnimation(showAction);
        }
    }

    @Override public void onFailure(String failureMsg, String code) {

    }

    @Override public void onSuccess(String failureMsg, int code, JsonObject data, String rawData) {

    }
}
