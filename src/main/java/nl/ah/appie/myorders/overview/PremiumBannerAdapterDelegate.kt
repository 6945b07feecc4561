/*
 * Supplies list rows for PremiumBannerItem by inflating the banner layout and handing each item to
 * its embedded banner view on bind.
 */
package nl.ah.appie.myorders.overview

import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import fl0.DelegateViewHolder.BaseBoundViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import ordersbinding.PremiumBannerItemBinding
import premiummodel.PremiumBannerItem

class PremiumBannerAdapterDelegate : AdapterDelegate<PremiumBannerItem, DelegateViewHolder>(PremiumBannerItem::class) {

    /**
     * Contents always compare equal, so an item the adapter judges to be the same is not rebound.
     */
    override fun areContentsTheSame(oldItem: PremiumBannerItem, newItem: PremiumBannerItem): Boolean = true

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder =
        PremiumBannerViewHolder(
            PremiumBannerItemBinding
                .inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
        )

    /**
     * Because it is declared inner, each holder keeps a reference to the delegate that created it,
     * though bind uses only the binding.
     */
    inner class PremiumBannerViewHolder(
        private val binding: PremiumBannerItemBinding
    ) : BaseBoundViewHolder<PremiumBannerItem>(binding.root) {
        override fun bind(item: PremiumBannerItem) =
            binding.premiumBannerView.bind(item)
    }
}
