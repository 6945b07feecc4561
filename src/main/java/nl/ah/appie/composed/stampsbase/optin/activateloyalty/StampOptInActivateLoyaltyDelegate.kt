/*
 * Shows a stamp opt-in row with a title, a description and two link actions, and forwards taps on
 * those links to an OptInClickListener. The row is inflated from a layout whose root must be a
 * StampOptInWithLinkView, or the cast throws. The holder refills the view from a StampOptInItem on
 * each bind.
 */
package nl.ah.appie.composed.stampsbase.optin.activateloyalty

import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import fl0.DelegateViewHolder.BaseBoundViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import com.eldevex.albertheijn.R
import links.LinkAction
import nl.ah.appie.composed.stampsbase.optin.views.StampOptInWithLinkView
import optinitems.OptInClickListener
import optinitems.OptInItems.StampOptInItem

internal class StampOptInActivateLoyaltyDelegate(
    val clickListener: OptInClickListener
) : AdapterDelegate<Any>(StampOptInItem::class) {

    /**
     * Contents are reported as different for every pair, even identical items.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val optInView = LayoutInflater.from(parent.context).inflate(R.layout.stamp_detail_item_optin_with_link, parent, false) as StampOptInWithLinkView
        optInView.apply {
            // Marks the row view with the "no_divider" tag, which is set before the holder is
            // created.
            tag = "no_divider"
        }
        return OptInViewHolder(optInView, clickListener)
    }

    class OptInViewHolder(
        val optInView: StampOptInWithLinkView,
        val clickListener: OptInClickListener
    ) : BaseBoundViewHolder<Any>(optInView) {
        /**
         * The primary link calls onLinkTextClicked and the secondary link calls
         * onOptInViewClicked, each with the row view. New LinkAction objects are built on every
         * bind.
         */
        override fun bind(item: Any) {
            val optInItem = item as StampOptInItem
            optInView.setContent(
                optInItem.titleRes,
                optInItem.descriptionRes,
                LinkAction(optInItem.primaryLinkText) {
                    clickListener.onLinkTextClicked(optInView)
                },
                LinkAction(optInItem.secondaryLinkText) {
                    clickListener.onOptInViewClicked(optInView)
                }
            )
        }
    }
}
