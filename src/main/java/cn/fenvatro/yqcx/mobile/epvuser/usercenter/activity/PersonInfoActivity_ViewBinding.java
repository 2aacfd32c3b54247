/*
 * Binds the person-info screen's views to fields on PersonInfoActivity and routes clicks on nine
 * of them to its single onViewClicked handler. The two-argument constructor looks up each view by
 * id in the source view, casts it to the field's type and stores it on the target. For clickable
 * views it also keeps the view in a local field and attaches a debouncing listener. unbind
 * reverses all of this and may run only once per binding.
 */
package cn.fenvatro.yqcx.mobile.epvuser.usercenter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvatro.yqcx.mobile.epvuser.R;

/**
 * @类描述: PersonInfoActivity的视图绑定类
 */

public class PersonInfoActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; set to null in unbind, which also makes a second unbind
     * call throw.
     */
    private PersonInfoActivity target;

    /**
     * Each of these nine fields holds one clickable view so unbind can detach its listener; views
     * bound only for display are not kept here.
     */
    private View view2131296720;
    private View view2131297524;
    private View view2131297526;
    private View view2131297306;
    private View view2131297373;
    private View view2131297374;
    private View view2131296688;
    private View view2131296728;
    private View view2131297397;

    /**
     * Searches the activity's window decor view, so the layout must already be set on the window
     * or the first required lookup throws.
     */
    public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run in this order and each throws when its id is absent, so one missing view stops
     * binding partway with the later fields still unset.
     */
    public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
        this.target = target;

        View view;
        // The description string only feeds the exception message when the id is not found; it
        // does not affect the lookup.
        view = Utils.findRequiredView(source, R.id.image_title_bar_back, "field 'imageTitleBarBack' and method 'onViewClicked'");
        // castView checks the found view against ImageView, so a layout change that swaps this
        // view's type fails here rather than at first use.
        target.imageTitleBarBack = Utils.castView(view, R.id.image_title_bar_back, "field 'imageTitleBarBack'", ImageView.class);
        view2131296720 = view;
        // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive before it
        // re-enables itself; every listener here calls the same onViewClicked, so the activity
        // must tell the views apart by p0's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views are found and cast in one call and get no listener or kept reference.
        target.textTitleBarName = Utils.findRequiredViewAsType(source, R.id.text_title_bar_name, "field 'textTitleBarName'", TextView.class);
        target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
        target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", TextView.class);
        target.textAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'textAddress'", TextView.class);
        target.textCompany = Utils.findRequiredViewAsType(source, R.id.text_company, "field 'textCompany'", TextView.class);
        target.textIdCard = Utils.findRequiredViewAsType(source, R.id.text_id_card, "field 'textIdCard'", TextView.class);
        view = Utils.findRequiredView(source, R.id.text_identity_authentication, "field 'textIdentityAuthentication' and method 'onViewClicked'");
        target.textIdentityAuthentication = Utils.castView(view, R.id.text_identity_authentication, "field 'textIdentityAuthentication'", TextView.class);
        view2131297524 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The field is named ChangeData while its id says update_data; the message string names
        // the field, not the id.
        view = Utils.findRequiredView(source, R.id.text_identity_authentication_update_data, "field 'textIdentityAuthenticationChangeData' and method 'onViewClicked'");
        target.textIdentityAuthenticationChangeData = Utils.castView(view, R.id.text_identity_authentication_update_data, "field 'textIdentityAuthenticationChangeData'", TextView.class);
        view2131297526 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_bank_card, "field 'textBankCard' and method 'onViewClicked'");
        target.textBankCard = Utils.castView(view, R.id.text_bank_card, "field 'textBankCard'", TextView.class);
        view2131297306 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This id and the one below both belong to the deposit bank, and each gets its own field
        // and listener.
        view = Utils.findRequiredView(source, R.id.text_deposit_bank_update_data, "field 'textBankCardChangeData' and method 'onViewClicked'");
        target.textBankCardChangeData = Utils.castView(view, R.id.text_deposit_bank_update_data, "field 'textBankCardChangeData'", TextView.class);
        view2131297373 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_deposit_bank_update_data_second, "field 'textBankCardChangeDataSecond' and method 'onViewClicked'");
        target.textBankCardChangeDataSecond = Utils.castView(view, R.id.text_deposit_bank_update_data_second, "field 'textBankCardChangeDataSecond'", TextView.class);
        view2131297374 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textDepositBank = Utils.findRequiredViewAsType(source, R.id.text_deposit_bank, "field 'textDepositBank'", TextView.class);
        view = Utils.findRequiredView(source, R.id.image_head_name, "field 'imageHeadName' and method 'onViewClicked'");
        target.imageHeadName = Utils.castView(view, R.id.image_head_name, "field 'imageHeadName'", ImageView.class);
        view2131296688 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound as a RelativeLayout, so the layout element for ll_bank_info must be that class or
        // a subclass.
        target.llBankInfo = Utils.findRequiredViewAsType(source, R.id.ll_bank_info, "field 'llBankInfo'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.image_user_refresh, "field 'ivUserRefresh' and method 'onViewClicked'");
        target.ivUserRefresh = Utils.castView(view, R.id.image_user_refresh, "field 'ivUserRefresh'", ImageView.class);
        view2131296728 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textBuyerInfoDes = Utils.findRequiredViewAsType(source, R.id.text_buyer_info_des, "field 'textBuyerInfoDes'", TextView.class);
        target.textCardInfoDes = Utils.findRequiredViewAsType(source, R.id.text_card_info_des, "field 'textCardInfoDes'", TextView.class);
        target.textIdentityAuthenticationName = Utils.findRequiredViewAsType(source, R.id.text_identity_authentication_name, "field 'textIdentityAuthenticationName'", TextView.class);
        target.textBankCardInfoDes = Utils.findRequiredViewAsType(source, R.id.text_bank_card_info_des, "field 'textBankCardInfoDes'", TextView.class);
        target.textBankCardName = Utils.findRequiredViewAsType(source, R.id.text_bank_card_name, "field 'textBankCardName'", TextView.class);
        target.textDepositBankName = Utils.findRequiredViewAsType(source, R.id.text_deposit_bank_name, "field 'textDepositBankName'", TextView.class);
        // Stored as a plain View with no cast, so any view type under ll_company is accepted.
        target.companyView = Utils.findRequiredView(source, R.id.ll_company, "field 'companyView'");
        // Last click binding; after this, all nine kept view fields are non-null, which unbind
        // relies on.
        view = Utils.findRequiredView(source, R.id.text_ehr, "field 'textEhr' and method 'onViewClicked'");
        target.textEhr = Utils.castView(view, R.id.text_ehr, "field 'textEhr'", TextView.class);
        view2131297397 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Takes the target into a local and nulls the field before clearing, so a repeated call
     * reaches the null check and throws IllegalStateException instead of running twice.
     */
    @Override
    public void unbind() {
        PersonInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears all 24 view fields set in the constructor so the activity keeps no view
        // references after unbinding.
        target.imageTitleBarBack = null;
        target.textTitleBarName = null;
        target.textName = null;
        target.textPhone = null;
        target.textAddress = null;
        target.textCompany = null;
        target.textIdCard = null;
        target.textIdentityAuthentication = null;
        target.textIdentityAuthenticationChangeData = null;
        target.textBankCard = null;
        target.textBankCardChangeData = null;
        target.textBankCardChangeDataSecond = null;
        target.textDepositBank = null;
        target.imageHeadName = null;
        target.llBankInfo = null;
        target.ivUserRefresh = null;
        target.textBuyerInfoDes = null;
        target.textCardInfoDes = null;
        target.textIdentityAuthenticationName = null;
        target.textBankCardInfoDes = null;
        target.textBankCardName = null;
        target.textDepositBankName = null;
        target.companyView = null;
        target.textEhr = null;

        // Each anonymous listener captures target, so it is removed from its view before the kept
        // reference is dropped.
        view2131296720.setOnClickListener(null);
        view2131296720 = null;
        view2131297524.setOnClickListener(null);
        view2131297524 = null;
        view2131297526.setOnClickListener(null);
        view2131297526 = null;
        view2131297306.setOnClickListener(null);
        view2131297306 = null;
        view2131297373.setOnClickListener(null);
        view2131297373 = null;
        view2131297374.setOnClickListener(null);
        view2131297374 = null;
        view2131296688.setOnClickListener(null);
        view2131296688 = null;
        view2131296728.setOnClickListener(null);
        view2131296728 = null;
        view2131297397.setOnClickListener(null);
        view2131297397 = null;
    }
}
