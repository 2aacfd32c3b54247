/*
 * Binds BankCardUploadActivity's layout to its fields and sends clicks on five views to one
 * handler. The constructor looks up each required view by id under the root view, casts it to the
 * field's type and stores it in the activity. Every click goes to target.onViewClicked, which has
 * to tell the views apart by id. The clickable views are also kept in fields here so that unbind
 * can detach their listeners later. unbind is the matching teardown and may run only once per
 * binding.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvatro.yqcx.mobile.epvuser.R;

public class BankCardUploadActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind. Once it is null, the binding counts as cleared.
     */
    private BankCardUploadActivity target;

    /**
     * These fields exist only so unbind can remove the click listeners. ll_deposit_bank_address is
     * in this group but has no matching field on the activity.
     */
    private View viewImageTitleBarBack;
    private View viewImageBankCardFront;
    private View viewEditEffectiveDateBank;
    private View viewBtnCommit;
    private View viewLlDepositBankAddress;

    /**
     * Searches the window's decor view, so this must be called after the activity's content view
     * is set. Otherwise the first required lookup fails.
     */
    public BankCardUploadActivity_ViewBinding(BankCardUploadActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source can be any view that contains every id used below. Each lookup throws if the id is
     * missing or the view has the wrong class, and the quoted description names the field or
     * method in that error.
     */
    public BankCardUploadActivity_ViewBinding(final BankCardUploadActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.image_title_bar_back, "field 'imageTitleBarBack' and method 'onViewClicked'");
        target.imageTitleBarBack = Utils.castView(view, R.id.image_title_bar_back, "field 'imageTitleBarBack'", ImageView.class);
        viewImageTitleBarBack = view;
        // The anonymous listener captures target, so the view keeps the activity reachable until
        // unbind clears it. The debouncing base class drops repeated taps that arrive too close
        // together.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views that are not clickable need only a typed lookup and no listener.
        target.textTitleBarName = Utils.findRequiredViewAsType(source, R.id.text_title_bar_name, "field 'textTitleBarName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.image_bank_card_front, "field 'imageBankCardFront' and method 'onViewClicked'");
        target.imageBankCardFront = Utils.castView(view, R.id.image_bank_card_front, "field 'imageBankCardFront'", ImageView.class);
        viewImageBankCardFront = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Only the expiry-date field below gets a click handler; the card number field is bound as
        // a plain EditText.
        target.editBankCard = Utils.findRequiredViewAsType(source, R.id.edit_bank_card, "field 'editBankCard'", EditText.class);
        view = Utils.findRequiredView(source, R.id.edit_effective_date_bank, "field 'editEffectiveDateBank' and method 'onViewClicked'");
        target.editEffectiveDateBank = Utils.castView(view, R.id.edit_effective_date_bank, "field 'editEffectiveDateBank'", EditText.class);
        viewEditEffectiveDateBank = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.editDepositBank = Utils.findRequiredViewAsType(source, R.id.edit_deposit_bank, "field 'editDepositBank'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
        viewBtnCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.editDepositBankSub = Utils.findRequiredViewAsType(source, R.id.edit_deposit_bank_sub, "field 'editDepositBankSub'", EditText.class);
        target.textDepositBankAddress = Utils.findRequiredViewAsType(source, R.id.text_deposit_bank_address, "field 'textDepositBankAddress'", TextView.class);
        target.textUploadFront = Utils.findRequiredViewAsType(source, R.id.text_upload_front, "field 'textUploadFront'", TextView.class);
        // Bound only for its click, which is why the description has no field part.
        view = Utils.findRequiredView(source, R.id.ll_deposit_bank_address, "method 'onViewClicked'");
        viewLlDepositBankAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        BankCardUploadActivity target = this.target;
        // A second unbind throws instead of doing nothing, which exposes double teardown.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field work so that the check above catches any later call.
        this.target = null;

        target.imageTitleBarBack = null;
        target.textTitleBarName = null;
        target.imageBankCardFront = null;
        target.editBankCard = null;
        target.editEffectiveDateBank = null;
        target.editDepositBank = null;
        target.btnCommit = null;
        target.editDepositBankSub = null;
        target.textDepositBankAddress = null;
        target.textUploadFront = null;

        // Removing the listeners drops the captured target from views that may outlive this
        // binding.
        viewImageTitleBarBack.setOnClickListener(null);
        viewImageTitleBarBack = null;
        viewImageBankCardFront.setOnClickListener(null);
        viewImageBankCardFront = null;
        viewEditEffectiveDateBank.setOnClickListener(null);
        viewEditEffectiveDateBank = null;
        viewBtnCommit.setOnClickListener(null);
        viewBtnCommit = null;
        viewLlDepositBankAddress.setOnClickListener(null);
        viewLlDepositBankAddress = null;
    }
}
