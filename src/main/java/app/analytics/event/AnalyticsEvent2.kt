package app.analytics.event

import app.tracking6.AnalyticsEvent

/**
 * An event about promotions that were shown or clicked: its type, the one promotion it reports and
 * the list it reports (that one promotion, unless the event gives a list of its own).
 */
interface AnalyticsEvent2 : AnalyticsEvent {

    val type: EventType

    val promotion: Promotion?

    val promotionList: List<Promotion>
        get() = listOfNotNull(promotion)

    enum class EventType { VIEW, CLICK }
}
