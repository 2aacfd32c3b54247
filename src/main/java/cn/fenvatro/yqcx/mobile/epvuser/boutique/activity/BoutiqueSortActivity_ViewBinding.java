/*
 * Binds BoutiqueSortActivity's views and clicks. The constructor searches the given root for the
 * title bar, three sort buttons, brand and model lists, price texts and RangeSeekBar, reset and
 * confirm buttons, the filter layouts and the tag views, and writes each into an activity field.
 * Seven of these views get a debouncing listener that forwards to the activity's
 * onViewClicked(View), and they are also kept here for later. unbind() sets every activity field
 * it wrote to null and detaches those seven listeners. All lookups are required, so the layout
 * must contain each id, and unbind() may run only once.
 */
package cn.fenvatro.yqcx.mobile.epvuser.boutique.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.widget.seekbar.RangeSeekBar;

import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 精品购列表筛选UI绑定类
 */
public class BoutiqueSortActivity_ViewBinding implements Unbinder {
    /**
     * The activity receiving the views. unbind() sets it to null and treats null as already
     * unbound.
     */
    private BoutiqueSortActivity target;

    /**
     * Views with click listeners, remembered for unbind(). unbind() sets the matching activity
     * fields to null before it clears the listeners, so these copies are still needed at that
     * point.
     */
    private View view2131296720;
    private View view2131296392;
    private View view2131296390;
    private View view2131296391;
    private View view2131296419;
    private View view2131296400;
    private View view2131296859;

    /**
     * Searches the window's decor view, so the activity's layout must already be set when this
     * runs, or the required lookups throw.
     */
    public BoutiqueSortActivity_ViewBinding(BoutiqueSortActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Here the parameter named view is the root being searched, and the local named source holds
     * each found view in turn.
     */
    public BoutiqueSortActivity_ViewBinding(final BoutiqueSortActivity target, View view) {
        this.target = target;

        View source;
        // topView is bound as a plain View with no cast, so any view type under that id is
        // accepted.
        target.topView = Utils.findRequiredView(view, R.id.top_view, "field 'topView'");
        source = Utils.findRequiredView(view, R.id.image_title_bar_back, "field 'imageTitleBarBack' and method 'onViewClicked'");
        target.imageTitleBarBack = Utils.castView(source, R.id.image_title_bar_back, "field 'imageTitleBarBack'", ImageView.class);
        view2131296720 = source;
        // Debouncing drops a click that comes too soon after another, so a quick double tap runs
        // onViewClicked only once.
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.textTitleBarName = Utils.findRequiredViewAsType(view, R.id.text_title_bar_name, "field 'textTitleBarName'", TextView.class);
        // The three sort buttons (sales, comprehensive, new) share onViewClicked with all other
        // clickable views, so the activity must branch on the view id to know which sort was
        // chosen.
        source = Utils.findRequiredView(view, R.id.btn_boutique_sort_sales, "field 'btnBoutiqueSortSales' and method 'onViewClicked'");
        target.btnBoutiqueSortSales = Utils.castView(source, R.id.btn_boutique_sort_sales, "field 'btnBoutiqueSortSales'", Button.class);
        view2131296392 = source;
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        source = Utils.findRequiredView(view, R.id.btn_boutique_sort_comprehensive, "field 'btnBoutiqueSortComprehensive' and method 'onViewClicked'");
        target.btnBoutiqueSortComprehensive = Utils.castView(source, R.id.btn_boutique_sort_comprehensive, "field 'btnBoutiqueSortComprehensive'", Button.class);
        view2131296390 = source;
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        source = Utils.findRequiredView(view, R.id.btn_boutique_sort_new, "field 'btnBoutiqueSortNew' and method 'onViewClicked'");
        target.btnBoutiqueSortNew = Utils.castView(source, R.id.btn_boutique_sort_new, "field 'btnBoutiqueSortNew'", Button.class);
        view2131296391 = source;
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Fields without click handlers are found and cast in one call by findRequiredViewAsType.
        target.rvBoutiqueSortBrand = Utils.findRequiredViewAsType(view, R.id.rv_boutique_sort_brand, "field 'rvBoutiqueSortBrand'", RecyclerView.class);
        target.rvBoutiqueSortModel = Utils.findRequiredViewAsType(view, R.id.rv_boutique_sort_model, "field 'rvBoutiqueSortModel'", RecyclerView.class);
        // Id names and field names differ here: tvBoutiqueSortModelEmpty is a TextView under
        // rv_boutique_sort_model_empty, and textType is bound to text_boutique_can_select_more, so
        // renaming either side must keep the pair in step.
        target.tvBoutiqueSortModelEmpty = Utils.findRequiredViewAsType(view, R.id.rv_boutique_sort_model_empty, "field 'tvBoutiqueSortModelEmpty'", TextView.class);
        target.textFilterPriceRange = Utils.findRequiredViewAsType(view, R.id.text_filter_price_range, "field 'textFilterPriceRange'", TextView.class);
        target.textType = Utils.findRequiredViewAsType(view, R.id.text_boutique_can_select_more, "field 'textType'", TextView.class);
        target.textPriceRange = Utils.findRequiredViewAsType(view, R.id.text_filter_price, "field 'textPriceRange'", TextView.class);
        // RangeSeekBar is the project's own widget, so the view under sb_range_price must be that
        // class or a subclass, or the cast throws.
        target.sbRangePrice = Utils.findRequiredViewAsType(view, R.id.sb_range_price, "field 'sbRangePrice'", RangeSeekBar.class);
        source = Utils.findRequiredView(view, R.id.btn_reset, "field 'btnReset' and method 'onViewClicked'");
        target.btnReset = Utils.castView(source, R.id.btn_reset, "field 'btnReset'", Button.class);
        view2131296419 = source;
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        source = Utils.findRequiredView(view, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        view2131296400 = source;
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The ll_filter layout is both a field and a click target, so taps on the layout itself
        // also reach onViewClicked.
        source = Utils.findRequiredView(view, R.id.ll_filter, "field 'llFilter' and method 'onViewClicked'");
        target.llFilter = Utils.castView(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
        view2131296859 = source;
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llFilterContent = Utils.findRequiredViewAsType(view, R.id.ll_filter_content, "field 'llFilterContent'", LinearLayout.class);
        // filterSortLayout is a TagFlowLayout from the flowlayout library, and the view declared
        // in the layout must match that type, or the cast fails.
        target.filterSortLayout = Utils.findRequiredViewAsType(view, R.id.filter_sort_layout, "field 'filterSortLayout'", TagFlowLayout.class);
        target.tagLayout = Utils.findRequiredViewAsType(view, R.id.ll_tag_layout, "field 'tagLayout'", LinearLayout.class);
        target.mFlowLayout = Utils.findRequiredViewAsType(view, R.id.rv_tag_layout, "field 'mFlowLayout'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Reads target and clears it first, so a second unbind() throws IllegalStateException
        // instead of running again.
        BoutiqueSortActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor wrote is set to null, so the activity keeps no view
        // references after unbinding.
        target.topView = null;
        target.imageTitleBarBack = null;
        target.textTitleBarName = null;
        target.btnBoutiqueSortSales = null;
        target.btnBoutiqueSortComprehensive = null;
        target.btnBoutiqueSortNew = null;
        target.rvBoutiqueSortBrand = null;
        target.rvBoutiqueSortModel = null;
        target.tvBoutiqueSortModelEmpty = null;
        target.textFilterPriceRange = null;
        target.textType = null;
        target.textPriceRange = null;
        target.sbRangePrice = null;
        target.btnReset = null;
        target.btnConfirm = null;
        target.llFilter = null;
        target.llFilterContent = null;
        target.filterSortLayout = null;
        target.tagLayout = null;
        target.mFlowLayout = null;

        // Listeners are cleared through the references held here, because the anonymous listeners
        // hold the activity.
        view2131296720.setOnClickListener(null);
        view2131296720 = null;
        view2131296392.setOnClickListener(null);
        view2131296392 = null;
        view2131296390.setOnClickListener(null);
        view2131296390 = null;
        view2131296391.setOnClickListener(null);
        view2131296391 = null;
        view2131296419.setOnClickListener(null);
        view2131296419 = null;
        view2131296400.setOnClickListener(null);
        view2131296400 = null;
        view2131296859.setOnClickListener(null);
        view2131296859 = null;
    }
}
