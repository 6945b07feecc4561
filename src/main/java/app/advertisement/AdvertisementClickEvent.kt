/*
 * Represents a click on an advertisement as an analytics event, built from an ad model, a language
 * code and an optional list position. All tracking parameters and the promotion record come from
 * the shared base class; this class only fixes the event name and type and adds value equality.
 */
package app.advertisement

import advertisement3.AdvertisementModel
import app.analytics.event.AnalyticsEvent2.EventType
import app.swipe.ItemRelativePosition
import my.AnalyticsEvent

class AdvertisementClickEvent(
    val advertisementModel: AdvertisementModel,
    val languageCode: String,
    val relativePosition: ItemRelativePosition?
) : AdvertisementEvent(advertisementModel, languageCode, relativePosition) {
    override val name = AnalyticsEvent.SELECT_PROMOTION
    override val type = EventType.CLICK

    /**
     * Equality and hashing use only the three constructor values, so two clicks on the same ad,
     * language and position compare equal; a null position hashes as 0.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is AdvertisementClickEvent
            && advertisementModel == other.advertisementModel
            && languageCode == other.languageCode
            && relativePosition == other.relativePosition
    }

    override fun hashCode(): Int {
        var result = advertisementModel.hashCode()
        result = 31 * result + languageCode.hashCode()
        result = 31 * result + (relativePosition?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AdvertisementClickEvent(advertisementModel=$advertisementModel, languageCode=$languageCode, relativePosition=$relativePosition)"
    }
}
