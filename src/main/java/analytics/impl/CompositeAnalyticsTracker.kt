/*
 * Forwards product-view impression, dismissal and tap events to the wrapped
 * ProductViewEventHandlerImpl and exposes the search tracker through its SearchAnalyticsTracker
 * interface. The three overrides keep no state of their own. Each one passes its arguments through
 * unchanged, including a null ItemRelativePosition.
 */
package analytics.impl

import app.tracking6.EventTracker
import search.analytics.SearchAnalyticsTracker
import search.analytics.SearchAnalyticsTrackerImpl
import shopping.intent.state.GarleTroState
import app.swipe.ItemRelativePosition
import app.tracking3.ProductViewEventHandler
import app.tracking3.ProductViewEventHandlerImpl

class CompositeAnalyticsTracker(
    private val eventTracker: EventTracker,
    searchAnalyticsManager: SearchAnalyticsTrackerImpl,
    advertisementAnalyticsTracker: ProductViewEventHandlerImpl
) : ProductViewEventHandler {
    override fun trackImpression(
        viewData: GarleTroState,
        itemRelativePosition: ItemRelativePosition?
    ) {
        advertisementTracker.trackImpression(viewData, itemRelativePosition)
    }

    override fun trackDismissal(viewData: GarleTroState) {
        advertisementTracker.trackDismissal(viewData)
    }

    override fun trackTap(
        viewData: GarleTroState,
        itemRelativePosition: ItemRelativePosition?
    ) {
        advertisementTracker.trackTap(viewData, itemRelativePosition)
    }

    /**
     * This is declared below the overrides but is still assigned during construction, so it is set
     * before any tracking call can reach it.
     */
    private val advertisementTracker: ProductViewEventHandler = advertisementAnalyticsTracker

    val searchAnalyticsManager: SearchAnalyticsTracker = searchAnalyticsManager
}
