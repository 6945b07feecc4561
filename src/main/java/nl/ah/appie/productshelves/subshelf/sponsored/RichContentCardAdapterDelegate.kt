/*
 * Renders sponsored rich-content shelf items as RichContentCardView cards and reports an
 * impression for each bind. The delegate handles only SponsoredShelfItem.RichContent and hands its
 * impressionListener to every holder it creates. Each holder calls that listener right after
 * setting the card model.
 */
package nl.ah.appie.productshelves.subshelf.sponsored

import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import richcontent.RichContentCardView
import shelfitems.SponsoredShelfItem
import android.view.ViewGroup

class RichContentCardAdapterDelegate(
    private val impressionListener: (SponsoredShelfItem, Int) -> Unit
) : AdapterDelegate<SponsoredShelfItem.RichContent, RichContentCardView, RichContentCardAdapterDelegate.RichContentCardViewHolder>(
    SponsoredShelfItem.RichContent::class
) {

    override fun onCreateViewHolder(parent: ViewGroup) = RichContentCardViewHolder(
        RichContentCardView(parent.context), impressionListener
    )

    inner class RichContentCardViewHolder(
        private val card: RichContentCardView,
        private val sponsoredFenvoTiaImpression: (SponsoredShelfItem, Int) -> Unit
    ) : DelegateViewHolder.BaseBoundViewHolder<SponsoredShelfItem.RichContent>(card) {

        override fun bind(item: SponsoredShelfItem.RichContent) {
            card.setRichContentProductModel(item)
            // Runs on every bind, so a recycled holder reports again for each item it shows,
            // together with the value of g().
            sponsoredFenvoTiaImpression(item, g())
        }
    }
}
