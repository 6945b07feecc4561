package app.analytics.event

import B3.AnalyticsContext
import app.analytics.MergeableEvent
import app.tracking6.DescriptionIdentifier
import tracking.AnalyticsEventType

/**
 * An [AnalyticsEvent2] that can be merged with other events and that provides a tracking key
 * built from its kind and promotion.
 */
interface TrackableEvent :
    AnalyticsEvent2,
    MergeableEvent<AnalyticsEvent2>,
    app.tracking6.AnalyticsEvent,
    app.tracking6.ScreenTrackable {

    /**
     * Two events with the same kind and promotion share a key, for example "VIEW:null" when
     * promotion is null.
     */
    override fun getIdentifier(): AnalyticsContext {
        return DescriptionIdentifier("$type:$promotion")
    }

    /** No merge key of its own: a run of one kind of event merges into one batch. */
    override fun getMergeKey(): AnalyticsContext? = null

    override val type: AnalyticsEvent2.EventType

    /** The kind, under the name some events give it. */
    val eventType: AnalyticsEvent2.EventType
        get() = type

    /** What the event tracks, under the name some events give it. */
    val screenType: AnalyticsEventType
        get() = getIdentifierSource()

    /** The promotions, under the name some events give them. */
    val products: List<Promotion>
        get() = promotionList

    /** The one promotion, under the name some events give it. */
    val product: Promotion?
        get() = promotion
}
