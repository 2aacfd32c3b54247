package cn.fenvatro.yqcx.mobile.epvuser.utils;

import android.text.InputFilter;
import android.widget.EditText;

import java.util.Arrays;

/**
 * Description: 输入过滤：the filters are added to those already set (e.g. a length limit)
 */
public class InputFilterUtils {

    /**
     * 禁止输入表情：drops emoji and other pictographs (characters outside the basic plane, symbols
     * such as ☀, variation selectors and zero-width joiners) from typed or pasted text.
     */
    public static void setEditTextInhibitInputEmoji(EditText editText) {
        addFilter(editText, (source, start, end, dest, dstart, dend) -> {
            StringBuilder sb = new StringBuilder();
            int i = start;
            while (i < end) {
                int codePoint = Character.codePointAt(source, i);
                if (!isEmoji(codePoint)) {
                    sb.appendCodePoint(codePoint);
                }
                i += Character.charCount(codePoint);
            }
            // null keeps the text (and its spans) as typed.
            return sb.length() == end - start ? null : sb.toString();
        });
    }

    /**
     * 禁止输入空格：drops spaces (including full-width ones) from typed or pasted text.
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        addFilter(editText, (source, start, end, dest, dstart, dend) -> {
            StringBuilder sb = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (!Character.isSpaceChar(c)) {
                    sb.append(c);
                }
            }
            return sb.length() == end - start ? null : sb.toString();
        });
    }

    private static boolean isEmoji(int codePoint) {
        return Character.isSupplementaryCodePoint(codePoint)
                || Character.getType(codePoint) == Character.OTHER_SYMBOL
                || codePoint == 0x200D
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F);
    }

    private static void addFilter(EditText editText, InputFilter filter) {
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }
}
