/*
 * Renders boutique order lines in a RecyclerView, one row per BoutiqueDetailListBean, and turns
 * each line's status fields into a status badge, an install panel or a time row. A line that
 * carries a non-empty child list is drawn as a foldable bag header. That header's nested
 * RecyclerView uses a fresh instance of this same adapter over the children, so nesting follows
 * the data. Every click handler reads mOnClickListener when the click happens, and the same
 * listener is handed to each nested adapter when its parent row binds. Fold state is kept on the
 * bean itself, so it survives row recycling and rebinding.
 */
package cn.fenvatro.yqcx.mobile.epvuser.myorder.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.glide.GlideUtils;
import cn.fenvatro.yqcx.mobile.epvuser.myorder.model.BoutiqueDetailBean;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Uses a single row layout for both bag headers and plain lines; convert decides which parts of it
 * are visible.
 */
public class BoutiqueOrderDetailAdapter extends BaseQuickAdapter<BoutiqueDetailBean.BoutiqueDetailListBean, BaseViewHolder> {
    /**
     * Receiver for all row callbacks; null until setOnClickListener is called, and copied into
     * child adapters at bind time.
     */
    private OnClickListener mOnClickListener;
    private Context mContext;

    /**
     * The Context is kept for inflating the empty view, building child layout managers and loading
     * images through Glide.
     */
    public BoutiqueOrderDetailAdapter(Context mContext, List<BoutiqueDetailBean.BoutiqueDetailListBean> data) {
        super(R.layout.item_boutique_order_detail, data);
        this.mContext = mContext;

    }

    @Override
    protected void convert(BaseViewHolder helper, BoutiqueDetailBean.BoutiqueDetailListBean item) {
        // Status badge clicks go to onStatusClickListener with this row's bean; the handler is
        // replaced on every bind so a recycled holder reports the bean it now shows.
        helper.getView(R.id.text_status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onStatusClickListener(item);
            }
        });
        // A non-null list with at least one child marks this line as a bag; a null or empty list
        // falls through to the single-line branch below.
        if (item.getBoutiqueDetailChildList() != null && item.getBoutiqueDetailChildList().size() > 0) {
            helper.setVisible(R.id.layout_gift_bag_content, true);
            // isFold false means expanded: the child list is shown with the up arrow; true hides
            // the list with GONE and shows the right arrow.
            if (!item.isFold()) {
                helper.setVisible(R.id.recycleview_child, true);
                helper.setText(R.id.text_epvuser_buycars_gift_status, "收起");
                helper.setImageResource(R.id.image_more, R.drawable.ic_black_arrow_up);
            } else {
                helper.setGone(R.id.recycleview_child, false);
                helper.setText(R.id.text_epvuser_buycars_gift_status, "展开");
                helper.setImageResource(R.id.image_more, R.drawable.ic_black_arrow_right);
            }
            // Toggling flips the bean's flag and updates the views in place without notifying the
            // adapter, so the next bind redraws the same state from the flag.
            helper.getView(R.id.layout_gift_bag_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!item.isFold()) {
                        item.setFold(true);
                        helper.setGone(R.id.recycleview_child, false);
                        helper.setText(R.id.text_epvuser_buycars_gift_status, "展开");
                        helper.setImageResource(R.id.image_more, R.drawable.ic_black_arrow_right);
                    } else {
                        item.setFold(false);
                        helper.setVisible(R.id.recycleview_child, true);
                        helper.setText(R.id.text_epvuser_buycars_gift_status, "收起");
                        helper.setImageResource(R.id.image_more, R.drawable.ic_black_arrow_up);
                    }
                }
            });
            ((RecyclerView) helper.getView(R.id.recycleview_child)).setLayoutManager(new LinearLayoutManager(mContext));
            // A new layout manager and child adapter are built on every bind of a bag row, because
            // the holder may have been recycled from another bag.
            orderDetailAdapter = new BoutiqueOrderDetailAdapter(mContext, item.getBoutiqueDetailChildList());
            ((RecyclerView) helper.getView(R.id.recycleview_child)).setAdapter(orderDetailAdapter);
            View view = View.inflate(mContext, R.layout.include_order_empty, null);
            orderDetailAdapter.setEmptyView(view);
            // Children get the listener as it is right now; a listener set on this adapter later
            // does not reach child adapters already created.
            orderDetailAdapter.setOnClickListener(mOnClickListener);
            // Taps on a child row are forwarded as onClickItem with that child's bean, looked up
            // by position in the child adapter's data.
            orderDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    mOnClickListener.onClickItem((BoutiqueDetailBean.BoutiqueDetailListBean) adapter.getData().get(position));
                }
            });
            // Bag headers never show the corner icon, badge, install panel, install times or
            // transport row; each is reset here since the holder may have shown them for a plain
            // line.
            helper.setGone(R.id.image_boutique_right_logo, false);
            helper.setGone(R.id.ll_boutique_install_book_time, false);
            helper.setGone(R.id.ll_boutique_install_done_time, false);
            helper.setGone(R.id.layout_epvuser_boutique_product_install, false);
            helper.setGone(R.id.text_status, false);
            helper.setGone(R.id.layout_gift_bag_content, true);
            helper.setGone(R.id.layout_transport_method, false);
        } else {
            // The time rows and transport row start hidden so a recycled holder shows only what
            // the matching case below turns back on.
            helper.setGone(R.id.layout_transport_method, false);
            helper.setGone(R.id.ll_boutique_install_book_time, false);
            helper.setGone(R.id.ll_boutique_install_done_time, false);
            // The cases are checked in order and the first match wins; statuses 30, 50 and 70 only
            // show a blue badge, while status 20 splits on install method, install status and
            // check status.
            if (item.getOrderStatus() == 30) {
                helper.setVisible(R.id.text_status, true);

                helper.setGone(R.id.layout_epvuser_boutique_product_install, false);
                helper.setBackgroundRes(R.id.text_status, R.drawable.shape_status_blue);
                helper.setText(R.id.text_status, "已邮寄");
            } else if (item.getOrderStatus() == 50) {
                helper.setVisible(R.id.text_status, true);
                helper.setGone(R.id.layout_epvuser_boutique_product_install, false);
                helper.setBackgroundRes(R.id.text_status, R.drawable.shape_status_blue);
                helper.setText(R.id.text_status, "已自提");
            } else if (item.getOrderStatus() == 20 && item.getInstallMethod() == 1 && item.getInstallStatus() == 0 && TextUtils.isEmpty(item.getPreInstallDate())) {
                helper.setGone(R.id.text_status, false);
                helper.setGone(R.id.text_place, false);
                helper.setVisible(R.id.layout_epvuser_boutique_product_install, true);
                helper.setVisible(R.id.text_loans_title, true);
                // text_loans_title reports a booking-date request, and text_total_payment_title
                // reports the no-install choice.
                helper.getView(R.id.text_loans_title).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnClickListener.onBookDateClickListener(item);
                    }
                });
                helper.getView(R.id.text_total_payment_title).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnClickListener.onNoInstallClickListener(item);
                    }
                });
            } else if (item.getOrderStatus() == 20 && item.getInstallMethod() == 3 && item.getInstallStatus() == 0) {
                // Install method 3 shows the place text instead of the booking button, leaving
                // only the no-install action.
                helper.setGone(R.id.text_status, false);
                helper.setVisible(R.id.layout_epvuser_boutique_product_install, true);
                helper.setGone(R.id.text_loans_title, false);
                helper.setVisible(R.id.text_place, true);
                helper.getView(R.id.text_total_payment_title).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnClickListener.onNoInstallClickListener(item);
                    }
                });
            } else if (item.getOrderStatus() == 20 && item.getInstallMethod() == 1 && item.getInstallStatus() == 0 && !TextUtils.isEmpty(item.getPreInstallDate())) {

                // Same method and status as the booking case but with a pre-install date already
                // set, so a badge and the booked time range are shown instead of the panel.
                helper.setVisible(R.id.text_status, true);
                helper.setBackgroundRes(R.id.text_status, R.drawable.shape_status_blue);
                helper.setGone(R.id.layout_epvuser_boutique_product_install, false);
                helper.setText(R.id.text_status, "已预约");

                helper.setVisible(R.id.ll_boutique_install_book_time, true);
                // Start and end times arrive as yyyy-MM-dd HH:mm:ss; the start is shown as
                // month-day hour:minute and the end as hour:minute, joined by a hyphen.
                SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
                SimpleDateFormat format1 = new SimpleDateFormat("HH:mm");
                SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Any exception, including a failed parse, is only printed and the time text is
                // left as it was.
                try {
                    helper.setText(R.id.text_epvuser_buycars_order_boutique_install_book_time,
                            format.format(format2.parse(item.getPreInstallStartTime())) + "-" + format1.format(format2.parse(item.getPreInstallEndTime())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (item.getOrderStatus() == 20 && (item.getInstallMethod() == 1 || item.getInstallMethod() == 3) && item.getInstallStatus() == 1 && item.getCheckStatus() == 1) {
                // Installed lines with check status 1 show a badge and the actual install time,
                // reformatted from yyyy-MM-dd HH:mm:ss to month-day hour:minute:second.
                helper.setVisible(R.id.text_status, true);
                helper.setText(R.id.text_status, "已安装");
                helper.setGone(R.id.layout_epvuser_boutique_product_install, false);
                helper.setBackgroundRes(R.id.text_status, R.drawable.shape_status_blue);
                helper.setVisible(R.id.ll_boutique_install_done_time, true);
                SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss");
                SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Only ParseException is caught here; on a parse failure the done-time text is not
                // updated.
                try {
                    helper.setText(R.id.text_epvuser_buycars_order_boutique_install_done_time,
                            format.format(format1.parse(item.getActualInstallDate())));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else if (item.getOrderStatus() == 20 && (item.getInstallMethod() == 1 || item.getInstallMethod() == 3) && item.getInstallStatus() == 1 && (item.getCheckStatus() == 0 || item.getCheckStatus() == 2)) {
                // Installed lines with check status 0 or 2 show only a blue badge, without a time
                // row.
                helper.setVisible(R.id.text_status, true);
                helper.setGone(R.id.layout_epvuser_boutique_product_install, false);
                helper.setBackgroundRes(R.id.text_status, R.drawable.shape_status_blue);
                helper.setText(R.id.text_status, "安装中");
            } else if (item.getOrderStatus() == 20 && item.getInstallMethod() == 4) {
                helper.setVisible(R.id.text_status, true);
                helper.setText(R.id.text_status, "确认不安装");
                helper.setGone(R.id.layout_epvuser_boutique_product_install, false);
                helper.setBackgroundRes(R.id.text_status, R.drawable.shape_status_gray);
            } else if (item.getOrderStatus() == 70) {
                helper.setVisible(R.id.text_status, true);
                helper.setText(R.id.text_status, "已退货");
                helper.setGone(R.id.layout_epvuser_boutique_product_install, false);
                helper.setBackgroundRes(R.id.text_status, R.drawable.shape_status_blue);
            } else {
                // Any other combination shows neither the badge nor the install panel.
                helper.setGone(R.id.layout_epvuser_boutique_product_install, false);
                helper.setGone(R.id.text_status, false);
            }

            // Methods 2 and 4 turn the transport row back on and fill it with the transport method
            // name, so method 4 rows show both the gray badge and this row.
            if (item.getInstallMethod() == 2 || item.getInstallMethod() == 4) {
                helper.setVisible(R.id.layout_transport_method, true);
                helper.setText(R.id.text_transport_method, item.getTransportMethodName());
            }
            // The bag header and corner icon are hidden first; the category check below shows the
            // icon only when a case matches.
            helper.setGone(R.id.layout_gift_bag_content, false);
            helper.setGone(R.id.image_boutique_right_logo, false);
            // Categories "1" and "2" get the blue bag icon; "0" and "3" get the red gift icon only
            // when freeFlag is 1; any other value leaves the icon hidden.
            if ("1".equals(item.getProductCategory()) || "2".equals(item.getProductCategory())) {
                helper.setImageResource(R.id.image_boutique_right_logo, R.drawable.ic_epvuser_boutique_blue_bag);
                helper.setVisible(R.id.image_boutique_right_logo, true);
            } else if (("0".equals(item.getProductCategory()) || "3".equals(item.getProductCategory()))
                    && item.getFreeFlag() == 1) {
                helper.setImageResource(R.id.image_boutique_right_logo, R.drawable.ic_epvuser_boutique_red_gift);
                helper.setVisible(R.id.image_boutique_right_logo, true);
            }
        }
        // Name, bold style, quantity and image are set for bag headers and plain lines alike.
        helper.setText(R.id.text_epvuser_boutique_order_product_name, item.getBoutiqueName());
        Utils.setTextBold((TextView) helper.getView(R.id.text_epvuser_boutique_order_product_name), true);
        // The quantity carries a multiplication sign prefix, so a purchase number of 2 shows as "
        // × 2".
        helper.setText(R.id.text_epvuser_boutique_order_product_num, " × " + item.getPurchaseNum());
        // Final so the Glide listener below can change its scale type.
        final ImageView imageView = helper.getView(R.id.image_epvuser_boutique_order_product_img);

        // The default vehicle drawable is passed along with the picture string; the listener
        // itself only adjusts scaling.
        GlideUtils.loadImageBrand(mContext, R.drawable.ic_epvuser_buycars_default_vehicle,
                item.getItemPicStr(), imageView, new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException
                                                        e, Object model, Target<Drawable> target,
                                                boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide's normal path.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable>
                            target, DataSource dataSource, boolean isFirstResource) {
                        // Center crop is set only when a picture actually loads; returning false
                        // still lets Glide put the drawable into the view.
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        return false;
                    }
                });


    }

    /**
     * Holds the child adapter built most recently by convert; each bind of a bag row replaces it.
     */
    private BoutiqueOrderDetailAdapter orderDetailAdapter;

    /**
     * Callbacks for row actions; the bean passed is the row's own item, or a child's item when the
     * tap comes from a nested list.
     */
    public interface OnClickListener {

        void onBookDateClickListener(BoutiqueDetailBean.BoutiqueDetailListBean entity);

        void onNoInstallClickListener(BoutiqueDetailBean.BoutiqueDetailListBean entity);

        void onClickItem(BoutiqueDetailBean.BoutiqueDetailListBean entity);

        void onStatusClickListener(BoutiqueDetailBean.BoutiqueDetailListBean entity);

    }

    /**
     * Call before rows bind and before any click, since handlers dereference this field at click
     * time and child adapters copy it when their parent binds.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }
}
