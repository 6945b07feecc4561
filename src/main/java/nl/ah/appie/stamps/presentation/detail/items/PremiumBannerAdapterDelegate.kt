/*
 * Shows a premium banner row in the stamp detail list. The delegate claims PremiumBannerItem
 * entries and inflates a layout whose root is itself the PremiumBannerView. Its holder passes each
 * bound item straight to that view.
 */
package nl.ah.appie.stamps.presentation.detail.items

import android.view.LayoutInflater
import android.view.ViewGroup
import com.eldevex.albertheijn.R
import databinding.StampDetailItemPremiumBannerBinding
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import fl0.DelegateViewHolder.BaseBoundViewHolder
import nl.ah.appie.premium.presentation.banner.PremiumBannerView
import premiumbanner.PremiumBannerItem

class PremiumBannerAdapterDelegate : AdapterDelegate<Any>(PremiumBannerItem::class) {

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.stamp_detail_item_premium_banner, parent, false) as PremiumBannerView

        // The inflated root and the banner are the same view, so it fills both binding fields; a
        // layout whose root is not a PremiumBannerView fails at the cast above.
        val binding = StampDetailItemPremiumBannerBinding(view, view)

        view.tag = "no_divider"

        return ViewHolder(binding)
    }

    private inner class ViewHolder(val binding: StampDetailItemPremiumBannerBinding) : BaseBoundViewHolder<Any>(binding.root) {

        override fun bind(item: Any) {
            item as PremiumBannerItem
            binding.premiumBanner.bind(item)
        }
    }
}
