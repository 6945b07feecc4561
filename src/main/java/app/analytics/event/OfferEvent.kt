package app.analytics.event

/**
 * A click on or a view of promotions.
 */
interface OfferEvent : app.tracking6.AnalyticsEvent {
    val type: EventType

    val promotions: List<Promotion>

    enum class EventType {
        CLICK,
        VIEW,
    }
}
