/*
 * Binds discount-coupon rows: each row shows the coupon's amount, name and deadline, and the
 * adapter-wide type chosen at construction picks the row style. The type applies to every row
 * alike, so one adapter instance shows a single coupon state.
 */
package cn.fenvatro.yqcx.mobile.epvuser.usercenter.adapter;

import android.widget.TextView;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.model.BoutiqueDiscountCouponBean;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BoutiqueDiscountCouponAdapter extends BaseQuickAdapter<BoutiqueDiscountCouponBean, BaseViewHolder> {

    /**
     * Style mode shared by all rows; only 1, 2 and 4 have a branch in convert, and any other value
     * leaves the style untouched.
     */
    private int type;

    public BoutiqueDiscountCouponAdapter(int layoutResId, int type, List<BoutiqueDiscountCouponBean> data) {
        super(layoutResId, data);
        this.type = type;
    }

    /**
     * The price is bolded through Utils after its text is set; the deadline text gets a fixed
     * "使用期限" prefix.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, BoutiqueDiscountCouponBean bean) {
        baseViewHolder.setText(R.id.text_price, bean.getAmount());
        baseViewHolder.setText(R.id.text_content, bean.getBoutiqueCouponName());
        baseViewHolder.setText(R.id.text_deadline, "使用期限" + bean.getDeadLine());

        Utils.setTextBold((TextView) baseViewHolder.getView(R.id.text_price), true);

        // 1: unused, 2: used, 4: selectable
        switch (type) {
            case 1:
                baseViewHolder.setBackgroundRes(R.id.layout_coupon, R.drawable.ic_discount_coupon_bg_unused);
                break;
            case 2:
                baseViewHolder.setBackgroundRes(R.id.layout_coupon, R.drawable.ic_discount_coupon_bg_used);
                break;
            // In selectable mode the background is left as is, and the check image is shown only
            // for rows whose bean reports isSelect(); otherwise setGone(..., false) hides it as
            // GONE.
            case 4:
                if (bean.isSelect()) {
                    baseViewHolder.setVisible(R.id.image_select, true);
                } else {
                    baseViewHolder.setGone(R.id.image_select, false);
                }
                break;
        }

    }
}
