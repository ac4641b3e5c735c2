package main

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obnonix.app.data.local.db.entity.BannerCacheEntity

/**
 * The main screen's four pages (control, monitor, history, device manager). The control page shows the banners and
 * the contact information; the code gives the other pages nothing to show, so they stay empty.
 */
class MainPagerAdapter : RecyclerView.Adapter<MainPagerAdapter.PageHolder>() {

    private var loading = false
    private var contacts: Map<*, *> = emptyMap<Any, Any>()
    private var banners: List<BannerCacheEntity> = emptyList()

    /**
     * itemView is a ScrollView and column its only child, so a long page scrolls.
     */
    class PageHolder(val column: LinearLayout) : RecyclerView.ViewHolder(ScrollView(column.context).apply { addView(column) })

    fun setLoading(loading: Boolean) {
        this.loading = loading
        // Only page 0 shows this state, so only page 0 is rebound.
        notifyItemChanged(0)
    }

    fun setContacts(contacts: Map<*, *>) {
        this.contacts = contacts
        notifyItemChanged(0)
    }

    fun setBanners(banners: List<BannerCacheEntity>) {
        this.banners = banners
        notifyItemChanged(0)
    }

    /**
     * Fixed at four; the drawer and the title listener map positions 0 to 3.
     */
    override fun getItemCount(): Int = 4

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val column = LinearLayout(parent.context)
        column.orientation = LinearLayout.VERTICAL
        val holder = PageHolder(column)
        // ViewPager2 throws unless pages fill it, hence MATCH_PARENT on both sides.
        holder.itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return holder
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val column = holder.column
        // Holders are reused, so the old views are cleared before each bind, on every page.
        column.removeAllViews()
        // Pages 1 to 3 end here with nothing in them.
        if (position != 0) return
        val context = column.context
        if (loading) {
            column.addView(ProgressBar(context))
        }
        for (banner in banners) {
            val image = ImageView(context)
            image.adjustViewBounds = true
            image.contentDescription = banner.linkUrl
            // decodeFile returns null when the file is missing or can't be decoded, which leaves
            // the image blank.
            image.setImageBitmap(BitmapFactory.decodeFile(banner.localPath))
            // Only banners with a link get a tap handler, which opens the link with ACTION_VIEW.
            if (banner.linkUrl.isNotEmpty()) {
                image.setOnClickListener { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(banner.linkUrl))) }
            }
            column.addView(image, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        for ((key, value) in contacts) {
            val line = TextView(context)
            // Each entry becomes one "key: value" line, in the map's iteration order.
            line.text = "$key: $value"
            // Padding values are pixels, not dp.
            line.setPadding(32, 16, 32, 16)
            column.addView(line)
        }
    }
}
