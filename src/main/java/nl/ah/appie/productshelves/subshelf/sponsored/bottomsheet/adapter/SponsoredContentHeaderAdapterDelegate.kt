/*
 * Renders the header entry of the sponsored content list as a SponsoredContentHeaderView built
 * from the parent's context. The delegate is registered only for SponsoredContentItem.Header
 * items. Its holder keeps no state besides the view and passes every bound header straight to
 * setSponsoredContentArgs.
 */
package nl.ah.appie.productshelves.subshelf.sponsored.bottomsheet.adapter

import android.view.ViewGroup
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import sponsoredcontent.SponsoredContentItem
import sponsoredheader.SponsoredContentHeaderView

class SponsoredContentHeaderAdapterDelegate : AdapterDelegate<SponsoredContentItem.Header, SponsoredContentHeaderView, SponsoredContentHeaderAdapterDelegate.SponsoredContentHeaderViewHolder>(SponsoredContentItem.Header::class) {
    override fun onCreateViewHolder(parent: ViewGroup) = SponsoredContentHeaderViewHolder(
        SponsoredContentHeaderView(parent.context)
    )

    class SponsoredContentHeaderViewHolder(private val headerView: SponsoredContentHeaderView): DelegateViewHolder.BaseBoundViewHolder<SponsoredContentItem.Header>(headerView) {
        override fun bind(item: SponsoredContentItem.Header) {
            headerView.setSponsoredContentArgs(item)
        }
    }
}
