/*
 * Connects FindPasswordActivity to its layout by finding each view by id and storing it in the
 * activity's fields. Clicks on the next button, the code button and the back image go to
 * onViewClicked through DebouncingOnClickListener. unbind reverses this, clearing the fields and
 * listeners so the activity keeps no views. It works once; a second call throws
 * IllegalStateException.
 */
package cn.fenvatro.yqcx.mobile.epvuser.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvatro.yqcx.mobile.epvuser.R;

public class FindPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and a null value marks the bindings as already cleared.
     */
    private FindPasswordActivity target;

    /**
     * The clickable views are kept here so unbind can still remove their listeners after it has
     * nulled the activity's fields.
     */
    private View btnFindPasswordNextView;
    private View btnChangeMobileGetCodeView;
    private View imageTitleBarBackView;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set.
     */
    public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the layout. The found view is stored in the
        // field and also given the click listener.
        target.btnFindPasswordNext = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_find_password_next, "field 'btnFindPasswordNext' and method 'onViewClicked'"), R.id.btn_find_password_next, "field 'btnFindPasswordNext'", Button.class);
        btnFindPasswordNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textTitleBarName = Utils.findRequiredViewAsType(source, R.id.text_title_bar_name, "field 'textTitleBarName'", TextView.class);
        target.editIdCard = Utils.findRequiredViewAsType(source, R.id.edit_id_card, "field 'editIdCard'", EditText.class);
        target.editInputPassword = Utils.findRequiredViewAsType(source, R.id.edit_input_password, "field 'editInputPassword'", EditText.class);
        target.editConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edit_confirm_password, "field 'editConfirmPassword'", EditText.class);
        target.editInputCcode = Utils.findRequiredViewAsType(source, R.id.edit_input_code, "field 'editInputCcode'", EditText.class);
        target.btnChangeMobileGetCode = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_change_mobile_get_code, "field 'btnChangeMobileGetCode' and method 'onViewClicked'"),R.id.btn_change_mobile_get_code, "field 'btnChangeMobileGetCode'", TextView.class);
        btnChangeMobileGetCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The back image has no field in the activity, only a click handler, so this binding holds
        // the only reference to it.
        View view1 = Utils.findRequiredView(source, R.id.image_title_bar_back, "method 'onViewClicked'");
        imageTitleBarBackView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FindPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnFindPasswordNext = null;
        target.textTitleBarName = null;
        target.editIdCard = null;
        target.editInputPassword = null;
        target.editConfirmPassword = null;
        target.editInputCcode = null;
        target.btnChangeMobileGetCode = null;

        // Removing the listeners stops late clicks from reaching an activity whose view fields are
        // now null.
        btnFindPasswordNextView.setOnClickListener(null);
        btnFindPasswordNextView = null;
        btnChangeMobileGetCodeView.setOnClickListener(null);
        btnChangeMobileGetCodeView = null;
        imageTitleBarBackView.setOnClickListener(null);
        imageTitleBarBackView = null;

    }
}
