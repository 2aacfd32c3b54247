/*
 * Binds SearchActivity's back image, search field and history view from its layout through
 * ButterKnife, and sends clicks on the back image and the cancel text to target.onViewClicked
 * through debouncing listeners. The two clickable views are kept in fields so that unbind can
 * detach their listeners. unbind may run once: it clears the target's view fields and the stored
 * views.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.widget.SearchHistoryView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View view7f0901cf;

  private View view7f09057a;

  /**
   * Uses the window's decor view as the root for every lookup, so the activity's layout must
   * already be set. Each required lookup throws if its id is missing.
   */
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_title_back, "field 'imageTitleBack' and method 'onViewClicked'");
    target.imageTitleBack = Utils.castView(view, R.id.image_title_back, "field 'imageTitleBack'", ImageView.class);
    // The back image is kept here as well as in the target field, so unbind can still reach it
    // after the target field is cleared.
    view7f0901cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editTitleSearch = Utils.findRequiredViewAsType(source, R.id.edit_title_search, "field 'editTitleSearch'", EditText.class);
    target.searchHistoryView = Utils.findRequiredViewAsType(source, R.id.search_history_view, "field 'searchHistoryView'", SearchHistoryView.class);
    // The cancel text gets a click listener but no field on the activity. It shares onViewClicked
    // with the back image, so that method must tell the two apart by view id.
    view = Utils.findRequiredView(source, R.id.text_title_cancel, "method 'onViewClicked'");
    view7f09057a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageTitleBack = null;
    target.editTitleSearch = null;
    target.searchHistoryView = null;

    view7f0901cf.setOnClickListener(null);
    view7f0901cf = null;
    view7f09057a.setOnClickListener(null);
    view7f09057a = null;
  }
}
