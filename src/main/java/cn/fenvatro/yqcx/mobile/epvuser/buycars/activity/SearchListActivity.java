/*
 * Shows a car model search screen. initView reads brand, series, model name and stock filter from
 * the launching intent, builds the result list and runs the first search. Each search posts these
 * filters to the searchModelByName endpoint behind a loading dialog. onSuccess parses the returned
 * data array into BuycarsBean objects for fillData, which updates the count text and the adapter;
 * onFailure dismisses the dialog and shows the error. Tapping a result opens either the loan
 * calculator or the model display screen, depending on the isCalculator extra. The keyboard's
 * search action and the search icon rerun the query with the field's current text.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.adpter.SearchListAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.BuycarsBean;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.utils.GsonUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SpUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.ToastUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;
import cn.fenvatro.yqcx.mobile.epvuser.widget.SearchHistoryView;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.LoadingDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 搜索
 */

public class SearchListActivity extends BaseActivity {
    /**
     * Key of the result extra that carries the current search text back to the caller when the
     * back image is tapped.
     */
    public static final String SEARCH_NAM = "searchNam";
    /**
     * Set to true on the intent that opens LoanCalculatorActivity from calculator mode.
     */
    public static final String IS_BACK_CALCULATOR = "isBackCalculator";

    @BindView(R.id.image_title_back)
    ImageView imageTitleBack;
    @BindView(R.id.edit_title_search)
    EditText editTitleSearch;
    @BindView(R.id.text_search_result)
    TextView textSearchResult;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.search_history_view)
    SearchHistoryView searchHistoryView;

    /**
     * Backing list handed to the adapter. fillData copies a non-empty result into it.
     */
    private List<BuycarsBean> searchList = new ArrayList<>();
    /**
     * Created in initModelListRecyclerView, so it is only non-null once initView has run.
     * initListener uses it directly.
     */
    private SearchListAdapter searchListAdapter;
    private String brandCode = "";//品牌code
    private String brandName = "";//品牌名字
    private String seriesCode = "";//车系code
    private String modelName = "";//车款名字
    private String activeFlag = "0";//是否是现车
    private boolean isCalculator = false;//是否从贷款计算器跳转

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epvuser_buycars_search_list;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Each string extra is null if the caller leaves it out. Only activeFlag is then replaced,
        // with an empty string, so the field's "0" default never outlasts this method.
        brandCode = intent.getStringExtra("brandCode");
        seriesCode = intent.getStringExtra("seriesCode");
        modelName = intent.getStringExtra("modelName");
        activeFlag = intent.getStringExtra("activeFlag");
        brandName = intent.getStringExtra("brand");
        isCalculator = intent.getBooleanExtra("isCalculator", false);
        if (activeFlag == null) {
            activeFlag = "";//全部
        }
        // The passed-in model name fills the field and is also used by the first search started
        // below.
        editTitleSearch.setText(modelName);
        initModelListRecyclerView();
        getSearchListData();
    }

    @Override
    protected void initListener() {

        // A tap goes ahead only when Utils.isFastClick returns true. The item is looked up again
        // by position for each extra.
        searchListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (Utils.isFastClick()) {
                // Calculator mode finishes this screen after starting the calculator. Both prices
                // are turned into strings by appending an empty string, so a price of 12.5 is sent
                // as "12.5".
                if (isCalculator) {//跳转到到贷款计算器
                    Intent intent = new Intent(this, LoanCalculatorActivity.class);
                    intent.putExtra("vehicle", searchListAdapter.getItem(position).getModelName());
                    intent.putExtra("employeePrice", searchListAdapter.getItem(position).getEmployeePrice() + "");
                    intent.putExtra("paymentPrice", searchListAdapter.getItem(position).getPaymentPrice() + "");
                    intent.putExtra("modelCode", searchListAdapter.getItem(position).getModelCode());
                    intent.putExtra("brandCode", searchListAdapter.getItem(position).getBrandCode());
                    intent.putExtra(IS_BACK_CALCULATOR, true);
                    intent.putExtra("brand", brandName);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(this, ModelDisplayActivity.class);
                    intent.putExtra("activeFlag", searchListAdapter.getItem(position).getActiveFlag());
                    intent.putExtra("seriesCode", searchListAdapter.getItem(position).getSeriesCode());
                    intent.putExtra("model", searchListAdapter.getItem(position).getModelName());
                    intent.putExtra("modelCode", searchListAdapter.getItem(position).getModelCode());
                    intent.putExtra("brandCode", searchListAdapter.getItem(position).getBrandCode());
                    // A null promotionNo is sent as an empty string, so the receiver always gets a
                    // non-null value.
                    intent.putExtra("promotionNo", searchListAdapter.getItem(position).getPromotionNo() == null ? "" : searchListAdapter.getItem(position).getPromotionNo());
                    intent.putExtra("activeFlag", searchListAdapter.getItem(position).getActiveFlag());
                    startActivity(intent);
                }
            }
        });

        // Tapping a history entry only fills the field and moves the cursor to the end of the
        // text. It does not start a search.
        searchHistoryView.setup(v -> {
            if (v instanceof TextView) {
                CharSequence text = ((TextView) v).getText();
                editTitleSearch.setText(String.valueOf(text));
                editTitleSearch.setSelection(String.valueOf(text) == null ? 0 : String.valueOf(text).length());
            }
        });

        // Only the search action is consumed. Returning false leaves every other editor action to
        // the default handling.
        editTitleSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                modelName = editTitleSearch.getText().toString().trim();
                getSearchListData();
                return true;
            }
            return false;

        });
    }

    @Override
    public void onSuccess(String method, int resultCode, JsonObject responseObject, String msg) {
        // The dialog is dismissed for every response, before the code checks which request it
        // answers.
        LoadingDialog.dismissDialog();
        // Only a zero resultCode from the search endpoint updates the screen. A missing data array
        // leaves the current list and count unchanged.
        if ("api/app/v1/search/searchModelByName".equals(method) && resultCode == 0) {
            JsonArray jsonArray = responseObject.getAsJsonArray("data");
            if (jsonArray != null) {
                List<BuycarsBean> buycarsBeanList = GsonUtils.getObjectList(jsonArray.toString(), BuycarsBean.class);
                fillData(buycarsBeanList);
            }
        }
    }

    @OnClick({R.id.image_title_back, R.id.image_title_search})
    public void onViewClicked(View view) {
        // The trimmed text is stored before the branch, so both the back result and the next
        // search use what the field shows now.
        modelName = editTitleSearch.getText().toString().trim();
        switch (view.getId()) {
            case R.id.image_title_back:
                if (Utils.isFastClick()) {
                    Intent intent = new Intent();
                    intent.putExtra(SEARCH_NAM, modelName);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.image_title_search:
                if (Utils.isFastClick()) {
                    getSearchListData();
                }
                break;
        }
    }

    /**
     * 搜索车
     */
    private void getSearchListData() {
        // The dialog shown here is dismissed in onSuccess or onFailure.
        LoadingDialog.show(mContext, "");
        // The four filter keys are put into the map returned by MyApplication.getmParamMap before
        // each request.
        Map<String, String> map = MyApplication.getmParamMap();
        map.put("brandCode", brandCode);
        map.put("seriesCode", seriesCode);
        map.put("modelName", modelName);
        map.put("activeFlag", activeFlag);
        // Only non-empty keywords are added to the search history kept by SpUtils.
        if (!TextUtils.isEmpty(modelName)) {
            SpUtils.addSearchKeyword(modelName);
        }

        // The reply comes back to this activity's onSuccess or onFailure, and onSuccess matches it
        // by this same endpoint path.
        NetWork.postRetrofit(this, TAG, "api/app/v1/search/searchModelByName", map, this);
    }

    private void fillData(List<BuycarsBean> data) {
        // The result count follows this result, 0 for none. For example, 3 results read
        // "已为您找到3条相关结果".
        String prefix = "已为您找到{0}条相关结果";
        textSearchResult.setText(MessageFormat.format(prefix, data == null ? 0 : data.size()));
        // A non-empty result replaces the contents of searchList, and the adapter is pointed back
        // at that list. A null or empty result goes to the adapter as it is, without clearing
        // searchList.
        if (data != null && data.size() > 0) {
            searchList.clear();
            searchList.addAll(data);
            searchListAdapter.setNewData(searchList);
        } else {
            searchListAdapter.setNewData(data);
        }
    }

    @Override
    public void onFailure(String method, String errorMsg) {
        LoadingDialog.dismissDialog();
        ToastUtils.showShort(errorMsg);
    }

    /**
     * 设置列表的空布局
     */
    private void setEmptyView() {
        // Inflated without a parent and given to the adapter as the layout it uses when the list
        // is empty.
        View view = View.inflate(mContext, R.layout.include_search_empty, null);
        searchListAdapter.setEmptyView(view);
    }

    /**
     * 添加车型列表的RecyclerView
     */
    private void initModelListRecyclerView() {
        rvSearch.setLayoutManager(new LinearLayoutManager(mContext));
        // Needs activeFlag already read from the intent, which initView does before it calls this
        // method.
        searchListAdapter = new SearchListAdapter(mContext, searchList, activeFlag);
        rvSearch.setAdapter(searchListAdapter);

        setEmptyView();
    }


}
