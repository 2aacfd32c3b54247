/*
 * Connects ForgotPasswordConfirmMobileActivity to its layout by finding each view by id and
 * storing it in the activity's fields. Clicks on the next button, the code button and the back
 * image go to onViewClicked through DebouncingOnClickListener. unbind clears the fields and
 * listeners and can run once, because it uses the null target to detect a repeat call.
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

public class ForgotPasswordConfirmMobileActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, and that null is how a second unbind is detected.
     */
    private ForgotPasswordConfirmMobileActivity target;

    /**
     * Click views are kept separately so their listeners can still be removed after the activity's
     * fields are cleared.
     */
    private View btnConfirmMobileNextView;
    private View btnResetGetCodeView;
    private View imageTitleBarBackView;

    /**
     * Uses the window's decor view as the root, so the activity's content must already be set.
     */
    public ForgotPasswordConfirmMobileActivity_ViewBinding(ForgotPasswordConfirmMobileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ForgotPasswordConfirmMobileActivity_ViewBinding(final ForgotPasswordConfirmMobileActivity target, View source) {
        this.target = target;

        View view;
        // The view with id btn_confirm_mobile_next is stored in the field btnFindPasswordNext.
        // findRequiredView throws if that id is missing from the layout.
        target.btnFindPasswordNext = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_confirm_mobile_next, "field 'btnFindPasswordNext' and method 'onViewClicked'"), R.id.btn_confirm_mobile_next, "field 'btnFindPasswordNext'", Button.class);
        btnConfirmMobileNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textTitleBarName = Utils.findRequiredViewAsType(source, R.id.text_title_bar_name, "field 'textTitleBarName'", TextView.class);
        target.btnResetGetCode = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_reset_get_code, "field 'btnResetGetCode' and method 'onViewClicked'"),R.id.btn_reset_get_code, "field 'btnResetGetCode'", TextView.class);
        btnResetGetCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.editInputMobile = Utils.findRequiredViewAsType(source, R.id.edit_input_mobile, "field 'editInputMobile'", EditText.class);
        target.editInputCode = Utils.findRequiredViewAsType(source, R.id.edit_input_code, "field 'editInputCode'", EditText.class);

        // The back image has a click handler but no field in the activity, so only this binding
        // keeps it.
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
        ForgotPasswordConfirmMobileActivity target = this.target;
        // A second call finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnFindPasswordNext = null;
        target.textTitleBarName = null;
        target.btnResetGetCode = null;
        target.editInputMobile = null;
        target.editInputCode = null;

        // Listeners are removed after the fields are nulled so that no click can reach
        // onViewClicked once the views are gone.
        btnConfirmMobileNextView.setOnClickListener(null);
        btnConfirmMobileNextView = null;
        btnResetGetCodeView.setOnClickListener(null);
        btnResetGetCodeView = null;
        imageTitleBarBackView.setOnClickListener(null);
        imageTitleBarBackView = null;

    }
}
