/*
 * Fills one loyalty campaign card in the lane's nested list. onCreateViewHolder inflates the card
 * and runs ViewDecorator on its root. The holder implements the setters of
 * BaseLoyaltyCampaignAdapterDelegate's view holder, and each one writes its value onto one view of
 * the card binding.
 */
package nl.ah.appie.discover.myahlane.lane.loyaltylane

import fl0.DelegateViewHolder
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import cardbinding.DiscoverLoyaltyCampaignLaneCardBinding
import colors.ColorValue
import com.bumptech.glide.Glide
import imageoptions.ImageRequestOptions
import imagepresets.ImagePresets
import nl.ah.appie.discover.myahlane.BaseLoyaltyCampaignAdapterDelegate
import viewdecoration.ViewDecorator

class LoyaltyCampaignModelCardAdapterDelegate : BaseLoyaltyCampaignAdapterDelegate() {

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val binding = DiscoverLoyaltyCampaignLaneCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ViewDecorator.decorate(binding.root)
        return LoyaltyCampaignModelCardViewHolder(binding)
    }

    class LoyaltyCampaignModelCardViewHolder(
        val binding: DiscoverLoyaltyCampaignLaneCardBinding,
    ) : BaseLoyaltyCampaignAdapterDelegate.LoyaltyCampaignViewHolder(binding.root) {
        /**
         * Loads value into the card image through Glide, using the CARD image preset options.
         */
        override fun setCaption(value: String?) {
            Glide.with(binding.root.context)
                .load(value)
                .apply(ImageRequestOptions.create(ImagePresets.CARD))
                .into(binding.image)
        }

        override fun setBadgeCount(value: Int) {
            Glide.with(binding.root.context)
                .load(value)
                .apply(ImageRequestOptions.create(ImagePresets.CARD))
                .into(binding.image)
        }

        override fun setBackground(value: Drawable?) {
            binding.root.background = value
        }

        override fun setAccentColor(value: ColorValue) {
            val context = binding.root.context

            // Turns the ColorValue into a packed color int for this context.
            val color = value.resolve(context)

            // Bottom bar uses the accent color at 80% opacity
            binding.bottomBar.setBackgroundColor(
                Color.argb(
                    (255 * 0.8).toInt(),
                    Color.red(color),
                    Color.green(color),
                    Color.blue(color),
                ),
            )
        }

        override fun setTitle(value: String?) {
            // The title goes into the label view, whose visibility setHighlighted controls.
            binding.label.text = value
        }

        override fun setHeading(title: String) {
            binding.title.text = title
        }

        override fun setHighlighted(value: Boolean) {
            // The label is shown only for highlighted cards, so a title stays hidden otherwise.
            binding.label.isVisible = value
        }

        override fun setSubtitle(value: String?) {
            binding.date.text = value
        }

        override fun setSubtitleVisible(value: Boolean) {
            // Shows or hides the whole bottom bar, not just the date text.
            binding.bottomBar.isVisible = value
        }

        override fun setDescription(value: String?) {
            binding.subTitle.text = value
        }
    }
}
