/*
 * Binds BrandDisplayActivity's layout, including the brand and model lists, the search box, the
 * sort buttons, the filter panel and the price range bar, to the activity's fields. Nine views get
 * a click listener, and all nine call the same target.onViewClicked, so that method must branch on
 * view id. The constructor does every lookup in one pass, and each lookup throws if its view is
 * missing or has the wrong class. unbind nulls all eighteen activity fields and detaches the nine
 * listeners; calling it a second time throws.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.widget.filter.FilterLayout;
import cn.fenvatro.yqcx.mobile.epvuser.widget.seekbar.RangeSeekBar;

public class BrandDisplayActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value makes a later unbind fail fast.
   */
  private BrandDisplayActivity target;

  /**
   * Each of these nine fields holds a clickable view only so that unbind can reach it again to
   * remove its listener.
   */
  private View viewImageTitleBarBack;

  private View viewTextBrandTitle;

  private View viewBtnShopDetailSales;

  private View viewBtnShopDetailComprehensive;

  private View viewBtnShopDetailNew;

  private View viewBtnReset;

  private View viewBtnConfirm;

  private View viewLlFilter;

  private View viewTextBrandSwitch;

  /**
   * Uses the whole window as the search root, so the layout must already be inflated into the
   * window.
   */
  public BrandDisplayActivity_ViewBinding(BrandDisplayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view containing all the ids can serve as source. The descriptions in quotes only name the
   * field or method in the error a failed lookup raises.
   */
  public BrandDisplayActivity_ViewBinding(final BrandDisplayActivity target, View source) {
    this.target = target;

    View view;
    // The title and both RecyclerViews are bound without listeners; the activity handles item
    // clicks itself.
    target.textTitleBarName = Utils.findRequiredViewAsType(source, R.id.text_title_bar_name, "field 'textTitleBarName'", TextView.class);
    target.rvBrand = Utils.findRequiredViewAsType(source, R.id.rv_brand, "field 'rvBrand'", RecyclerView.class);
    target.rvVehicleModel = Utils.findRequiredViewAsType(source, R.id.rv_vehicle_model, "field 'rvVehicleModel'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.image_title_bar_back, "field 'imageTitleBarBack' and method 'onViewClicked'");
    target.imageTitleBarBack = Utils.castView(view, R.id.image_title_bar_back, "field 'imageTitleBarBack'", ImageView.class);
    viewImageTitleBarBack = view;
    // The listener captures target, so the view holds the activity until unbind removes the
    // listener. Taps arriving too close together are dropped by the debouncing base class.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The brand title is both stored in a field and clickable, so the same view goes through
    // findRequiredView and then castView.
    view = Utils.findRequiredView(source, R.id.text_brand_title, "field 'textBrandTitle' and method 'onViewClicked'");
    target.textBrandTitle = Utils.castView(view, R.id.text_brand_title, "field 'textBrandTitle'", TextView.class);
    viewTextBrandTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.editTitleSearch = Utils.findRequiredViewAsType(source, R.id.edit_title_search, "field 'editTitleSearch'", EditText.class);
    // The sales, comprehensive and new buttons share one handler, so telling them apart relies on
    // their distinct ids.
    view = Utils.findRequiredView(source, R.id.btn_shop_detail_sales, "field 'btnShopDetailSales' and method 'onViewClicked'");
    target.btnShopDetailSales = Utils.castView(view, R.id.btn_shop_detail_sales, "field 'btnShopDetailSales'", Button.class);
    viewBtnShopDetailSales = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shop_detail_comprehensive, "field 'btnShopDetailComprehensive' and method 'onViewClicked'");
    target.btnShopDetailComprehensive = Utils.castView(view, R.id.btn_shop_detail_comprehensive, "field 'btnShopDetailComprehensive'", Button.class);
    viewBtnShopDetailComprehensive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shop_detail_new, "field 'btnShopDetailNew' and method 'onViewClicked'");
    target.btnShopDetailNew = Utils.castView(view, R.id.btn_shop_detail_new, "field 'btnShopDetailNew'", Button.class);
    viewBtnShopDetailNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Looks up the id filter_layoutt with its double t, so renaming that id in the layout means
    // changing it here as well. The view must be a FilterLayout or the cast fails.
    target.filterLayout = Utils.findRequiredViewAsType(source, R.id.filter_layoutt, "field 'filterLayout'", FilterLayout.class);
    // Reset and confirm go to the same handler as every other clickable view here.
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onViewClicked'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
    viewBtnReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The filter content container is bound as a plain LinearLayout, separate from the clickable
    // llFilter row below.
    target.llFilterContent = Utils.findRequiredViewAsType(source, R.id.ll_filter_content, "field 'llFilterContent'", LinearLayout.class);
    // llFilter is both kept as a field and made clickable.
    view = Utils.findRequiredView(source, R.id.ll_filter, "field 'llFilter' and method 'onViewClicked'");
    target.llFilter = Utils.castView(view, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    viewLlFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The price bar must be the custom RangeSeekBar class; a stock seek bar with this id would
    // fail the typed lookup.
    target.sbRangePrice = Utils.findRequiredViewAsType(source, R.id.sb_range_price, "field 'sbRangePrice'", RangeSeekBar.class);
    view = Utils.findRequiredView(source, R.id.text_brand_switch, "field 'textBrandSwitch' and method 'onViewClicked'");
    target.textBrandSwitch = Utils.castView(view, R.id.text_brand_switch, "field 'textBrandSwitch'", TextView.class);
    viewTextBrandSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These two price labels are display-only and get no listener.
    target.textFilterPrice = Utils.findRequiredViewAsType(source, R.id.text_filter_price, "field 'textFilterPrice'", TextView.class);
    target.textFilterPriceRange = Utils.findRequiredViewAsType(source, R.id.text_filter_price_range, "field 'textFilterPriceRange'", TextView.class);
  }

  @Override
  public void unbind() {
    BrandDisplayActivity target = this.target;
    // Guards against running teardown twice on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field so the activity no longer holds views after teardown.
    target.textTitleBarName = null;
    target.rvBrand = null;
    target.rvVehicleModel = null;
    target.imageTitleBarBack = null;
    target.textBrandTitle = null;
    target.editTitleSearch = null;
    target.btnShopDetailSales = null;
    target.btnShopDetailComprehensive = null;
    target.btnShopDetailNew = null;
    target.filterLayout = null;
    target.btnReset = null;
    target.btnConfirm = null;
    target.llFilterContent = null;
    target.llFilter = null;
    target.sbRangePrice = null;
    target.textBrandSwitch = null;
    target.textFilterPrice = null;
    target.textFilterPriceRange = null;

    // Detaching each listener drops the reference to target that it captured.
    viewImageTitleBarBack.setOnClickListener(null);
    viewImageTitleBarBack = null;
    viewTextBrandTitle.setOnClickListener(null);
    viewTextBrandTitle = null;
    viewBtnShopDetailSales.setOnClickListener(null);
    viewBtnShopDetailSales = null;
    viewBtnShopDetailComprehensive.setOnClickListener(null);
    viewBtnShopDetailComprehensive = null;
    viewBtnShopDetailNew.setOnClickListener(null);
    viewBtnShopDetailNew = null;
    viewBtnReset.setOnClickListener(null);
    viewBtnReset = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewLlFilter.setOnClickListener(null);
    viewLlFilter = null;
    viewTextBrandSwitch.setOnClickListener(null);
    viewTextBrandSwitch = null;
  }
}
