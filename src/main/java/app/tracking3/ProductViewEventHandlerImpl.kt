/*
 * Sends advertisement tracking events for a GarleTro product view through EventTracker. Each
 * method acts only when the state is Available and returns without tracking for any other state.
 * Impressions and taps each send a converted Hy event followed by an advertisement event that
 * carries the current region's language code and the given position. Dismissals send one converted
 * event.
 */
package app.tracking3

import app.advertisement.AdvertisementClickEvent
import app.advertisement.AdvertisementImpressionEvent
import app.advertisement.toHyFallback
import app.advertisement.toHyPrimary
import app.advertisement.toHySecondary
import app.swipe.ItemRelativePosition
import region.GetRegionUseCase
import shopping.intent.state.GarleTroState
import app.tracking6.EventTracker

class ProductViewEventHandlerImpl(
    private val eventTracker: EventTracker,
    private val getRegionUseCase: GetRegionUseCase,
) : ProductViewEventHandler {

    override fun trackImpression(viewData: GarleTroState, position: ItemRelativePosition?) {
        val product = (viewData as? GarleTroState.Available)?.model ?: return
        // toHyFallback may return null, and in that case only the impression event below is
        // tracked.
        product.toHyFallback()?.let { eventTracker.track(it) }
        eventTracker.track(
            AdvertisementImpressionEvent(
                advertisementModel = product,
                languageCode = getRegionUseCase().languageCode,
                relativePosition = position,
            ),
        )
    }

    override fun trackDismissal(viewData: GarleTroState) {
        val product = (viewData as? GarleTroState.Available)?.model ?: return
        eventTracker.track(product.toHyPrimary())
    }

    override fun trackTap(viewData: GarleTroState, position: ItemRelativePosition?) {
        val product = (viewData as? GarleTroState.Available)?.model ?: return
        // Taps track the secondary event first, then the click event, in that fixed order.
        eventTracker.track(product.toHySecondary())
        eventTracker.track(
            AdvertisementClickEvent(
                advertisementModel = product,
                languageCode = getRegionUseCase().languageCode,
                relativePosition = position,
            ),
        )
    }
}
