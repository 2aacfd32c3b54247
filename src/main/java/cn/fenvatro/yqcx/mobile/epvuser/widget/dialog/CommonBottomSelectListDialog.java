/*
 * Bottom-anchored dialog with a title, a list view and cancel/confirm buttons; the caller fills
 * the list itself through getView. The constructors only store the title and the optional height
 * and side margins, and onCreate applies them once the layout is inflated. So getView returns the
 * list, and showLine acts, only after the dialog has been created, normally by show. Cancel
 * dismisses the dialog, while confirm only calls the registered listener and leaves the dialog
 * open.
 */
package cn.fenvatro.yqcx.mobile.epvuser.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;

public class CommonBottomSelectListDialog extends Dialog {

    private Context mContext;
    private String title;
    private TextView line;
    private RecyclerView mRecyclerView;
    private  OnclickListener onclickListener;

    public CommonBottomSelectListDialog(@NonNull Context context, String title) {
        super(context);
        mContext = context;
        this.title = title;
    }

    /**
     * -1 means "not given"; onCreate keeps the window's default height unless one of the longer
     * constructors passed another value.
     */
    private int height = -1;

    public CommonBottomSelectListDialog(@NonNull Context context, String title, int height) {
        super(context);
        mContext = context;
        this.title = title;
        this.height = height;

    }

    /**
     * Side margins for the list, passed to setMargins as pixels; onCreate checks only marginLeft
     * against -1, so the five-argument constructor applies both.
     */
    private int marginLeft = -1;
    private int marginRight = -1;

    public CommonBottomSelectListDialog(@NonNull Context context, String title, int height, int leftMargin, int rightMargin) {
        super(context);
        mContext = context;
        this.title = title;
        this.height = height;
        this.marginLeft = leftMargin;
        this.marginRight = rightMargin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundColor(Color.WHITE);
        window.setBackgroundDrawable(mContext.getResources().getDrawable(R.color.white));
        // Bottom gravity together with the MATCH_PARENT width set below pins the dialog to the
        // bottom edge across the full screen width.
        window.setGravity(Gravity.BOTTOM);
        setContentView(R.layout.dialog_epvuser_common_select_list_dialog);
        ((Activity) mContext).getWindowManager();
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // A caller-supplied height replaces the window height; otherwise the window's own height
        // stays.
        if (height != -1) {
            attr.height = height;
        }
        getWindow().setAttributes(attr);
        TextView textCancel = findViewById(R.id.text_dialog_cancel);
        line = findViewById(R.id.line);
        TextView textConfirm = findViewById(R.id.text_dialog_confrim);
        TextView textTitle = findViewById(R.id.text_title);
        textTitle.setText(title);
        Utils.setTextBold(textTitle, true);
        mRecyclerView = findViewById(R.id.recyclerview);
        // The new LinearLayout params replace the list's layout-file params, also setting width
        // and height to MATCH_PARENT (-1) besides the margins.
        if (marginLeft != -1) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
            layoutParams.setMargins(marginLeft, 0, marginRight, 0);
            mRecyclerView.setLayoutParams(layoutParams);
        }
        textCancel.setOnClickListener(view -> dismiss());
        // Confirm does not dismiss; the listener given to setOnclickListener decides what happens
        // next.
        textConfirm.setOnClickListener(view -> {
            onclickListener.click();
        });
    }

    public RecyclerView getView() {
        return mRecyclerView;
    }

    /**
     * The divider is found in onCreate, so a call before the dialog is created does nothing and
     * the layout's own visibility stays.
     */
    public void showLine(boolean showLine) {
        if (line != null) {
            line.setVisibility(showLine ? View.VISIBLE : View.GONE);
        }
    }

    public void setOnclickListener(CommonBottomSelectListDialog.OnclickListener click) {
        onclickListener = click;
    }

    public interface OnclickListener {
        void click();
    }
}
