/*
 * Describes a super shop tile as an analytics promotion, for screen views and clicks alike.
 * ScreenViewEvent builds one Promotion when it is created, and each of its promotion and list
 * properties returns that same object. Events are grouped by a merge key made from the tile's
 * position, and merging wraps the grouped events in an EventBatch. superShopPromotion builds the
 * same promotion for other events, using the same numbering and fixed creative and brand values.
 */
package app.shop.analytics

import B3.AnalyticsContext
import app.analytics.event.AnalyticsEvent2
import app.analytics.event.AnalyticsEvent2.EventType
import app.tracking6.AnalyticsEvent
import app.analytics.event.EventBatch
import app.analytics.event.Promotion
import app.analytics.event.TrackableEvent
import app.swipe.ItemRelativePosition
import tracking.AnalyticsEventType
import app.tracking6.PositionIdentifier as ScreenViewData

class ScreenViewEvent internal constructor(
  documentUUID: String,
  title: String,
  imageUrl: String,
  position: ItemRelativePosition,
) : TrackableEvent {
    /**
     * The merge key is built from position.position alone, so parentPosition has no part in it.
     */
    private val trackingData = ScreenViewData(position.position)

    override val eventType: EventType
        get() = EventType.VIEW

    override val type: AnalyticsEvent2.EventType
        get() = eventType

    override val screenType: AnalyticsEventType
        get() = AnalyticsEventType.SCREEN_VIEW

    override fun getIdentifierSource(): AnalyticsEventType = screenType

    override val products: List<Promotion>
        get() = listOf(product)

    override val promotionList: List<Promotion>
        get() = products

    /**
     * Built once, when the event is created. Both numbers count from 1: position 0 with
     * parentPosition 2 gives promotionPosition 1 and slot 3, and a null parentPosition leaves the
     * slot null.
     */
    override val product: Promotion =
        Promotion(
            externalId = documentUUID,
            promotionName = title,
            promotionImageURL = imageUrl,
            promotionCreativeSlot = position.parentPosition?.let { it + 1 },
            promotionPosition = position.position + 1,
            creativeId = "Supershops",
            brand = "Bloomreach CMS",
        )

    override val promotion: Promotion
        get() = product

    override fun getMergeKey(): AnalyticsContext = trackingData

    /**
     * The batch holds exactly the events passed in; this event is added only if it is in that
     * list.
     */
    override fun merge(events: List<AnalyticsEvent2>): AnalyticsEvent = EventBatch(events)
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
