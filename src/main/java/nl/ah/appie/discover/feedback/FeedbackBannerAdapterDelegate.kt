/*
 * Renders a feedback banner in a list. The delegate inflates the banner layout, and each bind
 * copies the item's title, description and button texts into it. Taps on yes, no and close go to
 * the shared listener as positive, negative and dismiss actions.
 */
package nl.ah.appie.discover.feedback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import l20.Action
import l20.DiscoverActionListener
import r20.DiscoverFeedbackBinding
import u20.FeedbackBannerItem

/**
 * Delegate that renders a card that allows the user to give feedback to the app.
 */
class FeedbackBannerAdapterDelegate(private val listener: DiscoverActionListener) :
    AdapterDelegate<FeedbackBannerItem>(FeedbackBannerItem::class) {

    /**
     * The layout is inflated with attachToRoot false, so the caller attaches the view. The holder
     * is an inner class so its click lambdas can reach the delegate's listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder<FeedbackBannerItem> =
        BannerViewHolder(DiscoverFeedbackBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    private inner class BannerViewHolder(private val binding: DiscoverFeedbackBinding) :
        DelegateViewHolder.BaseBoundViewHolder<FeedbackBannerItem>(binding.root) {

        override fun bind(item: FeedbackBannerItem) {
            with(binding) {
                // Listeners are set again on every bind, and each call replaces the previous
                // listener, so a reused holder reports one action per tap.
                buttonYes.setOnClickListener { listener.onAction(Action.FeedbackPositive) }
                buttonNo.setOnClickListener { listener.onAction(Action.FeedbackNegative) }
                buttonClose.setOnClickListener { listener.onAction(Action.FeedbackDismiss) }
                title.text = item.title
                description.text = item.description

                // Both buttons follow the same showButtons flag. When it is true both are shown,
                // and when it is false both are hidden with GONE, which also frees their space in
                // the layout.
                buttonYes.visibility = if (item.showButtons) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                buttonYes.text = item.positiveButtonText

                buttonNo.visibility = if (!item.showButtons) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                buttonNo.text = item.negativeButtonText
            }
        }
    }
}
