/*
 * Renders a ThemePageLinkItem as a card with a title, optional style colors, an optional image and
 * a chevron. The delegate inflates and decorates the card once. The view holder's bind then fills
 * it from the item, picking an image sized to the image view and moving the chevron depending on
 * whether an image was found. Clicks pass the bound item to the shared DiscoverItemClickListener.
 */
package nl.ah.appie.discover.themepages

import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.eldevex.albertheijn.R
import databinding.DiscoverThemePageLinkItemBinding
import decoration.ViewDecorator
import imagesizing.selectImage
import listener.DiscoverItemClickListener
import style.StyleApplier
import themepage.ThemePageLinkItem

internal class ThemePageLinkAdapterDelegate(private val itemClickListener: DiscoverItemClickListener) :
    AdapterDelegate<Any>(ThemePageLinkItem::class) {
    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val binding = DiscoverThemePageLinkItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Decoration runs once, when the view is created, and is not applied again on each bind.
        ViewDecorator.decorate(binding.root)
        return ThemePageLinkViewHolder(binding, itemClickListener)
    }

    internal class ThemePageLinkViewHolder(
        private val binding: DiscoverThemePageLinkItemBinding,
        private val discoverItemClickListener: DiscoverItemClickListener,
    ) : DelegateViewHolder.BaseBoundViewHolder<Any>(binding.root) {

        override fun bind(item: Any) {
            val itemData = item as ThemePageLinkItem
            with(binding) {

                text.text = itemData.title
                root.setOnClickListener { discoverItemClickListener.onItemClick(itemData) }
                StyleApplier.apply(itemData.style.textColor) { text.setTextColor(it) }
                StyleApplier.apply(itemData.style.backgroundColor) { root.setCardBackgroundColor(it) }

                // The image view's current width and height are passed in, and before layout these
                // can be 0. A null result, whether no image was selected or its url is null, takes
                // the no-image branch.
                val itemDataImage = selectImage(itemData.images, image.width, image.height)?.url
                // The chevron's layout bias depends on whether an image is shown
                when {
                    itemDataImage == null -> {
                        // isVisible is set in both branches because a recycled holder may still
                        // carry the state left by a previous item.
                        image.isVisible = false
                        val chevronParams = chevron.layoutParams as ConstraintLayout.LayoutParams
                        chevronParams.F = 0.5f
                        // The layout params are assigned back after F is changed, so the view
                        // requests a new layout with the new value.
                        chevron.layoutParams = chevronParams
                    }
                    else -> {
                        image.isVisible = true
                        val chevronParams = chevron.layoutParams as ConstraintLayout.LayoutParams
                        chevronParams.F = 1.0f
                        chevron.layoutParams = chevronParams
                        // Glide shows the generic placeholder until the url has loaded. Loading
                        // into the same image view replaces any request left over from an earlier
                        // bind of this recycled holder.
                        Glide.with(itemView.context)
                            .load(itemDataImage)
                            .placeholder(R.drawable.ic_placeholder_generic)
                            .into(image)
                    }
                }
            }
        }
    }
}
