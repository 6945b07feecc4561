/*
 * Builds the start-saving opt-in row. For OptInItems.StartSavingItem, the delegate inflates a
 * StampOptInWithLinkView, and the holder's bind maps the item's title, text, link label and button
 * label onto it. The link is wired to declining and the button to starting; both forward to the
 * listener given to the delegate, so the view itself never receives the listener.
 */
package nl.ah.appie.composed.stampsbase.optin.startsaving

import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import com.eldevex.albertheijn.R
import nl.ah.appie.composed.stampsbase.optin.views.StampOptInWithLinkView
import optinlinks.LinkAction
import stampoptin.OptInClickListener
import stampoptin.OptInItems

class StampOptInStartSavingDelegate(
    val clickListener: OptInClickListener,
) : AdapterDelegate<Any>(OptInItems.StartSavingItem::class) {

    class StartSavingViewHolder(
        val view: StampOptInWithLinkView,
        val clickListener: OptInClickListener,
    ) : DelegateViewHolder.BaseBoundViewHolder<Any>(view) {

        override fun bind(item: Any) {
            val startSavingItem = item as OptInItems.StartSavingItem
            view.setContent(
                title = startSavingItem.title,
                optInText = startSavingItem.optInText,
                linkAction = LinkAction(startSavingItem.linkText, ::declineOptIn),
                buttonAction = LinkAction(startSavingItem.buttonText, ::startSaving),
            )
        }

        private fun startSaving() = clickListener.onStartSavingButtonClicked()

        private fun declineOptIn() = clickListener.onDeclineOptIn()
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as OptInItems.StartSavingItem
        newItem as OptInItems.StartSavingItem
        // The casts only check the type of both items; any pair of start-saving items compares as
        // different.
        return false
    }

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.stamp_detail_item_optin_with_link,
                parent,
                false,
            ) as StampOptInWithLinkView
        view.tag = "no_divider"
        return StartSavingViewHolder(view, clickListener)
    }
}
