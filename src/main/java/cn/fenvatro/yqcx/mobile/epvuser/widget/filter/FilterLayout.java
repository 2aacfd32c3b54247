package cn.fenvatro.yqcx.mobile.epvuser.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.widget.LineBreakLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 筛选布局。
 * Shows each FilterGrop as its name followed by wrapping chips, one per FilterBean. A group with
 * filterType 1 allows one chosen chip; any other filterType allows several. Every tap reports the
 * chosen beans per group key to the OnFilterChangeListener.
 */
public class FilterLayout extends LinearLayout {

    public interface OnFilterChangeListener {
        /**
         * @param selected chosen beans keyed by FilterGrop.key, in group order
         */
        void onFilterChange(Map<String, List<FilterBean>> selected);
    }

    private List<FilterGrop> groups = new ArrayList<>();
    /**
     * Chosen beans per group, in the same order as groups.
     */
    private final List<List<FilterBean>> selectedBeans = new ArrayList<>();
    /**
     * Chip views per group, index-aligned with each group's filters.
     */
    private final List<List<TextView>> chips = new ArrayList<>();
    private OnFilterChangeListener onFilterChangeListener;

    public FilterLayout(Context context) {
        this(context, null);
    }

    public FilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setFilterData(List<FilterGrop> groups) {
        this.groups = groups == null ? new ArrayList<>() : groups;
        removeAllViews();
        selectedBeans.clear();
        chips.clear();
        for (int g = 0; g < this.groups.size(); g++) {
            FilterGrop group = this.groups.get(g);
            TextView textGropName = new TextView(getContext());
            textGropName.setText(group.gropName);
            textGropName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textGropName.setTextColor(ContextCompat.getColor(getContext(), R.color.ts_main));
            LayoutParams nameParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            nameParams.topMargin = dp2px(12);
            addView(textGropName, nameParams);

            LineBreakLayout lblFilters = new LineBreakLayout(getContext());
            List<TextView> groupChips = new ArrayList<>();
            if (group.filters != null) {
                for (FilterBean bean : group.filters) {
                    TextView chip = createChip(bean.modelColorName);
                    final int groupIndex = g;
                    chip.setOnClickListener(v -> onChipClick(groupIndex, bean));
                    lblFilters.addView(chip);
                    groupChips.add(chip);
                }
            }
            LayoutParams chipsParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            chipsParams.topMargin = dp2px(10);
            addView(lblFilters, chipsParams);

            selectedBeans.add(new ArrayList<>());
            chips.add(groupChips);
        }
        refreshChips();
    }

    /**
     * 重置：清除所有选择
     */
    public void reset() {
        for (List<FilterBean> beans : selectedBeans) {
            beans.clear();
        }
        refreshChips();
    }

    /**
     * @return every chosen bean, group by group
     */
    public List<FilterBean> result() {
        List<FilterBean> result = new ArrayList<>();
        for (List<FilterBean> beans : selectedBeans) {
            result.addAll(beans);
        }
        return result;
    }

    public void setOnFilterChangeListener(OnFilterChangeListener onFilterChangeListener) {
        this.onFilterChangeListener = onFilterChangeListener;
    }

    private void onChipClick(int groupIndex, FilterBean bean) {
        List<FilterBean> beans = selectedBeans.get(groupIndex);
        if (beans.contains(bean)) {
            beans.remove(bean);
        } else {
            if (groups.get(groupIndex).filterType == 1) {
                beans.clear();
            }
            beans.add(bean);
        }
        refreshChips();
        if (onFilterChangeListener != null) {
            Map<String, List<FilterBean>> selected = new LinkedHashMap<>();
            for (int g = 0; g < groups.size(); g++) {
                selected.put(groups.get(g).key, new ArrayList<>(selectedBeans.get(g)));
            }
            onFilterChangeListener.onFilterChange(selected);
        }
    }

    private void refreshChips() {
        for (int g = 0; g < chips.size(); g++) {
            List<FilterBean> filters = groups.get(g).filters;
            for (int i = 0; i < chips.get(g).size(); i++) {
                boolean selected = selectedBeans.get(g).contains(filters.get(i));
                TextView chip = chips.get(g).get(i);
                chip.setBackgroundResource(selected ? R.drawable.bg_boder_corner2_blue
                        : R.drawable.bg_boder_corner2_baby_blue_whitebg);
                chip.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.master : R.color.ts_second));
            }
        }
    }

    private TextView createChip(String text) {
        TextView chip = new TextView(getContext());
        chip.setText(text);
        chip.setGravity(Gravity.CENTER);
        chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        chip.setMinWidth(dp2px(70));
        chip.setPadding(dp2px(12), dp2px(6), dp2px(12), dp2px(6));
        return chip;
    }

    private int dp2px(float dpVal) {
        return (int) (dpVal * getResources().getDisplayMetrics().density + 0.5f);
    }
}
