/*
 * Shows a list of discount campaigns. initView sets the bold title, attaches an adapter backed by
 * an initially empty list, and requests the discounts endpoint while a loading dialog is shown.
 * onSuccess dismisses that dialog and swaps the parsed list into the adapter. Tapping a row opens
 * BrandDisplayActivity for that row's brand, and the back icon finishes the screen.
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.adpter.BuyCarsDiscountListAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.DiscountBean;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.utils.GsonUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.LoadingDialog;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 优惠活动列表界面
 *
 */
public class BuyCarsDiscountActivity extends BaseActivity {

    @BindView(R.id.image_title_bar_back)
    ImageView imageTitleBarBack;
    @BindView(R.id.text_title_bar_name)
    TextView textTitleBarName;
    @BindView(R.id.rv_cars)
    RecyclerView rvCars;
    /**
     * Only the adapter's starting list; a response replaces the adapter data through setNewData
     * instead of filling this list.
     */
    private List<DiscountBean.DiscountsListBean> discountsList = new ArrayList<>();
    private BuyCarsDiscountListAdapter buyCarsDiscountAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epvuser_buycars_discounts;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and hooks the back icon to onViewClicked; the code in
        // initView dereferences those fields.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        textTitleBarName.setText(getResources().getString(R.string.epvuser_buycars_discount_title));
        Utils.setTextBold(textTitleBarName, true);
        // The adapter must exist before initListener runs, because that method attaches the row
        // click listener to it.
        initRecyclerView();
        getDiscountsByCarData();
    }

    @Override
    protected void initListener() {
        buyCarsDiscountAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The intent is built and started only when Utils.isFastClick returns true, so rapid
            // repeated taps do not open the brand screen.
            if (Utils.isFastClick()) {
                Intent intent = new Intent(BuyCarsDiscountActivity.this, BrandDisplayActivity.class);
                intent.putExtra("activeFlag", "1");
                // requireNonNull throws if the adapter has no item at the tapped position, rather
                // than passing a null brand on.
                intent.putExtra("brand", Objects.requireNonNull(buyCarsDiscountAdapter.getItem(position)).getBrandName());
                intent.putExtra("brandCode", Objects.requireNonNull(buyCarsDiscountAdapter.getItem(position)).getBrandCode());
                intent.putExtra("isCalculator", false);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(String mark, int code, JsonObject jsonObject, String message) {
        // Dismissed before the mark is checked, so any successful response closes the spinner
        // opened in getDiscountsByCarData.
        LoadingDialog.dismissDialog();
        if ("api/app/v1/buyCar/discountsByCar".equals(mark)) {
            // The list is replaced only for code 0 with a non-null data object; any other reply
            // leaves the rows as they were.
            if (code == 0) {
                JsonObject data = jsonObject.getAsJsonObject("data");
                if (data != null) {
                    DiscountBean bean = GsonUtils.jsonToBean(data.toString(), DiscountBean.class);
                    List<DiscountBean.DiscountsListBean> list = bean.getDiscountsList();
                    buyCarsDiscountAdapter.setNewData(list);
                }
            }
        }
    }

    @Override
    public void onFailure(String mark, String msg) {
        // A failed request only closes the dialog; rows already shown stay unchanged.
        LoadingDialog.dismissDialog();
    }

    @OnClick({R.id.image_title_bar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_title_bar_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化优惠活动列表
     */
    private void initRecyclerView() {
        rvCars.setLayoutManager(new LinearLayoutManager(this));
        buyCarsDiscountAdapter = new BuyCarsDiscountListAdapter(mContext, discountsList);
        rvCars.setAdapter(buyCarsDiscountAdapter);
    }

    /**
     * 查询优惠活动数据
     */
    private void getDiscountsByCarData() {
        LoadingDialog.show(mContext, "");
        Map<String, String> paramMap = MyApplication.getmParamMap();
        // The path string passed here comes back as the mark that onSuccess matches, so the two
        // must stay identical.
        NetWork.getRetrofit(BuyCarsDiscountActivity.this, TAG, "api/app/v1/buyCar/discountsByCar", paramMap, BuyCarsDiscountActivity.this);
    }
}
