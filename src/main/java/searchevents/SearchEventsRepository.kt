package searchevents

import analytics6.SearchAnalyticsApiClient
import app.zsp.event.ServiceEvent
import app.zsp.event.ServicePlatformImpressionEvent
import app.zsp.event.ServiceProductAddToCartEvent
import app.zsp.event.ServiceProductClickEvent
import app.zsp.event.ServiceProductEvent
import nl.ah.appie.dto.analytics.ZspEventV2

/**
 * Sends the sponsored-product events to the service platform, one event a call; the counters of
 * the DTO mark which kind it is (1 for the kind, 0 for the others).
 */
class SearchEventsRepository internal constructor(
    private val searchAnalyticsApiClient: SearchAnalyticsApiClient,
) {
    suspend fun saveActionEvent(event: ServiceProductEvent) {
        searchAnalyticsApiClient.sendServiceEvent(
            event.toDto(
                add = event is ServiceProductAddToCartEvent,
                click = event is ServiceProductClickEvent,
                impression = false,
            )
        )
    }

    suspend fun saveImpressionEvent(event: ServicePlatformImpressionEvent) {
        searchAnalyticsApiClient.sendServiceEvent(event.toDto(add = false, click = false, impression = true))
    }

    private fun ServiceEvent.toDto(add: Boolean, click: Boolean, impression: Boolean) = ZspEventV2(
        auctionId = zspData.auctionId,
        keyword = zspData.searchString,
        webShopId = zspData.webShopId,
        position = zspData.position,
        add = if (add) 1 else 0,
        click = if (click) 1 else 0,
        impression = if (impression) 1 else 0,
        // The code names no other channel: these events come from the app.
        channel = CHANNEL,
        // Anonymous users have no customer id.
        customerId = zspData.customerId.orEmpty(),
        dateTime = zspData.dateTime,
        device = zspData.device,
        productListName = zspData.productListName,
    )

    private companion object {
        const val CHANNEL = "app"
    }
}
