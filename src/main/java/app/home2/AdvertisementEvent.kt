/*
 * Models three advertisement events as one sealed hierarchy: a banner click with its model and
 * list position, view data being bound, and an impression with its relative position.
 */
package app.home2

import advertisement3.AdvertisementModel
import shopping.intent.state.GarleTroState

sealed class AdvertisementEvent {
    data class OnAdvertisementBannerClick(
        val advertisementModel: AdvertisementModel,
        val position: Int,
    ) : AdvertisementEvent()

    data class OnAdvertisementBound(val advertisementViewData: GarleTroState) : AdvertisementEvent()
    data class OnAdvertisementImpression(
        val advertisementViewData: GarleTroState,
        val itemRelativePosition: Int,
    ) : AdvertisementEvent()
}
