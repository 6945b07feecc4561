/*
 * Shared base for advertisement analytics events. At construction it derives a parameter list and
 * a single promotion record from one ad model, language code and optional position, and subclasses
 * supply only the event name and type. Section and action type are always null.
 */
package app.advertisement

import advertisement3.AdvertisementModel
import app.analytics.event.AnalyticsEvent2
import app.analytics.event.Promotion
import app.dimension.CreativeDimension
import app.dimension.LineItemDimension
import app.swipe.ItemRelativePosition
import my.ActionType
import my.AppSection
import my.CreativeNameParam
import my.CreativeSlotParam
import my.EventParam
import my.PromotionIdParam
import my.PromotionNameParam
import my.AnalyticsEvent2 as TrackedEvent
import my.UserLocaleParam

abstract class AdvertisementEvent(
    advertisementModel: AdvertisementModel,
    languageCode: String,
    relativePosition: ItemRelativePosition?
) : TrackedEvent, AnalyticsEvent2 {

    /**
     * listOfNotNull can drop only the slot entry, which is added when a position is given and its
     * formatId() is non-null; the other six entries are always present, so the list holds six or
     * seven items.
     */
    private val elements: List<EventParam<*>> = listOfNotNull(
        CreativeDimension(advertisementModel.creativeId),
        LineItemDimension(advertisementModel.lineItemId),
        PromotionIdParam("HalfWidthSmallResponsiveEditorial"),
        PromotionNameParam(advertisementModel.title),
        UserLocaleParam(languageCode),
        CreativeNameParam(advertisementModel.imageUrl),
        relativePosition?.formatId()?.let { CreativeSlotParam(it) }
    )

    override val params get() = elements

    /**
     * The list type repeats the promotion id string above, and indexInList stays 1 whatever the
     * position; the link URL comes from the ad's action payload.
     */
    override val promotion = Promotion(
        creativeId = advertisementModel.creativeId,
        lineItemId = advertisementModel.lineItemId,
        listType = "HalfWidthSmallResponsiveEditorial",
        name = advertisementModel.title,
        creativeUrl = advertisementModel.imageUrl,
        indexInList = 1,
        linkUrl = advertisementModel.action.payload,
    )

    /**
     * Each read builds a new one-element list around the same promotion instance.
     */
    override val promotionList get() = listOf(promotion)

    override val section: AppSection? = null

    override val actionType: ActionType? = null
}
