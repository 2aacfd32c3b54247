/*
 * Draws the category menu of the boutique sort screen, one BoutiqueNameBean per row. Each row
 * layout holds two name views and two number views: one pair is styled for the selected state and
 * one for the unselected state. convert writes the trimmed name into both name views, then shows
 * the pair matching isSelected and changes the row background to match.
 */
package cn.fenvatro.yqcx.mobile.epvuser.boutique.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.model.BoutiqueNameBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BoutiqueNameAdapter extends BaseQuickAdapter<BoutiqueNameBean, BaseViewHolder> {
  /**
   * Context passed in by the caller and kept in its own field, which takes precedence over the
   * inherited mContext inside this class.
   */
  private Context mContext;

  public BoutiqueNameAdapter(Context context, List<BoutiqueNameBean> data) {
    super(R.layout.item_epvuser_boutique_sort_left_menu, data);
    this.mContext = context;
  }

  @Override
  protected void convert(BaseViewHolder bundleViewHolder, BoutiqueNameBean bundle) {
    TextView selectNameTv =
        (TextView) bundleViewHolder.itemView.findViewById(R.id.text_epvuser_select);
    TextView unselectNameTv =
        (TextView) bundleViewHolder.itemView.findViewById(R.id.text_epvuser_unselect);

    TextView numberSelectTv =
        (TextView) bundleViewHolder.itemView.findViewById(R.id.text_epvuser_select_number);
    TextView numberUnselectTv =
        (TextView) bundleViewHolder.itemView.findViewById(R.id.text_epvuser_unselect_number);

    LinearLayout selectBrandLl =
        (LinearLayout) bundleViewHolder.itemView.findViewById(R.id.ll_select_brand);

    // trim() needs a non-null type name. The trimmed text goes to both name views, so switching
    // state never shows stale text.
    final String name = bundle.getTypeName().trim();
    selectNameTv.setText(name);
    // Long names are cut at the end with an ellipsis when they exceed the available space.
    selectNameTv.setEllipsize(TextUtils.TruncateAt.END);

    unselectNameTv.setText(name);
    unselectNameTv.setEllipsize(TextUtils.TruncateAt.END);

    TextPaint tp = numberSelectTv.getPaint();
    TextPaint tpName = selectNameTv.getPaint();

    if (bundle.isSelected()) {
      selectBrandLl.setBackgroundColor(Color.parseColor("#FFFFFF"));

      selectNameTv.setVisibility(View.VISIBLE);

      unselectNameTv.setVisibility(View.GONE);
      numberSelectTv.setVisibility(View.VISIBLE);
      numberUnselectTv.setVisibility(View.GONE);
      // 字体加粗
      tpName.setFakeBoldText(true);
      tp.setFakeBoldText(true);
    } else {
      selectBrandLl.setBackgroundColor(Color.parseColor("#F2F5F7"));

      selectNameTv.setVisibility(View.GONE);
      unselectNameTv.setVisibility(View.VISIBLE);

      numberSelectTv.setVisibility(View.GONE);
      numberUnselectTv.setVisibility(View.VISIBLE);
    }
  }
}
