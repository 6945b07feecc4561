/*
 * Recycler delegate for StampListItem rows. Each row's layout is inflated as a bare ImageView.
 * Binding chooses the filled or the empty stamp image from the item's isFilled flag and loads it
 * with Glide, along with a matching placeholder that the service locator's StampResources
 * resolves.
 */
package nl.ah.appie.footballpassion.presentation.overview.stamps.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import bb0.ServiceLocator
import com.bumptech.glide.Glide
import com.eldevex.albertheijn.R
import app.stamps.viewdata.StampListItem
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import image.source.ImageSource
import w8.StampResources

internal class StampAdapterDelegate : AdapterDelegate<StampListItem>(
    StampListItem::class
) {

    companion object {
        /**
         * Generated once when the companion is first loaded, so every delegate shares the same id.
         */
        private val viewId = View.generateViewId()
    }

    /**
     * The layout's root view must be an ImageView, or the cast throws ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder = StampViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.stamp_list_item,
            parent,
            false
        ) as ImageView
    )

    class StampViewHolder(
        private val imageView: ImageView
    ) : DelegateViewHolder.BaseBoundViewHolder<Any>(imageView) {

        override fun bind(item: Any) {
            // The unchecked cast throws if any other item type reaches this holder.
            item as StampListItem
            if (item.isFilled) {
                loadImage(item.filledImage, R.drawable.ic_default_stamp)
            } else {
                loadImage(item.emptyImage, R.drawable.ic_empty_stamp)
            }
        }

        private fun loadImage(itemImageSource: ImageSource, @DrawableRes placeHolder: Int) {
            val serviceLocator = ServiceLocator.get()
            // The located object must implement StampResources, or this cast throws.
            val stampResources = (serviceLocator as StampResources)
            // The load is tied to this row's image view, which also receives the result.
            Glide.with(imageView)
                .q(itemImageSource)
                .N_2(stampResources.getPlaceholder(placeHolder))
                .T(imageView)
        }
    }
}
