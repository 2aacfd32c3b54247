package cn.fenvatro.yqcx.mobile.epvuser.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SpUtils;

/**
 * 搜索历史。
 * Shows the saved search keywords (SpUtils.getSearchKeywords, newest first) as tappable chips. A
 * tapped chip (a TextView) is handed to the callback given to setup().
 */
public class SearchHistoryView extends LinearLayout {

    private final TextView textHistoryTitle;
    private final LineBreakLayout lblHistory;
    private View.OnClickListener callback;

    public SearchHistoryView(Context context) {
        this(context, null);
    }

    public SearchHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = dp2px(15);
        setPadding(padding, padding, padding, padding);

        textHistoryTitle = new TextView(context);
        textHistoryTitle.setText("历史搜索");
        textHistoryTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textHistoryTitle.setTextColor(ContextCompat.getColor(context, R.color.ts_main));
        addView(textHistoryTitle);

        lblHistory = new LineBreakLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = dp2px(12);
        addView(lblHistory, params);

        refresh();
    }

    /**
     * @param callback receives the tapped keyword chip
     */
    public void setup(View.OnClickListener callback) {
        this.callback = callback;
        refresh();
    }

    /**
     * Saves the keyword to the history and shows it first. Empty keywords are not saved.
     */
    public void doSearch(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        SpUtils.addSearchKeyword(keyword);
        refresh();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Searches made on other screens are shown when this screen comes back.
        if (visibility == VISIBLE) {
            refresh();
        }
    }

    private void refresh() {
        lblHistory.removeAllViews();
        for (String keyword : SpUtils.getSearchKeywords()) {
            lblHistory.addView(createChip(keyword));
        }
        textHistoryTitle.setVisibility(lblHistory.getChildCount() > 0 ? VISIBLE : GONE);
    }

    private TextView createChip(String keyword) {
        TextView textKeyword = new TextView(getContext());
        textKeyword.setText(keyword);
        textKeyword.setSingleLine(true);
        textKeyword.setEllipsize(TextUtils.TruncateAt.END);
        textKeyword.setMaxWidth(dp2px(200));
        textKeyword.setGravity(Gravity.CENTER);
        textKeyword.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textKeyword.setTextColor(ContextCompat.getColor(getContext(), R.color.ts_second));
        textKeyword.setBackgroundResource(R.drawable.bg_boder_corner2_light_gray);
        textKeyword.setPadding(dp2px(12), dp2px(6), dp2px(12), dp2px(6));
        textKeyword.setOnClickListener(v -> {
            if (callback != null) {
                callback.onClick(v);
            }
        });
        return textKeyword;
    }

    private int dp2px(float dpVal) {
        return (int) (dpVal * getResources().getDisplayMetrics().density + 0.5f);
    }
}
