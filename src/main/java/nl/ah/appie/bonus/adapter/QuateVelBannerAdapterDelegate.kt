/*
 * Shows a banner row for a QuateVelBannerItem. The item's theme gives the background, foreground
 * image, subtitle color and title text. Dividers are turned off on the view during each bind, and
 * the row is tagged "no_divider" when it is created.
 */
package nl.ah.appie.bonus.adapter

import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import quatevel.QuateVelBannerItem
import databinding.BonusBoxBannerBinding
import decoration.ViewDecorator

internal class QuateVelBannerAdapterDelegate : AdapterDelegate<Any>(QuateVelBannerItem::class) {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val item1 = oldItem as QuateVelBannerItem
        val item2 = newItem as QuateVelBannerItem
        // Returns true for any pair, so every banner item counts as the same row as the one before
        // it and only a content check can trigger a rebind.
        return true
    }

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        return BannerViewHolder(BonusBoxBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            .apply { itemView.tag = "no_divider" }
    }

    private inner class BannerViewHolder(private val binding: BonusBoxBannerBinding) :
        DelegateViewHolder.BaseBoundViewHolder<Any>(binding.root) {

        override fun bind(item: Any) {
            val theme = (item as QuateVelBannerItem).theme

            binding.itemChooseActivateEntryBg.setBackgroundResource(theme.backgroundRes)
            binding.itemChooseActivateEntryFg.setImageResource(theme.imageRes)
            // textColor holds a color resource, which is turned into a color value for the current
            // context.
            binding.itemChooseActivateEntrySubtitle.setTextColor(ContextCompat.getColor(itemView.context, theme.textColor))
            binding.itemChooseActivateEntryTitle.setText(theme.text)
            // Runs on every bind, so a recycled view ends up with dividers turned off as well.
            ViewDecorator.disableDividers(itemView)
        }
    }
}
