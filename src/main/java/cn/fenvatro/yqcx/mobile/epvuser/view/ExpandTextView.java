package cn.fenvatro.yqcx.mobile.epvuser.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可展开/收起的文本。
 * Folded, the text shows at most the collapsed line count (the last maxLines set below
 * Integer.MAX_VALUE, 2 by default); expanded, it shows every line. A tap on text longer than the
 * collapsed lines toggles the state and reports the new state to the ExpandStatusListener before
 * the click listener runs. setExpand changes the state without reporting it. New text starts
 * folded.
 */
public class ExpandTextView extends AppCompatTextView {

    public interface ExpandStatusListener {
        void onExpandStatusChanged(boolean isExpand);
    }

    private boolean isExpand;
    private int collapsedLines = 2;
    private ExpandStatusListener expandStatusListener;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setMaxLines(collapsedLines);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        boolean changed = !String.valueOf(text).equals(String.valueOf(getText()));
        super.setText(text, type);
        // The fields are not yet set while the TextView constructor calls setText.
        if (changed && collapsedLines > 0) {
            isExpand = false;
            super.setMaxLines(collapsedLines);
        }
    }

    @Override
    public void setMaxLines(int maxLines) {
        if (maxLines != Integer.MAX_VALUE) {
            collapsedLines = maxLines;
        }
        super.setMaxLines(maxLines);
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
        super.setMaxLines(expand ? Integer.MAX_VALUE : collapsedLines);
    }

    public void setExpandStatusListener(ExpandStatusListener expandStatusListener) {
        this.expandStatusListener = expandStatusListener;
    }

    @Override
    public boolean performClick() {
        if (getLineCount() > collapsedLines) {
            setExpand(!isExpand);
            if (expandStatusListener != null) {
                expandStatusListener.onExpandStatusChanged(isExpand);
            }
        }
        return super.performClick();
    }
}
