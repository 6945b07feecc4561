package app.analytics.event

/**
 * Composite view event holding the promotions of multiple AnalyticsEvent2 instances.
 */
class EventBatch(events: List<AnalyticsEvent2>) : AnalyticsEvent2 {
    /**
     * A batch always reports VIEW, whatever kinds its events had.
     */
    override val type: AnalyticsEvent2.EventType = AnalyticsEvent2.EventType.VIEW
    /**
     * Promotions keep event order and duplicates are not removed; an empty list gives an empty
     * batch.
     */
    override val promotionList: List<Promotion> = events.flatMap { it.promotionList }
    /**
     * There is never a single promotion here, only the flattened list.
     */
    override val promotion: Promotion?
        get() = null
}
