package app.shop.analytics

import analytics.AnalyticsContext
import app.analytics.event.AnalyticsEvent
import app.analytics.event.EventBatch
import app.analytics.event.Promotion
import app.analytics.event.TrackableEvent
import app.swipe.ItemRelativePosition
import tracking.AnalyticsEventType
import tracking.ScreenViewData

class ScreenViewEvent internal constructor(
  documentUUID: String,
  title: String,
  imageUrl: String,
  position: ItemRelativePosition,
) : TrackableEvent {
    /**
     * Merge key is built from the item position alone, so events for the same position share a
     * key.
     */
    private val trackingData = ScreenViewData(position.position)

    override val name: String
        get() = super.name

    override val eventType: EventType
        get() = EventType.VIEW

    override val screenType: AnalyticsEventType
        get() = AnalyticsEventType.SCREEN_VIEW

    override val params: Map<String, String?>
        get() = super.params

    override val products: List<Promotion>
        get() = listOf(product)

    override val product: Promotion =
        Promotion(
            externalId = documentUUID,
            name = title,
            promotionImageURL = imageUrl,
            promotionCreativeSlot = position.parentPosition?.let { it + 1 },
            promotionPosition = position.position + 1,
            creativeId = "Supershops",
            brand = "Bloomreach CMS",
        )

    override fun getMergeKey(): AnalyticsContext = trackingData

    /**
     * Events sharing a merge key are sent together as one batch.
     */
    override fun merge(events: List<TrackableEvent>): AnalyticsEvent = EventBatch(events)
}
