package cn.fenvatro.yqcx.mobile.epvuser.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.SelectColorBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动换行的标签布局。
 * Children are laid out left to right and wrap to a new row when the width runs out. With
 * setLablesCustom it shows one label per color: labels in the selectable list can be tapped,
 * labels in the selected list are drawn selected, and all others are shown dimmed. Labels are
 * matched by color code, since callers build new bean instances for each list.
 */
public class LineBreakLayout extends ViewGroup {

    private final int horizontalSpacing;
    private final int verticalSpacing;

    private List<SelectColorBean> selectLables = new ArrayList<>();
    private List<SelectColorBean> selectedLables = new ArrayList<>();
    private List<SelectColorBean> lables = new ArrayList<>();
    private boolean isSingle;
    private int selectedBgRes;
    private int normalBgRes;
    private int selectedColorRes;
    private int normalColorRes;

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        /**
         * Called after a tap has changed the selection; read it with getSelectedLables().
         */
        void onItemClick();
    }

    public LineBreakLayout(Context context) {
        this(context, null);
    }

    public LineBreakLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        horizontalSpacing = (int) (10 * density + 0.5f);
        verticalSpacing = (int) (10 * density + 0.5f);
    }

    /**
     * 设置标签
     *
     * @param lables        every label to show, in order
     * @param isSingle      true allows at most one selected label
     * @param layoutId      label layout, whose root must be a TextView
     * @param selectedBgRes background of a selected label
     * @param normalBgRes   background of an unselected label
     * @param selectedColorRes text color of a selected label
     * @param normalColorRes   text color of an unselected label
     */
    public void setLablesCustom(List<SelectColorBean> lables, boolean isSingle, int layoutId,
                                int selectedBgRes, int normalBgRes, int selectedColorRes, int normalColorRes) {
        this.lables = lables == null ? new ArrayList<>() : lables;
        this.isSingle = isSingle;
        this.selectedBgRes = selectedBgRes;
        this.normalBgRes = normalBgRes;
        this.selectedColorRes = selectedColorRes;
        this.normalColorRes = normalColorRes;
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (SelectColorBean bean : this.lables) {
            TextView textLable = (TextView) inflater.inflate(layoutId, this, false);
            textLable.setText(bean.getColorName());
            textLable.setOnClickListener(v -> onLableClick(bean));
            addView(textLable);
        }
        refreshLables();
    }

    /**
     * 可选择的标签
     */
    public void setSelectLables(List<SelectColorBean> selectLables) {
        this.selectLables = selectLables == null ? new ArrayList<>() : selectLables;
        refreshLables();
    }

    /**
     * 已选中的标签
     */
    public void setSelectedLables(List<SelectColorBean> selectedLables) {
        this.selectedLables = selectedLables == null ? new ArrayList<>() : new ArrayList<>(selectedLables);
        refreshLables();
    }

    public List<SelectColorBean> getSelectedLables() {
        return selectedLables;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void onLableClick(SelectColorBean bean) {
        // Tapping a selected label clears it; tapping another selects it (replacing the old one in
        // single mode).
        SelectColorBean selected = find(selectedLables, bean);
        if (selected != null) {
            selectedLables.remove(selected);
        } else {
            if (isSingle) {
                selectedLables.clear();
            }
            selectedLables.add(bean);
        }
        refreshLables();
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick();
        }
    }

    private void refreshLables() {
        for (int i = 0; i < getChildCount() && i < lables.size(); i++) {
            TextView textLable = (TextView) getChildAt(i);
            SelectColorBean bean = lables.get(i);
            boolean selected = find(selectedLables, bean) != null;
            boolean selectable = selected || find(selectLables, bean) != null;
            textLable.setBackgroundResource(selected ? selectedBgRes : normalBgRes);
            textLable.setTextColor(ContextCompat.getColor(getContext(), selected ? selectedColorRes : normalColorRes));
            textLable.setEnabled(selectable);
            textLable.setAlpha(selectable ? 1f : 0.4f);
        }
    }

    private SelectColorBean find(List<SelectColorBean> list, SelectColorBean bean) {
        for (SelectColorBean item : list) {
            if (TextUtils.equals(item.getColorCode(), bean.getColorCode())) {
                return item;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (lineWidth > 0 && lineWidth + horizontalSpacing + childWidth > maxWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight + verticalSpacing;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += (lineWidth > 0 ? horizontalSpacing : 0) + childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;

        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(usedWidth + getPaddingLeft() + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + childHeight);
            x += childWidth + horizontalSpacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}
