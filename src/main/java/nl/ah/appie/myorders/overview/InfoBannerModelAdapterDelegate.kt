/*
 * Supplies list rows for InfoBannerItem: it creates a holder around the inflated banner layout and
 * writes the item's text into it on bind.
 */
package nl.ah.appie.myorders.overview

import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import fl0.DelegateViewHolder.BaseBoundViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import ordersbinding.InfoBannerItemBinding
import overviewmodel.InfoBannerItem

class InfoBannerModelAdapterDelegate :
    AdapterDelegate<InfoBannerItem, DelegateViewHolder>(InfoBannerItem::class) {

    override fun areContentsTheSame(
        oldItem: InfoBannerItem,
        newItem: InfoBannerItem
    ): Boolean {
        // Only the text counts as content, so a change in any other field does not trigger a
        // rebind.
        return oldItem.text == newItem.text
    }

    /**
     * Inflates with attachToParent false, so the adapter itself adds the view to the list.
     */
    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder =
        InfoBannerViewHolder(
            InfoBannerItemBinding
                .inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
        )

    class InfoBannerViewHolder(
        private val binding: InfoBannerItemBinding
    ) : BaseBoundViewHolder<InfoBannerItem>(binding.root) {

        override fun bind(item: InfoBannerItem) {
            binding.infoBannerText.setText(item.text)
        }
    }
}
