package cn.fenvatro.yqcx.mobile.epvuser.utils.dialog;

import android.text.style.ClickableSpan;

/**
 * Description: 对话框内容中的高亮可点击文字：characters start (inclusive) to end (exclusive),
 * drawn in color, tapping runs clickableSpan.
 */
public class DialogHighBean {
    private int start;
    private int end;
    private int color;
    private ClickableSpan clickableSpan;

    public DialogHighBean(int start, int end, int color, ClickableSpan clickableSpan) {
        this.start = start;
        this.end = end;
        this.color = color;
        this.clickableSpan = clickableSpan;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public int getColor() {
        return color;
    }

    public ClickableSpan getClickableSpan() {
        return clickableSpan;
    }
}
