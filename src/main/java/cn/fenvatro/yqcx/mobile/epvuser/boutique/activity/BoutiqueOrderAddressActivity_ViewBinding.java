/*
 * Connects the activity's four @BindView fields to the views with matching ids under a root view,
 * and clears them again on unbind. The one-argument constructor uses the activity window's decor
 * view as that root.
 */
package cn.fenvatro.yqcx.mobile.epvuser.boutique.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenvatro.yqcx.mobile.epvuser.R;

public class BoutiqueOrderAddressActivity_ViewBinding implements Unbinder
{
    private BoutiqueOrderAddressActivity target;

    public BoutiqueOrderAddressActivity_ViewBinding(BoutiqueOrderAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BoutiqueOrderAddressActivity_ViewBinding(BoutiqueOrderAddressActivity target, View source) {
        this.target = target;
        // ButterKnife's findRequiredViewAsType fails with an exception naming the field if the id
        // is absent or the view has another type, so the layout must hold all four.
        target.imageTitleBarBack = Utils.findRequiredViewAsType(source, R.id.image_title_bar_back, "field 'imageTitleBarBack'", ImageView.class);
        target.textTitleBarName = Utils.findRequiredViewAsType(source, R.id.text_title_bar_name, "field 'textTitleBarName'", TextView.class);
        target.rvEpvuserBoutiqueAddressList = Utils.findRequiredViewAsType(source, R.id.rv_epvuser_boutique_address_list, "field 'rvEpvuserBoutiqueAddressList'", RecyclerView.class);
        target.btnBoutiqueProductNewAddress = Utils.findRequiredViewAsType(source, R.id.btn_boutique_product_new_address, "field 'btnBoutiqueProductNewAddress'", Button.class);
    }

    @Override
    public void unbind() {
        BoutiqueOrderAddressActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views after unbinding.
        target.imageTitleBarBack = null;
        target.textTitleBarName = null;
        target.rvEpvuserBoutiqueAddressList = null;
        target.btnBoutiqueProductNewAddress = null;
    }
}
