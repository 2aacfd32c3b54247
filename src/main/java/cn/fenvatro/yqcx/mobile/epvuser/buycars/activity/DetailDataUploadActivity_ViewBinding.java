/*
 * Connects DetailDataUploadActivity to its layout by looking up four views by id and storing them
 * in the activity's fields. It also routes clicks on the back image and the commit button to
 * onViewClicked. unbind undoes both steps and may run only once per binding.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvatro.yqcx.mobile.epvuser.R;

public class DetailDataUploadActivity_ViewBinding implements Unbinder {
  private DetailDataUploadActivity target;

  private View imageTitleBarBackView;

  private View btnCommitView;

  public DetailDataUploadActivity_ViewBinding(DetailDataUploadActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public DetailDataUploadActivity_ViewBinding(final DetailDataUploadActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception thrown when the id is not found under source.
    view = Utils.findRequiredView(source, R.id.image_title_bar_back, "field 'imageTitleBarBack' and method 'onViewClicked'");
    target.imageTitleBarBack = Utils.castView(view, R.id.image_title_bar_back, "field 'imageTitleBarBack'", ImageView.class);
    imageTitleBarBackView = view;
    // The listener holds a reference to target, which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textTitleBarName = Utils.findRequiredViewAsType(source, R.id.text_title_bar_name, "field 'textTitleBarName'", TextView.class);
    target.rvUpload = Utils.findRequiredViewAsType(source, R.id.rv_upload, "field 'rvUpload'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DetailDataUploadActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageTitleBarBack = null;
    target.textTitleBarName = null;
    target.rvUpload = null;
    target.btnCommit = null;

    // The kept View references are used here because the activity's fields were cleared just
    // above.
    imageTitleBarBackView.setOnClickListener(null);
    imageTitleBarBackView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
