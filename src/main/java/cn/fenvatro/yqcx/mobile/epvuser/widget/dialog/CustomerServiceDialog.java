/*
 * Bottom-sheet DialogFragment listing three customer-service phone numbers; tapping one opens the
 * phone dialer with that number filled in, and cancel dismisses. The list comes from the
 * two-argument constructor. The no-argument constructor, which the framework uses when it
 * recreates a fragment, gives an empty list. In that case the rows keep their layout text and
 * every tap except cancel is ignored. onCreateView sets gravity, background, title feature and
 * animation before inflating, and onResume sets the window size once the dialog window exists.
 */
package cn.fenvatro.yqcx.mobile.epvuser.widget.dialog;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.model.MobileBean;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class CustomerServiceDialog extends DialogFragment implements View.OnClickListener {

    private Context context;
    private List<MobileBean> mobileBeanList;

    /**
     * Read in onCreateView, so setOnTouchOutside has to be called before the fragment's view is
     * created.
     */
    private boolean onTouchOutside = false;

    public CustomerServiceDialog() {
        this.mobileBeanList = new ArrayList<>();
    }

    public CustomerServiceDialog(Context context, List<MobileBean> list) {
        this.context = context;
        this.mobileBeanList = list;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The attached host replaces any context given to the constructor, and that context starts
        // the dialer.
        this.context = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // Full screen width, height sized to the sheet's content.
        lp.width = ActionBar.LayoutParams.MATCH_PARENT;
        lp.height = ActionBar.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(lp);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        // requestWindowFeature must come before content is set on the dialog, which DialogFragment
        // does only after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(onTouchOutside);
        getDialog().getWindow().setWindowAnimations(R.style.dialogWindowAnim); // 添加动画
        View rootView = inflater.inflate(R.layout.dialog_epvuser_customer_service, null);
        initView(rootView);
        return rootView;

    }

    @Override
    public void onClick(View view) {
        // With no numbers loaded, only the cancel button acts.
        if (mobileBeanList.isEmpty() && view.getId() != R.id.text_dialog_photo_cancel) {
            return;
        }
        switch (view.getId()){
            // Rows map to fixed list positions: this row index 0, the second row 1, the non-local
            // row 2. ACTION_DIAL only opens the dialer with, for a mobile of 12345, the URI
            // tel:12345, without placing the call.
            case R.id.text_dialog_phone_local:
                Intent intent1 = new Intent(Intent.ACTION_DIAL);
                Uri data1 = Uri.parse("tel:" + mobileBeanList.get(0).getMobile());
                intent1.setData(data1);
                context.startActivity(intent1);
                break;
            case R.id.text_dialog_phone_local_second:
                Intent intent11 = new Intent(Intent.ACTION_DIAL);
                Uri data11 = Uri.parse("tel:" + mobileBeanList.get(1).getMobile());
                intent11.setData(data11);
                context.startActivity(intent11);
                break;
            case R.id.text_dialog_phone_nonlocal:
                Intent intent2 = new Intent(Intent.ACTION_DIAL);
                Uri data2 = Uri.parse("tel:" + mobileBeanList.get(2).getMobile());
                intent2.setData(data2);
                context.startActivity(intent2);
                break;
            case R.id.text_dialog_photo_cancel:
                dismiss();
                break;
                default:
                    break;
        }

    }

    private void initView(View rootView) {
        TextView localPho = rootView.findViewById(R.id.text_dialog_phone_local);
        TextView localPhoSecond = rootView.findViewById(R.id.text_dialog_phone_local_second);
        TextView nonLocalPho = rootView.findViewById(R.id.text_dialog_phone_nonlocal);
        TextView cancel = rootView.findViewById(R.id.text_dialog_photo_cancel);
        // Each row reads "label: number"; for a label Hotline and mobile 400 the pattern gives
        // "Hotline: 400".
        if(mobileBeanList.size() > 0){
            localPho.setText(MessageFormat.format("{0}: {1}",mobileBeanList.get(0).getLabel(),mobileBeanList.get(0).getMobile()));
            localPhoSecond.setText(MessageFormat.format("{0}: {1}",mobileBeanList.get(1).getLabel(),mobileBeanList.get(1).getMobile()));
            nonLocalPho.setText(MessageFormat.format("{0}: {1}",mobileBeanList.get(2).getLabel(),mobileBeanList.get(2).getMobile()));
        }

        // Listeners are attached even for an empty list; onClick does the filtering.
        localPho.setOnClickListener(this);
        localPhoSecond.setOnClickListener(this);
        nonLocalPho.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    /**
     * 设置外框是否可以触摸
     */
    public CustomerServiceDialog setOnTouchOutside(boolean onTouchOutside) {
        this.onTouchOutside = onTouchOutside;
        return this;
    }
}
