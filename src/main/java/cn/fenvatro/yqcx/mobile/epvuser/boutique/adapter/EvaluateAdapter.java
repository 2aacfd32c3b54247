/*
 * Lists evaluation items, each with a name, a star rating bar and a text tip for the current
 * score. The rating is read from and written back to the bean, so the list data holds what the
 * user chose.
 */
package cn.fenvatro.yqcx.mobile.epvuser.boutique.adapter;

import android.widget.TextView;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.model.EvaluateBean;
import cn.fenvatro.yqcx.mobile.epvuser.widget.rating.BaseRatingBar;
import cn.fenvatro.yqcx.mobile.epvuser.widget.rating.ScaleRatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qiniu.android.utils.StringUtils;

import java.util.List;

/**
 * 评价adapter
 */
public class EvaluateAdapter extends BaseQuickAdapter<EvaluateBean, BaseViewHolder> {

    public EvaluateAdapter(int layoutResId, List<EvaluateBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateBean item) {

        helper.setText(R.id.text_evaName, item.getEvaluateName());
        ScaleRatingBar ratingBar = helper.getView(R.id.rb_evaluate_service_attitude);

        ratingBar.setClickable(item.isClickable());
        ratingBar.setScrollable(item.isClickable());
        // A null or empty level falls back to 5; a non-numeric level makes Float.parseFloat throw.
        if (!StringUtils.isNullOrEmpty(item.getEvaluateLevel())) {
            setRatingBarTips(helper.getView(R.id.text_evaluate_service_attitude), Float.parseFloat(item.getEvaluateLevel()));
        } else {
            setRatingBarTips(helper.getView(R.id.text_evaluate_service_attitude), 5);
        }
        ratingBar.setRating(StringUtils.isNullOrEmpty(item.getEvaluateLevel()) ? 5 : Float.parseFloat(item.getEvaluateLevel()));
        ratingBar.setOnRatingChangeListener((BaseRatingBar ratingBar1, float rating, boolean formUser) -> {
            // The rating is truncated before storing, so 3.5 is saved as 3, while the tip uses the
            // untruncated value.
            item.setEvaluateLevel((int) rating + "");
            setRatingBarTips(helper.getView(R.id.text_evaluate_service_attitude), rating);
        });
    }

    private void setRatingBarTips(TextView textView, float rating) {
        // Only 5 or more and the exact values 4, 3 and 2 get their own text; anything else, such
        // as 4.5 or 1, lands in the last branch.
        if (rating >= 5) {
            textView.setText(R.string.epvuser_boutique_evluate_very_good);
        } else if (rating == 4) {
            textView.setText(R.string.epvuser_boutique_evluate_good);
        } else if (rating == 3) {
            textView.setText("一般");
        } else if (rating == 2) {
            textView.setText("差");
        } else {
            textView.setText("非常差");
        }
    }
}
