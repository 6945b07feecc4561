/*
 * Represents an ad being viewed as an analytics event, sharing every parameter and the promotion
 * record with the base class. It differs from the click event only in its name, its type and a
 * searchId field, and its equality, hashing and text form cover the three constructor values plus
 * searchId.
 */
package app.advertisement

import advertisement3.AdvertisementModel
import app.analytics.event.AnalyticsEvent2.EventType
import app.swipe.ItemRelativePosition
import my.AnalyticsEvent

class AdvertisementImpressionEvent(
    val advertisementModel: AdvertisementModel,
    val languageCode: String,
    val relativePosition: ItemRelativePosition?
) : AdvertisementEvent(advertisementModel, languageCode, relativePosition) {
    override val name = AnalyticsEvent.VIEW_PROMOTION
    override val type = EventType.VIEW

    /**
     * searchId is fixed at null here, so in equals and hashCode it adds the same value for every
     * instance.
     */
    val searchId: String? = null

    override fun equals(other: Any?): Boolean {
        return this === other || other is AdvertisementImpressionEvent
            && advertisementModel == other.advertisementModel
            && languageCode == other.languageCode
            && relativePosition == other.relativePosition
            && searchId == other.searchId
    }

    /**
     * Each step multiplies the running hash by 31 before adding the next field; a null position or
     * null searchId adds 0.
     */
    override fun hashCode(): Int {
        var result = advertisementModel.hashCode()
        result = 31 * result + languageCode.hashCode()
        result = 31 * result + (relativePosition?.hashCode() ?: 0)
        result = 31 * result + (searchId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AdvertisementImpressionEvent(advertisementModel=$advertisementModel, languageCode=$languageCode, relativePosition=$relativePosition, searchId=$searchId)"
    }
}
