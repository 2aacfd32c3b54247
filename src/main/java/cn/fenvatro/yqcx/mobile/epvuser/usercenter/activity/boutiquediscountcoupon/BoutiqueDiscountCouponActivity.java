/*
 * Hosts two coupon-list fragments in one container and uses a radio group to switch between them,
 * so both stay alive and only their visibility changes. initView creates the fragments with 1 and
 * 2, adds both to R.id.linear_content and shows only the first. The tab listener hides every
 * fragment and then shows the one for the checked button. The back image closes the screen, and
 * two text views open the exchange and lose screens. On stop any loading dialog is dismissed, and
 * on destroy the activity is unregistered from the default RxBus.
 */
package cn.fenvatro.yqcx.mobile.epvuser.usercenter.activity.boutiquediscountcoupon;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.fragment.BoutiqueDiscountCouponFragment;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.LoadingDialog;

import com.blankj.rxbus.RxBus;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 功能描述: 优惠卷列表
 */
public class BoutiqueDiscountCouponActivity extends BaseActivity {

    @BindView(R.id.text_check_lose)
    TextView textCheckLose;
    @BindView(R.id.rg_activity_list_tab)
    RadioGroup rgActivityListTab;
    @BindView(R.id.text_title_bar_name)
    TextView textTitleBarName;
    @BindView(R.id.image_title_bar_back)
    ImageView imageBack;
    @BindView(R.id.text_exchange)
    TextView textExchange;

    /**
     * Both fragments are created once in initView and reused afterwards, so each tab switch only
     * hides and shows these same two instances.
     */
    private BoutiqueDiscountCouponFragment fragmentUnused;
    private BoutiqueDiscountCouponFragment fragmentUsed;
    /**
     * Used only for the initial add; tab switches begin a fresh transaction because a committed
     * FragmentTransaction cannot be committed again.
     */
    private FragmentTransaction transaction;

    @Override
    protected void initView() {
        initBoldFont();
        ImmersionBar.with(this).statusBarView(R.id.view_activity_top).statusBarDarkFont(true).init();
        transaction = getSupportFragmentManager().beginTransaction();
        fragmentUnused = BoutiqueDiscountCouponFragment.newInstance(1);
        fragmentUsed = BoutiqueDiscountCouponFragment.newInstance(2);
        // Adding both fragments up front lets each list keep its state across tab switches; hiding
        // the second before the commit leaves only the unused list visible.
        transaction.add(R.id.linear_content, fragmentUnused);
        transaction.add(R.id.linear_content, fragmentUsed);
        transaction.hide(fragmentUsed);
        transaction.show(fragmentUnused);
        transaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_boutique_discount_coupon;
    }

    @Override
    protected void initListener() {
        // Each switch hides both fragments before showing one, so exactly one is visible after
        // commit; for example, checking the used tab hides fragmentUnused and fragmentUsed and
        // then shows fragmentUsed. Any other checked id commits nothing and leaves the current
        // view as it was.
        rgActivityListTab.setOnCheckedChangeListener((group, checkedId) -> {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            switch (checkedId) {
                case R.id.rb_coupon_list_tab_unused:
                    hideFragment(transaction);
                    transaction.show(fragmentUnused);
                    transaction.commit();
                    break;
                case R.id.rb_coupon_list_tab_used:
                    hideFragment(transaction);
                    transaction.show(fragmentUsed);
                    transaction.commit();
                    break;
                default:
                    break;
            }
        });
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        textExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BoutiqueDiscountCouponActivity.this, BoutiqueDiscountCouponExchangeActivity.class);
                startActivity(intent);
            }
        });
        textCheckLose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BoutiqueDiscountCouponActivity.this, BoutiqueDiscountCouponLoseActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onSuccess(String url, int code, JsonObject jObject, String msg) {

    }

    @Override
    public void onFailure(String url, String msg) {

    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes a loading dialog that may still be showing when the screen leaves the foreground.
        LoadingDialog.dismissDialog();
    }

    /**
     * 功能描述：设置粗体
     */
    private void initBoldFont() {
        Utils.setTextBold(textTitleBarName, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this activity from the default RxBus so it receives no events after destruction.
        RxBus.getDefault().unregister(this);
    }

    /**
     * 隐藏所有fragment
     */
    private void hideFragment(FragmentTransaction fragmentTransaction) {
        // The null checks let this run even before initView has created the fragments.
        if (fragmentUnused != null) {
            fragmentTransaction.hide(fragmentUnused);
        }
        if (fragmentUsed != null) {
            fragmentTransaction.hide(fragmentUsed);
        }
    }
}
