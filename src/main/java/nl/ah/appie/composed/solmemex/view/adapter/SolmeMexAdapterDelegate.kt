/*
 * Creates and binds the card for one shop entry inside a lane. onCreateViewHolder inflates the
 * card layout and looks up three required children in a fixed order: image background, subtitle,
 * then title. It wraps them in a binding and a holder, and if any child is not found it throws a
 * NullPointerException that names that child. Binding first defers to the base class and then
 * records an impression for the entry at the holder's position.
 */
package nl.ah.appie.composed.solmemex.view.adapter

import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import android.content.res.Resources
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import bindings.ExtraDescriptionBinding
import com.eldevex.albertheijn.R
import decoration.ViewDecorator
import impressions.ShopEntryImpression
import inflation.ViewInflater
import shopentrymodels.ShopEntryItem
import shopentryviews.ShopEntryViewHolder
import tracking.ImpressionTracker
import viewlookup.ChildViewFinder

class SolmeMexAdapterDelegate(
    val impressionTracker: ImpressionTracker
) : AdapterDelegate<Any>(ShopEntryItem::class) {

    /**
     * Item and holder are cast without checks, so this delegate must only get ShopEntryItem items
     * and holders it created. An impression is tracked on every call, including calls that carry
     * payloads.
     */
    override fun bindViewHolder(item: Any, holder: DelegateViewHolder, rootTag: String, payloads: MutableList<Any>) {
        val shopEntry = item as ShopEntryItem
        val viewHolder = holder as ShopEntryViewHolder
        super.bindViewHolder(shopEntry, viewHolder, rootTag, payloads)
        impressionTracker.track(ShopEntryImpression(shopEntry.entry, viewHolder.position()))
    }

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val view = ViewInflater.inflate(parent, "parent", R.layout.shop_entries_lane_item, parent, false)
        // Tracks which child view is looked up, so a missing one can be named in the error
        var missingId = R.id.shop_entry_image_background
        val imageBackground = ChildViewFinder.findChildViewById(view, R.id.shop_entry_image_background) as ImageView?
        if (imageBackground != null) {
            missingId = R.id.shop_entry_subtitle
            val subtitle = ChildViewFinder.findChildViewById(view, R.id.shop_entry_subtitle) as TextView?
            if (subtitle != null) {
                missingId = R.id.shop_entry_title
                val title = ChildViewFinder.findChildViewById(view, R.id.shop_entry_title) as TextView?
                if (title != null) {
                    // The layout's root must be a LinearLayout, or this cast throws.
                    val root = view as LinearLayout
                    val binding = ExtraDescriptionBinding(root, imageBackground, subtitle, title, 2)
                    ViewDecorator.applyDecoration(root)
                    return ShopEntryViewHolder(binding)
                }
            }
        }
        // missingId holds the id of the last lookup that was attempted. For example, if the
        // subtitle lookup returns null, the message names the subtitle's resource and not the
        // image background.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Each entry card takes one span.
     */
    override fun getSpanSize(resources: Resources, spanCount: Int): Int {
        return 1
    }
}
