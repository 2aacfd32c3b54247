/*
 * Dialog with the given theme whose layout is set at construction and which ignores taps outside
 * it.
 */
package cn.fenvatro.yqcx.mobile.epvuser.widget.dialog;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog{
    public BaseDialog(Context context, int themeResId,int layoutID) {
        super(context, themeResId);
        setContentView(layoutID);
        setCanceledOnTouchOutside(false);
    }
}
