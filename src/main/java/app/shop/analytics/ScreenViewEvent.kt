package app.shop.analytics

import app.analytics.event.AnalyticsEvent2
import app.analytics.event.EventBatch
import app.analytics.event.Promotion
import app.analytics.event.TrackableEvent
import app.swipe.ItemRelativePosition
import app.tracking6.AnalyticsEvent as InteractionEvent
import tracking.AnalyticsEventType

class ScreenViewEvent internal constructor(
  documentUUID: String,
  title: String,
  imageUrl: String,
  position: ItemRelativePosition,
) : TrackableEvent {

    override fun getIdentifierSource(): AnalyticsEventType = AnalyticsEventType.SCREEN_VIEW

    override val type: AnalyticsEvent2.EventType
        get() = AnalyticsEvent2.EventType.VIEW

    override val promotionList: List<Promotion>
        get() = listOf(promotion)

    override val promotion: Promotion = superShopPromotion(documentUUID, title, imageUrl, position)

    /**
     * Events sharing a merge key are sent together as one batch.
     */
    override fun merge(events: List<AnalyticsEvent2>): InteractionEvent = EventBatch(events)
}

/**
 * A super shop tile as a promotion: slot and position count from 1.
 */
internal fun superShopPromotion(documentUUID: String, title: String, imageUrl: String, position: ItemRelativePosition) =
    Promotion(
        id = documentUUID,
        name = title,
        creativeUrl = imageUrl,
        listIndexOnPage = position.parentPosition?.let { it + 1 },
        position = position.position + 1,
        creativeId = "Supershops",
        brand = "Bloomreach CMS",
    )
