/*
 * Shows a recipient's name, phone and address, read from a string map, in a white dialog pinned to
 * the bottom of the screen at full width. The constructor only stores the context and map.
 * onCreate styles the window, inflates the layout and then calls processLogic, which widens the
 * window, fills the text views and wires the back icon to dismiss. The context must be an
 * Activity, because processLogic casts it.
 */
package cn.fenvatro.yqcx.mobile.epvuser.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;

import java.util.Map;

public class BottomShowReceiveAddressDialog extends Dialog {

    /**
     * Used for resources in onCreate and cast to Activity in processLogic, so a non-Activity
     * context fails there with ClassCastException.
     */
    private Context mContext;
    /**
     * Read for the keys "receiveName", "receivePhone" and "address"; a null map throws when
     * processLogic calls size().
     */
    private Map<String, String> mMap;

    public BottomShowReceiveAddressDialog(Context context, Map<String, String> map) {
        super(context);
        this.mContext = context;
        this.mMap = map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Removing the decor view padding lets the white content reach the screen edges instead of
        // floating inside default insets.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundColor(Color.WHITE);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(mContext.getResources().getDrawable(R.color.white));
        setContentView(R.layout.dialog_epvuser_boutique_bottom_show_receive_address);
        setCanceledOnTouchOutside(false);
        // Runs after setContentView because it looks up views in the inflated layout.
        processLogic();
    }

    private void processLogic() {
        Activity activity = (Activity) mContext;
        WindowManager windowManager = activity.getWindowManager();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        //设置宽度
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The width change only takes effect once the edited attributes are written back to the
        // window.
        getWindow().setAttributes(params);
        ImageView backImageView = (ImageView) findViewById(R.id.image_title_bar_back);

        TextView titleTextView = (TextView) findViewById(R.id.text_title_bar_name);
        TextView receiveNameTextView = (TextView) findViewById(R.id.text_receive_name);
        TextView receiveNumTextView = (TextView) findViewById(R.id.text_receive_num);
        TextView receiveAddress = (TextView) findViewById(R.id.text_receive_address);
        // Only the title, name and phone are made bold; the address keeps the layout's style.
        Utils.setTextBold(titleTextView, true);
        Utils.setTextBold(receiveNameTextView, true);
        Utils.setTextBold(receiveNumTextView, true);

        // An empty map leaves the layout's default texts in place; a map holding only some of the
        // keys still sets all three views, using null for the missing ones.
        if (mMap.size() > 0) {
            receiveNameTextView.setText(mMap.get("receiveName"));
            receiveNumTextView.setText(mMap.get("receivePhone"));
            receiveAddress.setText(mMap.get("address"));
        }

        //关闭弹框
        backImageView.setOnClickListener(v -> dismiss());
    }
}
