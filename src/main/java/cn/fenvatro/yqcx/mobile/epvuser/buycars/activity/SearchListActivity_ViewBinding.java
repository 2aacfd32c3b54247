/*
 * Binds SearchListActivity's title bar, result count text, result RecyclerView and history view
 * from its layout through ButterKnife. Clicks on the back image and the search icon both go to
 * target.onViewClicked through debouncing listeners. Both clickable views are also kept in fields
 * so that unbind can remove their listeners. unbind is allowed once: it clears the activity's view
 * fields and then the stored views.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.widget.SearchHistoryView;

public class SearchListActivity_ViewBinding implements Unbinder {
  private SearchListActivity target;

  private View view7f0901cf;

  private View view7f0901d4;

  /**
   * Looks views up under the window's decor view, so the activity's content must be set first. Any
   * missing required id throws during binding.
   */
  public SearchListActivity_ViewBinding(SearchListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchListActivity_ViewBinding(final SearchListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_title_back, "field 'imageTitleBack' and method 'onViewClicked'");
    target.imageTitleBack = Utils.castView(view, R.id.image_title_back, "field 'imageTitleBack'", ImageView.class);
    // Keeping the view here, not only in the target field, lets unbind detach its listener after
    // that field has been cleared.
    view7f0901cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editTitleSearch = Utils.findRequiredViewAsType(source, R.id.edit_title_search, "field 'editTitleSearch'", EditText.class);
    target.textSearchResult = Utils.findRequiredViewAsType(source, R.id.text_search_result, "field 'textSearchResult'", TextView.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    target.searchHistoryView = Utils.findRequiredViewAsType(source, R.id.search_history_view, "field 'searchHistoryView'", SearchHistoryView.class);
    // The search icon has no field on the activity, only this listener. onViewClicked tells it
    // apart from the back image by its id.
    view = Utils.findRequiredView(source, R.id.image_title_search, "method 'onViewClicked'");
    view7f0901d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchListActivity target = this.target;
    // A repeated unbind throws here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageTitleBack = null;
    target.editTitleSearch = null;
    target.textSearchResult = null;
    target.rvSearch = null;
    target.searchHistoryView = null;

    // Listeners are removed before the stored references are dropped, so the views no longer call
    // back into the activity.
    view7f0901cf.setOnClickListener(null);
    view7f0901cf = null;
    view7f0901d4.setOnClickListener(null);
    view7f0901d4 = null;
  }
}
