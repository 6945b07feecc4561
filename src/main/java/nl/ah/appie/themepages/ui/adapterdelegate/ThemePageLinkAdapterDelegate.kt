/*
 * Creates and binds list rows for ThemePageLinkItem. Each row shows a label, a trailing icon
 * chosen by item type, secondary and primary styles applied through StyleResolver, and an optional
 * image loaded with Glide. The icon's layout depends on whether an image URL exists.
 */
package nl.ah.appie.themepages.ui.adapterdelegate

import accessibility.ViewAccessibility
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.bumptech.glide.Glide
import com.eldevex.albertheijn.R
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import images.selectImage
import linkitem.ThemePageLinkItemBinding
import model.ThemePageLinkItem
import styling.StyleResolver

class ThemePageLinkAdapterDelegate : AdapterDelegate<ThemePageLinkItem>(ThemePageLinkItem::class) {

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        return LinkViewHolder(
            ThemePageLinkItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ).apply {
            // The tag and the accessibility setup are applied once, when the holder is created,
            // not on every bind.
            itemView.tag = "no_divider"
            ViewAccessibility.configure(itemView)
        }
    }

    class LinkViewHolder(
        private val binding: ThemePageLinkItemBinding
    ) : DelegateViewHolder.BaseBoundViewHolder<ThemePageLinkItem>(binding.root) {

        override fun bind(item: ThemePageLinkItem) {
            binding.run {
                chevron.setImageResource(
                    if (item.type == 5) {
                        R.drawable.ic_external_url
                    } else {
                        R.drawable.ic_card_chevron
                    }
                )

                text.text = item.label
                StyleResolver.resolve(item.style.secondary, SecondaryStyleApplier(binding))
                StyleResolver.resolve(item.style.primary, PrimaryStyleApplier(binding))

                // Picks an image from item.images using the image view's current width and height.
                // A null result or a null url both mean the row has no image.
                val data = selectImage(item.images, image.width, image.height)
                val url = data?.url

                // Both branches set the visibility and F, because a recycled holder would
                // otherwise keep the previous item's values. For example, a row without an image
                // would stay hidden after being reused for an item that has one.
                if (url == null) {
                    image.visibility = View.GONE
                    chevron.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        F = 0.5f
                    }
                } else {
                    image.visibility = View.VISIBLE
                    chevron.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        F = 1f
                    }
                    // The generic placeholder is shown until Glide delivers the loaded image.
                    Glide.with(root.context).load(url)
                        .placeholder(R.drawable.ic_placeholder_generic)
                        .into(image)
                }
            }
        }
    }
}
