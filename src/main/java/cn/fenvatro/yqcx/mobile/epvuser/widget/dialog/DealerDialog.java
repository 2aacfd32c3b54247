/*
 * Bottom-sheet DialogFragment that lets the user pick one dealer location from a list and hands
 * the pick to a confirm listener. The constructor stores the list and title, and onCreateView
 * configures the window and inflates the layout. initView then binds the title and buttons and
 * builds the list with DealerListAdapter over a copy of the stored list. A row tap marks that row
 * checked in the adapter and records its bean in dealerLocationListBean, which confirm passes on.
 * If no row was accepted, confirm passes null.
 */
package cn.fenvatro.yqcx.mobile.epvuser.widget.dialog;

import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.adpter.DealerListAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.ConfirmOrderBean;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class DealerDialog extends DialogFragment implements View.OnClickListener {
    private Context context;

    public DealerDialog() {
        // Empty list and null title, the form the framework calls when it recreates the fragment.
        this(new ArrayList<>(), null);
    }

    public DealerDialog(List<ConfirmOrderBean.DealerLocationListBean> dealerLocationListBean, String title) {
        this.dealerLocationList = dealerLocationListBean;
        this.title = title;
    }

    private boolean onTouchOutside = false;

    private TextView textTitle;
    private List<ConfirmOrderBean.DealerLocationListBean> dealerLocationList;
    /**
     * Current pick; null until the first accepted row tap, replaced by each later one.
     */
    private ConfirmOrderBean.DealerLocationListBean dealerLocationListBean;
    private RecyclerView rvDealer;
    private String title;
    private DealerListAdapter dealerListAdapter;

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    private OnConfirmClickListener onConfirmClickListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = ActionBar.LayoutParams.MATCH_PARENT;
        lp.height = ActionBar.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(lp);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Uses onTouchOutside, so setOnTouchOutside must run before the view is created.
        getDialog().setCanceledOnTouchOutside(onTouchOutside);
        View rootView = inflater.inflate(R.layout.dialog_epvuser_widget_dealer, null);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_dialog_cancel:
                dismiss();
                break;
            // Without a listener the tap does nothing and the sheet stays; with one, the pick,
            // possibly null, goes out and then the sheet closes.
            case R.id.text_dialog_confrim:
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.confirm(dealerLocationListBean);
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    private void initView(@NonNull View rootView) {
        // localPho holds the cancel button and localPhoSecond the confirm button; both route to
        // onClick.
        TextView localPho = rootView.findViewById(R.id.text_dialog_cancel);
        TextView localPhoSecond = rootView.findViewById(R.id.text_dialog_confrim);
        textTitle = rootView.findViewById(R.id.text_title);
        rvDealer = rootView.findViewById(R.id.rv_dealer);
        textTitle.setText(title);

        localPho.setOnClickListener(this);
        localPhoSecond.setOnClickListener(this);
        initRecyclerView();
    }


    private void initRecyclerView() {
        // The adapter gets its own list, so later changes to the caller's list object do not reach
        // it.
        List<ConfirmOrderBean.DealerLocationListBean> showData = new ArrayList<>();
        showData.clear();
        showData.addAll(dealerLocationList);
        rvDealer.setLayoutManager(new LinearLayoutManager(context));
        dealerListAdapter = new DealerListAdapter(context, showData, title);
        rvDealer.setAdapter(dealerListAdapter);
        dealerListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A row tap counts only when Utils.isFastClick returns true; otherwise neither the
            // check mark nor the recorded pick changes.
            if (Utils.isFastClick()) {
                dealerListAdapter.setCheckedPosition(position);
                // The adapter's items are the dealer beans, so the item at the tapped position is
                // stored as the pick.
                dealerLocationListBean = (ConfirmOrderBean.DealerLocationListBean) adapter.getItem(position);
            }
        });
    }

    /**
     * 设置外框是否可以触摸
     */
    public DealerDialog setOnTouchOutside(boolean onTouchOutside) {
        this.onTouchOutside = onTouchOutside;
        return this;
    }


    /**
     * The argument named position carries the picked bean itself, not an index.
     */
    public interface OnConfirmClickListener {
        public void confirm(ConfirmOrderBean.DealerLocationListBean position);
    }

}
