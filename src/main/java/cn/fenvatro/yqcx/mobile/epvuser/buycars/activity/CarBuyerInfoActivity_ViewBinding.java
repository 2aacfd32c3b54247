/*
 * Connects a CarBuyerInfoActivity to the views of its inflated layout. The constructor finds each
 * required view by resource id, casts it into the activity's matching field, and gives eight views
 * a debounced click listener that forwards to the activity's one onViewClicked handler. unbind
 * undoes this by nulling the same activity fields and detaching those listeners. The constructor
 * must run before unbind, and unbind may run only once.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvatro.yqcx.mobile.epvuser.R;

/**
 * Keeps the activity and every view that got a click listener, so unbind can undo exactly what the
 * constructor set up.
 */
public class CarBuyerInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to mark the bindings as already
   * cleared.
   */
  private CarBuyerInfoActivity target;

  /**
   * One field per click-bound view, held only so unbind can remove its listener; the refresh image
   * has no activity field, so it is reachable only through one of these.
   */
  private View view2131755259;
  private View view2131755448;
  private View view2131755464;
  private View view2131755463;
  private View view2131755450;
  private View view2131755460;
  private View view2131755457;
  private View view2131755459;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set;
   * otherwise the required lookups below fail.
   */
  public CarBuyerInfoActivity_ViewBinding(CarBuyerInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root under which every id is searched, so the layout holding these ids must be
   * attached beneath it.
   */
  public CarBuyerInfoActivity_ViewBinding(final CarBuyerInfoActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent, findRequiredView throws an IllegalStateException whose message uses
    // this description, so binding stops at the first missing view instead of leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.image_title_bar_back, "field 'imageTitleBarBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws, naming the field, if the layout
    // declares an incompatible type.
    target.imageTitleBarBack = Utils.castView(view, R.id.image_title_bar_back, "field 'imageTitleBarBack'", ImageView.class);
    view2131755259 = view;
    // Every listener here calls the same onViewClicked, so the activity must tell sources apart by
    // the clicked view's id; the debouncing listener suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter captured by this listener, which is why unbind
        // must detach it to stop the view from keeping the activity reachable.
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one call, with no listener and no extra reference
    // kept here.
    target.textTitleBarName = Utils.findRequiredViewAsType(source, R.id.text_title_bar_name, "field 'textTitleBarName'", TextView.class);
    target.textBuyers = Utils.findRequiredViewAsType(source, R.id.text_buyers, "field 'textBuyers'", TextView.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", TextView.class);
    target.textAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'textAddress'", TextView.class);
    target.textCompany = Utils.findRequiredViewAsType(source, R.id.text_company, "field 'textCompany'", TextView.class);
    target.editPhoneSecond = Utils.findRequiredViewAsType(source, R.id.edit_phone_second, "field 'editPhoneSecond'", EditText.class);
    target.textCity = Utils.findRequiredViewAsType(source, R.id.text_city, "field 'textCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_dealer, "field 'textDealer' and method 'onViewClicked'");
    target.textDealer = Utils.castView(view, R.id.text_dealer, "field 'textDealer'", TextView.class);
    view2131755448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_dealer_address, "field 'textDealerAddress' and method 'onViewClicked'");
    target.textDealerAddress = Utils.castView(view, R.id.text_dealer_address, "field 'textDealerAddress'", TextView.class);
    view2131755450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view2131755464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llDealer = Utils.findRequiredViewAsType(source, R.id.ll_dealer, "field 'llDealer'", LinearLayout.class);
    target.llDealerAddress = Utils.findRequiredViewAsType(source, R.id.ll_dealer_address, "field 'llDealerAddress'", LinearLayout.class);
    target.layoutCity = Utils.findRequiredViewAsType(source, R.id.layout_city, "field 'layoutCity'", LinearLayout.class);
    target.imgChangeCity = Utils.findRequiredViewAsType(source, R.id.img_change_city, "field 'imgChangeCity'", ImageView.class);
    target.imgChangePhone = Utils.findRequiredViewAsType(source, R.id.img_change_phone, "field 'imgChangePhone'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_dealer, "field 'layoutDealer' and method 'onViewClicked'");
    target.layoutDealer = Utils.castView(view, R.id.layout_dealer, "field 'layoutDealer'", LinearLayout.class);
    view2131755460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_delivery_of_vehicle_way, "field 'textDeliveryOfVehicleWay' and method 'onViewClicked'");
    target.textDeliveryOfVehicleWay = Utils.castView(view, R.id.text_delivery_of_vehicle_way, "field 'textDeliveryOfVehicleWay'", TextView.class);
    view2131755457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delivery_of_vehicle_way, "field 'llDeliveryOfVehicleWay' and method 'onViewClicked'");
    target.llDeliveryOfVehicleWay = Utils.castView(view, R.id.ll_delivery_of_vehicle_way, "field 'llDeliveryOfVehicleWay'", LinearLayout.class);
    view2131755459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageVehicleWay = Utils.findRequiredViewAsType(source, R.id.image_vehicle_way, "field 'imageVehicleWay'", ImageView.class);
    // Bound for clicks only: the activity gets no field for this view, and only the stored
    // reference lets unbind remove its listener.
    view = Utils.findRequiredView(source, R.id.image_user_refresh, "method 'onViewClicked'");
    view2131755463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarBuyerInfoActivity target = this.target;
    // The first call nulls this.target just below, so a second call always ends here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, code that reaches the activity's view fields gets a
    // NullPointerException instead of a stale view.
    target.imageTitleBarBack = null;
    target.textTitleBarName = null;
    target.textBuyers = null;
    target.textPhone = null;
    target.textAddress = null;
    target.textCompany = null;
    target.editPhoneSecond = null;
    target.textCity = null;
    target.textDealer = null;
    target.textDealerAddress = null;
    target.btnNext = null;
    target.llDealer = null;
    target.llDealerAddress = null;
    target.layoutCity = null;
    target.imgChangeCity = null;
    target.imgChangePhone = null;
    target.layoutDealer = null;
    target.textDeliveryOfVehicleWay = null;
    target.llDeliveryOfVehicleWay = null;
    target.imageVehicleWay = null;

    // Each listener holds the activity through its captured target, so it is removed before the
    // view reference is dropped; the constructor assigned all eight fields, so none is null on the
    // first unbind.
    view2131755259.setOnClickListener(null);
    view2131755259 = null;
    view2131755448.setOnClickListener(null);
    view2131755448 = null;
    view2131755450.setOnClickListener(null);
    view2131755450 = null;
    view2131755464.setOnClickListener(null);
    view2131755464 = null;
    view2131755460.setOnClickListener(null);
    view2131755460 = null;
    view2131755457.setOnClickListener(null);
    view2131755457 = null;
    view2131755459.setOnClickListener(null);
    view2131755459 = null;
    view2131755463.setOnClickListener(null);
    view2131755463 = null;
  }
}
