/*
 * Butter Knife binding for WebViewActivity. The constructor finds the back button, title text, web
 * view and action bar in the given root view, assigns them to the activity's fields, and sends
 * debounced clicks on the back button to onViewClicked. unbind clears those fields and the
 * listener, and it may run only once.
 */
package cn.fenvatro.yqcx.mobile.epvuser.webview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.widget.WebViewWithProgress;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View imageTitleBarBackView;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the id is absent, so a layout that
    // lacks any of these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.image_title_bar_back, "field 'imageTitleBarBack' and method 'onViewClicked'");
    target.imageTitleBarBack = Utils.castView(view, R.id.image_title_bar_back, "field 'imageTitleBarBack'", ImageView.class);
    // The raw view is kept so that unbind can remove its click listener.
    imageTitleBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.textTitleBarName = Utils.findRequiredViewAsType(source, R.id.text_title_bar_name, "field 'textTitleBarName'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebViewWithProgress.class);
    target.actionBar = Utils.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageTitleBarBack = null;
    target.textTitleBarName = null;
    target.webview = null;
    target.actionBar = null;

    imageTitleBarBackView.setOnClickListener(null);
    imageTitleBarBackView = null;
  }
}
