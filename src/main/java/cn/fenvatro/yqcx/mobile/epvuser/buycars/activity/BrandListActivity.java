/*
 * Shows a selectable list of car brands and returns the one the user taps to the screen that
 * started it. initView reads the current brand and an activity flag from the launching intent,
 * builds the adapter and starts the network request. The response comes back through onSuccess,
 * which parses the array and fills the list, and a brand matching the incoming name is shown as
 * checked. Because initListener uses the adapter that initView creates, initView has to run first.
 * The loading dialog opened for the request is closed on success, on failure and in onStop.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.adpter.BrandSelectListAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.BrandBean;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.utils.GsonUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.LoadingDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class BrandListActivity extends BaseActivity {


    @BindView(R.id.image_title_bar_back)
    ImageView imageTitleBarBack;
    @BindView(R.id.text_title_bar_name)
    TextView textTitleBarName;
    @BindView(R.id.rv_brand)
    RecyclerView rvBrand;

    /**
     * Created in initView; initListener dereferences it.
     */
    private BrandSelectListAdapter brandListAdapter;
    /**
     * The brand name passed in by the caller; it is used only to pre-check the matching row.
     */
    private String brandName;
    /**
     * Backs the adapter from construction and is refilled on each successful response.
     */
    private List<BrandBean> brandList = new ArrayList<>();
    /**
     * Its default is replaced in initView by the intent extra, which is null when the caller omits
     * it.
     */
    private String activeFlag = "0";//活动标志

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epvuser_buycars_brand_select_list;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        brandName = intent.getStringExtra("brand");
        // Only a value of "1" selects the discount endpoint. A missing extra gives null here, so
        // "1".equals(null) is false and the full brand list is requested.
        activeFlag = intent.getStringExtra("activeFlag");
        textTitleBarName.setText(getResources().getString(R.string.epvuser_buycars_buycars_brand_select));
        Utils.setTextBold(textTitleBarName, true);
        initBrandListRecyclerView();
        getBrandListData();
    }

    @Override
    protected void initListener() {
        // Returns the tapped brand's code, name and series code with RESULT_OK, then closes the
        // screen. This happens only when Utils.isFastClick() returns true.
        brandListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (Utils.isFastClick()) {
                Intent intent = new Intent();
                intent.putExtra("brandCode", Objects.requireNonNull(brandListAdapter.getItem(position)).getBrandCode());
                intent.putExtra("brand", Objects.requireNonNull(brandListAdapter.getItem(position)).getBrandName());
                intent.putExtra("seriesCode", Objects.requireNonNull(brandListAdapter.getItem(position)).getSeriesCode());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the dialog opened in getBrandListData if the screen stops before a response
        // arrives.
        LoadingDialog.dismissDialog();
    }

    @Override
    public void onSuccess(String requestCode, int result, JsonObject data, String errMsg) {
        LoadingDialog.dismissDialog();
        // Both endpoints return the same shape, so they share one branch; result 0 marks success.
        switch (requestCode) {
            case "api/app/v1/buyCar/queryAllBrand":
            case "api/app/v1/buyCar/queryAllDiscountsBrand":
                if (result == 0) {
                    JsonArray jaData = data.getAsJsonArray("data");
                    // getAsJsonArray returns null when "data" is absent, which leaves the list and
                    // the empty view as they are.
                    if (jaData != null) {
                        List<BrandBean> brandBeans = GsonUtils.getObjectList(jaData.toString(), BrandBean.class);
                        setListData(brandBeans);
                    }
                }
                break;
        }
    }

    @Override
    public void onFailure(String requestCode, String e) {
        // A failed request only closes the dialog, so the screen keeps showing whatever list or
        // empty view it had.
        LoadingDialog.dismissDialog();
    }

    @OnClick(R.id.image_title_bar_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_title_bar_back:
                // Finishing without setResult gives the caller RESULT_CANCELED.
                finish();
                break;
        }
    }

    //访问网络，设置数据
    private void getBrandListData() {
        LoadingDialog.show(mContext, "");
        // onSuccess matches the same path strings as the requestCode, so a change here needs the
        // same change in its switch.
        Map<String, String> map = MyApplication.getmParamMap();
        if("1".equals(activeFlag)){
            NetWork.getRetrofit(this, TAG, "api/app/v1/buyCar/queryAllDiscountsBrand", map, this);
        }else{
            NetWork.getRetrofit(this, TAG, "api/app/v1/buyCar/queryAllBrand", map, this);
        }
    }

    /**
     * 数据处理
     */
    private void setListData(List<BrandBean> brandListData) {
        int brandListSize = brandListData == null ? 0 : brandListData.size();
        // An empty or null list returns early, so a previous list is not wiped by an empty
        // response.
        if (brandListSize <= 0) {
            return;
        }
        brandList.clear();
        brandList.addAll(brandListData);
        // The adapter gets the incoming list itself, while brandList holds a separate copy of its
        // items.
        brandListAdapter.setNewData(brandListData);
        // Compares each name with the incoming brandName. If several names match, the last one
        // stays checked; if brandName is null, nothing is checked.
        for (int i = 0; i < brandList.size(); i++) {
            if(brandList.get(i).getBrandName().equals(brandName)){
                brandListAdapter.setCheckedPosition(i);
            }
        }
    }


    private void initBrandListRecyclerView() {
        rvBrand.setLayoutManager(new LinearLayoutManager(mContext));
        brandListAdapter = new BrandSelectListAdapter(mContext, brandList);
        rvBrand.setAdapter(brandListAdapter);
        // Registered before any data arrives, so the empty layout shows while loading and when
        // nothing loads.
        setEmptyView();
    }

    private void setEmptyView() {
        View emptyView = View.inflate(mContext, R.layout.include_common_empty, null);
        brandListAdapter.setEmptyView(emptyView);
    }

}
