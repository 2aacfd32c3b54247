/*
 * Shows one boutique promotion. It reads the promotion number and flags from the launching intent,
 * fetches the promotion detail to fill the title, bundle price, header image and item list, and
 * queries stock to set the buy button's state. The same stock call also drives purchase: a buy tap
 * sets isBuy and requests stock again, and the response then either disables the button or opens
 * the order page with the loaded detail. When the extra type is 7, the button leaves for a home
 * screen instead, items with status 0 ignore taps, and the ended-promotion dialog is not shown.
 */
package cn.fenvatro.yqcx.mobile.epvuser.boutique.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.adapter.BoutiqueActiveAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.model.BoutiqueActiveBean;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.MainActivity;
import cn.fenvatro.yqcx.mobile.epvuser.glide.GlideUtils;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.CallbackListener;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.CommonCallBack;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SpUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;
import cn.fenvatro.yqcx.mobile.epvuser.widget.GridItemDecoration;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.ActivityStartOrEndActiveDialog;

import com.blankj.rxbus.RxBus;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class BoutiqueActiveDetailActivity extends BaseActivity implements CallbackListener {
    @BindView(R.id.image_title_bar_back)
    ImageView imageTitleBarBack;
    @BindView(R.id.text_title_bar_name)
    TextView textTitleBarName;
    @BindView(R.id.image_boutique_active_head)
    ImageView imageBoutiqueActiveHead;
    @BindView(R.id.rv_active_gift)
    RecyclerView rvActiveGift;
    @BindView(R.id.btn_detail_buy_now)
    Button btnDetailBuyNow;
    @BindView(R.id.text_gift_price)
    TextView giftPrice;

    /**
     * Holds the first element of the detail response. It is null until that response arrives, and
     * buy taps are ignored until then.
     */
    private BoutiqueActiveBean curActiveBean;
    /**
     * Backing list for the adapter; the detail response replaces it with the promotion's item
     * list.
     */
    private List<BoutiqueActiveBean.BoutiquePromotionItemListBean> boutiquePromotionItemList=new ArrayList<>();
    private BoutiqueActiveAdapter boutiqueRecommendAdapter;
    /**
     * Intent extra keys: PORMOTION_NUMBER carries the promotion number, and ACTIVE_BEGIN carries
     * the int stored in promotionFlag.
     */
    public static String PORMOTION_NUMBER = "PORMOTION_NUMBER";
    public static String ACTIVE_BEGIN = "ACTIVE_BEGIN";
    private String pormotionNo;
    /**
     * Set by a buy tap so that the next stock response proceeds to ordering instead of only
     * updating the button.
     */
    private boolean isBuy = false;
    /**
     * The value 2 makes the stock response show the not-started state; other values use the stock
     * count.
     */
    private int promotionFlag = 0;
    /**
     * Stays -1 only until initView runs; getInt returns 0 when the extra is absent.
     */
    private int type=-1;

    @Override
    protected void initListener() {

    }


    @Override
    public void onFailure(String apiPath, String responseErrorMsg) {

    }

    @Override
    public void onSuccess(String apiPath, int requestCus, JsonObject result, String msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epvuser_boutique_active_detail;
    }

    @Override
    protected void initView() {
        // The launching intent must carry extras; with none, getExtras returns null and the next
        // line throws.
        Bundle bundle = getIntent().getExtras();
        pormotionNo = bundle.getString(PORMOTION_NUMBER);
        promotionFlag = bundle.getInt(ACTIVE_BEGIN);
        type=bundle.getInt("type");
        initAdapter();
        // This first stock call runs with isBuy false, so its response can only change the button
        // state.
        getStock(pormotionNo);
        getActiveDetailInfo();
        Utils.setTextBold(textTitleBarName,true);
        // With type 7 the buy button is relabelled, and onViewClicked treats it as a way back to a
        // home screen.
        if (type==7){
            btnDetailBuyNow.setText("返回首页");
        }
    }

    private void initAdapter() {
        rvActiveGift.setLayoutManager(new LinearLayoutManager(this));
        GridItemDecoration divider = new GridItemDecoration(this, LinearLayoutManager.VERTICAL);
        divider.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.divider)));
        rvActiveGift.addItemDecoration(divider);
        boutiqueRecommendAdapter = new BoutiqueActiveAdapter(R.layout.item_epvuser_boutique_active,
                boutiquePromotionItemList);
        rvActiveGift.setAdapter(boutiqueRecommendAdapter);
        boutiqueRecommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads from the adapter's current data rather than the field, so the item matches the
            // tapped row after setNewData.
            BoutiqueActiveBean.BoutiquePromotionItemListBean bean= (BoutiqueActiveBean.BoutiquePromotionItemListBean) boutiqueRecommendAdapter.getData().get(position);
            // With type 7, items whose status is 0 do nothing when tapped.
            if (type==7&&bean.getStatus()==0){
                return;
            }
            Bundle bundle=new Bundle();
            bundle.putString(BoutiqueDetailActivity.BOUTIQUE_CODE,bean.getBoutiqueCode());
            startActivity(BoutiqueDetailActivity.class,bundle);
        });
    }


    /***获取微店活动详情***/
    private void getActiveDetailInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("promotionNo", pormotionNo);
        NetWork.get("/api/app/epv-order/boutique/promotion/getDetail").params(params).execute(new CommonCallBack<List<BoutiqueActiveBean>>(this, true) {
            @Override
            protected void _onSuccess(List<BoutiqueActiveBean> datas) {
                // Only the first element is used; a null or empty list leaves the screen
                // unchanged.
                if (datas!=null&&datas.size()>0){
                    curActiveBean=datas.get(0);
                    textTitleBarName.setText(curActiveBean.getName());
                    Utils.setTextBold(textTitleBarName,true);
                    // The total is turned into a string before Utils.parse, and the result is
                    // prefixed with a yuan sign.
                    giftPrice.setText("¥" + Utils.parse(curActiveBean.getLibaoTotalPrice() + ""));
                    GlideUtils.loadImageBrand(BoutiqueActiveDetailActivity.this, R.drawable.shape_placeholder,
                            curActiveBean.getLibaoPicStr(), imageBoutiqueActiveHead);
                    boutiquePromotionItemList = curActiveBean.getBoutiquePromotionItemList();
                    // A null item list keeps the adapter's previous data.
                    if (boutiquePromotionItemList != null) {
                        boutiqueRecommendAdapter.setNewData(boutiquePromotionItemList);
                    }
                    if(type != 7){
                        //如果活动结束给出弹框
                        if (Utils.timeSub(curActiveBean.getEndDate())){
                            showEndTimeDialog();
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.image_title_bar_back, R.id.btn_detail_buy_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_title_bar_back:
                finish();
                break;
            case R.id.btn_detail_buy_now:
                // For type 7, identity "3" opens MainActivity with tagFlag 0 and updateFlag false,
                // and any other identity opens BoutiqueActivity. This screen finishes in both
                // cases.
                if (type==7){
                    String identity = (String) SpUtils.get("identity", "2");
                    if ("3".equals(identity)){
                        Intent mIntent=new Intent(this,MainActivity.class);
                        mIntent.putExtra("tagFlag",0);
                        mIntent.putExtra("updateFlag",false);
                        startActivity(mIntent);
                    }else{
                        startActivity(new Intent(this, BoutiqueActivity.class));
                    }
                    finish();
                }else{
                    // Before the detail has loaded the tap does nothing, because the order page is
                    // given curActiveBean.
                    if (curActiveBean != null) {
                        this.isBuy = true;
                        //获取活动库存判断用户购买
                        getStock(pormotionNo);
                    }
                }
                break;
        }
    }

    /**
     * 获取微店活动库存
     */
    private void getStock(String promotionNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("promotionNo", promotionNo);
        NetWork.get("/api/app/epv-order/boutique/promotion/getStock").params(params).execute(new CommonCallBack<Integer>(this, true) {
            @Override
            protected void _onSuccess(Integer data) {
                // promotionFlag 2 disables the button with a not-started label, except after a buy
                // tap, when the response is ignored and no page opens.
                if (promotionFlag == 2) {
                    if (BoutiqueActiveDetailActivity.this.isBuy) {
                        return;
                    }
                    btnDetailBuyNow.setBackground(getResources().getDrawable(R.drawable.bg_btn_gray_corners));
                    btnDetailBuyNow.setEnabled(false);
                    btnDetailBuyNow.setClickable(false);
                    btnDetailBuyNow.setText("活动暂未开始");
                } else {
                    // Worked cases: with stock 0, the button turns gray, shows sold out and is
                    // disabled. With stock 5 and isBuy true, the order page opens with TYPE 0 and
                    // the detail bean. With stock 5 on the initial load, nothing changes.
                    if (data == 0) {
                        btnDetailBuyNow.setBackground(getResources().getDrawable(R.drawable.bg_btn_gray_corners));
                        btnDetailBuyNow.setText("已售罄");
                        btnDetailBuyNow.setEnabled(false);
                        btnDetailBuyNow.setClickable(false);
                    } else {
                        if (BoutiqueActiveDetailActivity.this.isBuy) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("TYPE",0);
                            bundle.putSerializable("ACTIVE_DETAIL_INFO",curActiveBean);
                            startActivity(BoutiqueOrderDetailActivity.class,bundle);
                        }
                    }
                }
            }
        });
    }
    /**
     * 展示活动结束弹框
     */
    private void showEndTimeDialog() {
        // The dialog's return button finishes this screen and may post a refresh event for the
        // screen listed before it.
        ActivityStartOrEndActiveDialog endDialog = new ActivityStartOrEndActiveDialog(this, R.style.Theme_AppCompat_Dialog, 0);
        endDialog.setYesOnclickListener(getString(R.string.epvuser_common_btn_return), () -> {
            finish();
            // Takes the second-to-last entry of MyApplication's list. Removal happens in
            // onDestroy, so this screen is still listed right after finish.
            List<Activity> mActivityList=MyApplication.mActivityList;
            // With one or no entries, no event is posted.
            if (mActivityList.size()>1){
                Activity activity = mActivityList.get(mActivityList.size() - 2);
                // A BoutiqueActivity entry gets the boutique-list refresh tag, and a MainActivity
                // entry gets the active-list tag; any other class gets nothing.
                if (activity.getClass().equals(BoutiqueActivity.class)) {
                    RxBus.getDefault().post("", "EVENT_BOUTIQUE_REFRESH_BOUTIQUE_LIST");
                } else if (activity.getClass().equals(MainActivity.class)) {
                    RxBus.getDefault().post("", "EVENT_BOUTIQUE_REFRESH_BOUTIQUE_ACTIVE_LIST");
                }
            }
            finish();
        });
        endDialog.show();
    }

}
