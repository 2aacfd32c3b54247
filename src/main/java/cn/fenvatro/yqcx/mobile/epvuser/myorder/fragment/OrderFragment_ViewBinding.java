/*
 * Connects OrderFragment's view fields to views in its inflated layout: the constructor looks up
 * nine ids under source and assigns them, and unbind sets the same nine fields back to null. The
 * constructor has to run after the layout is inflated and before the fragment uses those fields.
 * After unbind, all nine fields are null.
 */
package cn.fenvatro.yqcx.mobile.epvuser.myorder.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenvatro.yqcx.mobile.epvuser.R;

import com.androidkun.xtablayout.XTabLayout;

public class OrderFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which marks the binding as cleared.
     */
    private OrderFragment target;

    public OrderFragment_ViewBinding(OrderFragment target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is not found under source or the view
        // is not of the requested class; the quoted field name is used in that message.
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        target.rvMyOrder = Utils.findRequiredViewAsType(source, R.id.rv_my_order, "field 'rvMyOrder'", RecyclerView.class);
        target.rvMyOrderBoutiqueList = Utils.findRequiredViewAsType(source, R.id.rv_my_order_boutique, "field 'rvMyOrderBoutiqueList'", RecyclerView.class);
        target.rbOrderBuycar = Utils.findRequiredViewAsType(source, R.id.rb_order_buycar, "field 'rbOrderBuycar'", RadioButton.class);
        target.rbOrderProduct = Utils.findRequiredViewAsType(source, R.id.rb_order_product, "field 'rbOrderProduct'", RadioButton.class);
        target.rgActivityListTab = Utils.findRequiredViewAsType(source, R.id.rg_activity_list_tab, "field 'rgActivityListTab'", RadioGroup.class);
        target.llDot = Utils.findRequiredViewAsType(source, R.id.ll_dot, "field 'llDot'", LinearLayout.class);
        target.swOrder = Utils.findRequiredViewAsType(source, R.id.sw_order, "field 'swOrder'", SwipeRefreshLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_boutique_state, "field 'mTabLayout'", XTabLayout.class);

    }

    /**
     * A second call throws, because the first call has already set target to null.
     */
    @Override
    public void unbind() {
        OrderFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.textTitle = null;
        target.rvMyOrder = null;
        target.rvMyOrderBoutiqueList = null;
        target.rbOrderBuycar = null;
        target.rbOrderProduct = null;
        target.rgActivityListTab = null;
        target.llDot = null;
        target.swOrder = null;
        target.mTabLayout = null;
    }
}
