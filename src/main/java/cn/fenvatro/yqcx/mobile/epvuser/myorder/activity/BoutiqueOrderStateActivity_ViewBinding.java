/*
 * Binds the order-state screen's views into fields of a BoutiqueOrderStateActivity, wires three of
 * them to its onViewClicked handler, and undoes all of this in unbind. The constructor looks up
 * each view by resource id under a root view. It fails with the quoted field description if a
 * required view is missing or has the wrong type. It keeps the three clickable views so their
 * listeners can be removed later. unbind may run once after construction: it clears every field it
 * set, detaches and drops the listener references, and rejects a second call.
 */
package cn.fenvatro.yqcx.mobile.epvuser.myorder.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.widget.NiceImageView;

public class BoutiqueOrderStateActivity_ViewBinding implements Unbinder {
    /**
     * Activity receiving the bindings; unbind sets it to null, which also marks the binding as
     * cleared.
     */
    private BoutiqueOrderStateActivity target;

    /**
     * The back-arrow, cancel-button and buy-now views, kept only so unbind can detach their click
     * listeners.
     */
    private View viewSource;
    private View viewSource1;
    private View viewSource2;

    /**
     * Uses the window's decor view as the lookup root, so every id is searched across the whole
     * activity window.
     */
    public BoutiqueOrderStateActivity_ViewBinding(BoutiqueOrderStateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for each id; every lookup is required, so a missing view throws
     * instead of leaving a field null.
     */
    public BoutiqueOrderStateActivity_ViewBinding(final BoutiqueOrderStateActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is first looked up untyped so the listener can be
        // attached, then cast into its typed field.
        View view;
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        // The description names both the field and the handler, so a lookup error points at both
        // uses of this id.
        view = Utils.findRequiredView(source, R.id.image_title_bar_back, "field 'imageTitleBarBack' and method 'onViewClicked'");
        target.imageTitleBarBack = Utils.castView(view, R.id.image_title_bar_back, "field 'imageTitleBarBack'", ImageView.class);
        viewSource = view;
        // DebouncingOnClickListener ignores a click delivered before the previous one has been
        // fully handled, so a double tap calls onViewClicked once; the handler receives the
        // clicked view to tell the three sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.textTitleBarName = Utils.findRequiredViewAsType(source, R.id.text_title_bar_name, "field 'textTitleBarName'", TextView.class);
        target.textTitleBarConfirm = Utils.findRequiredViewAsType(source, R.id.text_title_bar_confirm, "field 'textTitleBarConfirm'", TextView.class);
        target.llOrderBg = Utils.findRequiredViewAsType(source, R.id.ll_order_bg, "field 'llOrderBg'", LinearLayout.class);
        target.textTitleOrderCountDown = Utils.findRequiredViewAsType(source, R.id.text_title_order_count_down, "field 'textTitleOrderCountDown'", TextView.class);
        target.textEpvuserBuycarsOrderBoutiqueOrderMoney = Utils.findRequiredViewAsType(source, R.id.text_epvuser_buycars_order_boutique_order_money, "field 'textEpvuserBuycarsOrderBoutiqueOrderMoney'", TextView.class);
        target.llEpvuserBoutiqueReduceBox = Utils.findRequiredViewAsType(source, R.id.ll_epvuser_boutique_reduce_box, "field 'llEpvuserBoutiqueReduceBox'", LinearLayout.class);
        target.textEpvuserOrderReduceMoney = Utils.findRequiredViewAsType(source, R.id.text_epvuser_buycars_order_boutique_order_reduce_money, "field 'textEpvuserOrderReduceMoney'", TextView.class);
        target.textEpvuserBoutiqueOrderTips = Utils.findRequiredViewAsType(source, R.id.text_epvuser_boutique_order_tips, "field 'textEpvuserBoutiqueOrderTips'", TextView.class);
        target.textEpvuserBoutiqueOrderAddressNameAndPhone = Utils.findRequiredViewAsType(source, R.id.text_epvuser_boutique_order_address_name_and_phone, "field 'textEpvuserBoutiqueOrderAddressNameAndPhone'", TextView.class);
        target.textEpvuserBoutiqueOrderAddress = Utils.findRequiredViewAsType(source, R.id.text_epvuser_boutique_order_address, "field 'textEpvuserBoutiqueOrderAddress'", TextView.class);
        target.textEpvuserBoutiqueOrderCode = Utils.findRequiredViewAsType(source, R.id.text_epvuser_boutique_order_code, "field 'textEpvuserBoutiqueOrderCode'", TextView.class);
        target.textEpvuserBoutiqueOrderTime = Utils.findRequiredViewAsType(source, R.id.text_epvuser_boutique_order_time, "field 'textEpvuserBoutiqueOrderTime'", TextView.class);
        target.rlBoutiqueOrderPayState = Utils.findRequiredViewAsType(source, R.id.rl_boutique_order_pay_state, "field 'rlBoutiqueOrderPayState'", RelativeLayout.class);
        target.textEpvuserBoutiqueOrderPayModel = Utils.findRequiredViewAsType(source, R.id.text_epvuser_boutique_order_pay_model, "field 'textEpvuserBoutiqueOrderPayModel'", TextView.class);
        target.rlOrderPayTime = Utils.findRequiredViewAsType(source, R.id.rl_epvuse_boutique_order_pay_time, "field 'rlOrderPayTime'", RelativeLayout.class);
        target.textEpvuserBoutiqueOrderPayTime = Utils.findRequiredViewAsType(source, R.id.text_epvuser_boutique_order_pay_time, "field 'textEpvuserBoutiqueOrderPayTime'", TextView.class);
        target.bottomLinear = Utils.findRequiredViewAsType(source, R.id.bottom_linear, "field 'bottomLinear'", LinearLayout.class);
        // Second clickable view, bound in the same way and stored in viewSource1 for unbind.
        view = Utils.findRequiredView(source, R.id.btn_detail_cancel, "field 'btnDetailCancel' and method 'onViewClicked'");
        target.btnDetailCancel = Utils.castView(view, R.id.btn_detail_cancel, "field 'btnDetailCancel'", Button.class);
        viewSource1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.textDetailBuyNow = Utils.findRequiredViewAsType(source, R.id.text_detail_buy_now, "field 'textDetailBuyNow'", TextView.class);
        // The listener goes on the RelativeLayout row, not on the textDetailBuyNow text inside it,
        // so a tap anywhere in the row reaches onViewClicked.
        view = Utils.findRequiredView(source, R.id.rl_detail_buy_now, "field 'rlDetailBuyNow' and method 'onViewClicked'");
        target.rlDetailBuyNow = Utils.castView(view, R.id.rl_detail_buy_now, "field 'rlDetailBuyNow'", RelativeLayout.class);
        viewSource2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imageDetailRedPoint = Utils.findRequiredViewAsType(source, R.id.image_detail_red_point, "field 'imageDetailRedPoint'", NiceImageView.class);
        target.recycleviewBoutique = Utils.findRequiredViewAsType(source, R.id.recycleview_boutique_detail, "field 'recycleviewBoutique'", RecyclerView.class);
        target.layoutReceive = Utils.findRequiredViewAsType(source, R.id.layout_receive, "field 'layoutReceive'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copies target to a local before clearing the field, so the nulling below still reaches
        // the activity.
        BoutiqueOrderStateActivity target = this.target;
        // A second call to unbind fails here because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field set in the constructor, so the activity keeps no view references after
        // unbinding.
        target.topView = null;
        target.imageTitleBarBack = null;
        target.textTitleBarName = null;
        target.textTitleBarConfirm = null;
        target.llOrderBg = null;
        target.textTitleOrderCountDown = null;
        target.textEpvuserBuycarsOrderBoutiqueOrderMoney = null;
        target.llEpvuserBoutiqueReduceBox = null;
        target.textEpvuserOrderReduceMoney = null;
        target.textEpvuserBoutiqueOrderTips = null;
        target.textEpvuserBoutiqueOrderAddressNameAndPhone = null;
        target.textEpvuserBoutiqueOrderAddress = null;
        target.textEpvuserBoutiqueOrderCode = null;
        target.textEpvuserBoutiqueOrderTime = null;
        target.rlBoutiqueOrderPayState = null;
        target.textEpvuserBoutiqueOrderPayModel = null;
        target.rlOrderPayTime = null;
        target.textEpvuserBoutiqueOrderPayTime = null;
        target.bottomLinear = null;
        target.btnDetailCancel = null;
        target.textDetailBuyNow = null;
        target.rlDetailBuyNow = null;
        target.imageDetailRedPoint = null;
        target.recycleviewBoutique = null;
        target.layoutReceive = null;

        // Each anonymous listener captures target, so removing them keeps the activity from
        // staying reachable through these views.
        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource1.setOnClickListener(null);
        viewSource1 = null;
        viewSource2.setOnClickListener(null);
        viewSource2 = null;
    }
}
