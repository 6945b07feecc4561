/*
 * Shows an advertisement lane by handing its work to a wrapped AdvertisementAdapterDelegate: that
 * delegate builds the view holders, and binding passes the lane's single advertisement to the
 * banner holder it made.
 */
package nl.ah.appie.cooking.presentation.tabs.cookingoverview.overview.view

import advertisements.Advertisement
import advertising.AdvertisementItemCallback
import advertising.LaneBoundListener
import android.view.ViewGroup
import lanes.AdvertisementLaneItem
import nl.ah.appie.advertisement.view.AdvertisementAdapterDelegate
import fl0.AdapterDelegate
import fl0.DelegateViewHolder

class AdvertisementLaneAdapterDelegate(
    itemCallback: AdvertisementItemCallback,
    onBoundListener: (Advertisement, Int) -> Unit,
) : AdapterDelegate<AdvertisementLaneItem>(AdvertisementLaneItem::class) {

    /**
     * The item callback and bound listener given to this class are passed through unchanged, and
     * LaneBoundListener is always used as the lane-bound listener.
     */
    private val adapterDelegate = AdvertisementAdapterDelegate(
        itemCallback = itemCallback,
        onBoundListener = onBoundListener,
        onLaneBoundListener = LaneBoundListener
    )

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        return adapterDelegate.onCreateViewHolder(parent)
    }

    override fun onBindViewHolder(item: AdvertisementLaneItem, holder: DelegateViewHolder, payload: String?, payloads: List<Any>) {
        // The cast holds only because every holder this delegate sees comes from
        // adapterDelegate.onCreateViewHolder. The payload arguments are ignored, so each bind
        // redraws the whole banner.
        val advertisementViewHolder = (holder as AdvertisementAdapterDelegate.BannerViewHolder)
        advertisementViewHolder.bind(item.advertisement)
    }
}
