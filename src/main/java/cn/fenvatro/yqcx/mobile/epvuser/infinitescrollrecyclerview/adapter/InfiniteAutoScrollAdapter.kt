/*
 * Feeds a RecyclerView with an endlessly repeating list of quota groups, each row showing up to
 * eight brand slots and a remaining-count label. notifyData replaces the backing list and forces a
 * full rebind. getItemCount reports Int.MAX_VALUE so the list can keep scrolling, and
 * onBindViewHolder maps each position back into the data. The view holder looks up its views once
 * per inflated row, so binding only toggles visibility and fills in values.
 */
package cn.fenvatro.yqcx.mobile.epvuser.infinitescrollrecyclerview.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.fenvatro.yqcx.mobile.epvuser.R
import cn.fenvatro.yqcx.mobile.epvuser.glide.GlideUtils
import cn.fenvatro.yqcx.mobile.epvuser.infinitescrollrecyclerview.model.BandDetail
import cn.fenvatro.yqcx.mobile.epvuser.infinitescrollrecyclerview.model.QuotaGroupCustomerOccupied

/**
 * evenLayoutResId must inflate a layout containing icon1–icon8, view1–view8, band1–band8 and
 * group_count, because the holder's !! lookups throw when any of them is missing.
 */
class InfiniteAutoScrollAdapter(private val evenLayoutResId: Int,private val context: Context) : RecyclerView.Adapter<InfiniteAutoScrollAdapter.InfiniteAutoScrollViewHolder>() {

    private var images = arrayListOf<QuotaGroupCustomerOccupied>()

    /**
     * The adapter's own list is cleared and refilled with the given elements, so it does not hold
     * on to the caller's list object.
     */
    fun notifyData(images: List<QuotaGroupCustomerOccupied>) {
        this.images.clear()
        this.images.addAll(images)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): InfiniteAutoScrollViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(evenLayoutResId, viewGroup, false)
        return InfiniteAutoScrollViewHolder(view)
    }

    override fun onBindViewHolder(holder: InfiniteAutoScrollViewHolder, position: Int) {
        // An empty list hides every slot and clears the count, and returning here avoids the
        // modulo by zero below.
        if (images.size == 0) {
            holder.bandViews.forEach { view ->
                view.visibility = View.GONE
            }
            holder.groupCount.text = ""
            return
        }
        // The item count is unbounded, so positions wrap around the data
        val data = images[position % images.size]
        // Holders are recycled, so every slot is hidden first. Otherwise a row with fewer details
        // than its previous binding would keep stale brands. For example, with 3 details, slots
        // 0–2 are shown and slots 3–7 stay hidden.
        holder.bandViews.forEach { view ->
            view.visibility = View.GONE
        }
        for (i in 0 until data.details.size) {
            // Any details beyond the eighth are ignored.
            if (i < holder.bandViews.size) {
                // This cast throws a ClassCastException if an element is not a BandDetail.
                val detail = data.details[i] as BandDetail
                holder.bandViews[i].visibility = View.VISIBLE
                val imageView = holder.imageViews[i]
                GlideUtils.loadImage(context,R.drawable.ic_epvuser_buycars_default_vehicle,detail.brandPic,imageView)
                holder.bandTitles[i].text = detail.brandName
            }
        }
        // A limitFlag of "0" shows the fixed unlimited text. Any other value, null included, shows
        // leftCount.
        if ("0" == data.limitFlag) {
            holder.groupCount.text = "无限制"
        } else {
            holder.groupCount.text = data.leftCount
        }
    }

    /**
     * The count stays at Int.MAX_VALUE even when the list is empty, so rows are still bound, but
     * with every slot hidden.
     */
    override fun getItemCount() = Int.MAX_VALUE

    class InfiniteAutoScrollViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageViews = arrayOf(
                view.findViewById(R.id.icon1)!!,
                view.findViewById(R.id.icon2)!!,
                view.findViewById(R.id.icon3)!!,
                view.findViewById(R.id.icon4)!!,
                view.findViewById(R.id.icon5)!!,
                view.findViewById(R.id.icon6)!!,
                view.findViewById(R.id.icon7)!!,
                view.findViewById<ImageView>(R.id.icon8)!!)

        val bandViews = arrayOf(view.findViewById<View>(R.id.view1)!!,
                view.findViewById<View>(R.id.view2)!!,
                view.findViewById<View>(R.id.view3)!!,
                view.findViewById<View>(R.id.view4)!!,
                view.findViewById<View>(R.id.view5)!!,
                view.findViewById<View>(R.id.view6)!!,
                view.findViewById<View>(R.id.view7)!!,
                view.findViewById<View>(R.id.view8)!!)

        val bandTitles = arrayOf(
                view.findViewById<TextView>(R.id.band1)!!,
                view.findViewById<TextView>(R.id.band2)!!,
                view.findViewById<TextView>(R.id.band3)!!,
                view.findViewById<TextView>(R.id.band4)!!,
                view.findViewById<TextView>(R.id.band5)!!,
                view.findViewById<TextView>(R.id.band6)!!,
                view.findViewById<TextView>(R.id.band7)!!,
                view.findViewById<TextView>(R.id.band8)!!)

        var groupCount = view.findViewById<TextView>(R.id.group_count)
    }
}
