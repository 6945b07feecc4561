/*
 * Renders AdvertisementItem entries as banner views built by the given factory. Each bind passes
 * the item and its adapter position to the banner and to the bound listener. Clicks go to the
 * optional action callback, and every bind also fires the item's sponsor onShown hook.
 */
package nl.ah.appie.advertisement.view

import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import advertisements.AdvertisementItem
import android.view.ViewGroup
import banner.BannerView
import banner.BannerViewFactory
import banner.OnBoundListener

class AdvertisementAdapterDelegate(
    private val onBoundListener: OnBoundListener,
    private var actionCallback: ((AdvertisementItem, Int) -> Unit)?,
    private val viewFactory: BannerViewFactory,
) : AdapterDelegate<AdvertisementAdapterDelegate.BannerViewHolder, AdvertisementItem>(
    itemClass = AdvertisementItem::class
) {

    /**
     * For banners without a click action; with a null callback, clicks do nothing.
     */
    constructor(
        onBoundListener: OnBoundListener,
        viewFactory: BannerViewFactory,
    ) : this(
        onBoundListener,
        null,
        viewFactory
    )

    override fun onCreateViewHolder(parent: ViewGroup): BannerViewHolder {
        val bannerView = viewFactory.create(context = parent.context)
        // Each holder keeps the callback that was set when the holder was created.
        return BannerViewHolder(bannerView, onBoundListener, actionCallback)
    }

    inner class BannerViewHolder(
        private val bannerView: BannerView,
        private val onBoundListener: OnBoundListener,
        private val actionCallback: ((AdvertisementItem, Int) -> Unit)?,
    ) : DelegateViewHolder.BaseBoundViewHolder<AdvertisementItem>(bannerView.view) {
        override fun bind(item: AdvertisementItem) {
            bannerView.bind(item, bindingAdapterPosition)
            // The position is read when the click happens, not when the item was bound.
            bannerView.view.setOnClickListener {
                actionCallback?.invoke(item, bindingAdapterPosition)
            }
            onBoundListener.onBound(item, itemView, bindingAdapterPosition)
            // This runs on every bind, so binding the same item again calls onShown again.
            item.sponsorAction?.onShown?.invoke()
        }
    }
}
