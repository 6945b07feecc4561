/*
 * Describes the impression of the whole bubble bar as one view event. It sends fixed component
 * parameters and one promotion per bubble, in lane order. Because it is both a tracked and a
 * trackable event, it also supplies the identifier source, a null promotion, section and origin,
 * and a merge that wraps events in an EventBatch.
 */
package app.analytics.events4

import app.analytics.event.AnalyticsEvent2
import app.analytics.event.EventBatch
import app.analytics.event.Promotion
import app.analytics.event.TrackableEvent
import app.home.lanes.BubblesLaneViewData
import my.AnalyticsEvent
import my.AppScreen
import my.AppSection
import my.ComponentActionParam
import my.ComponentOperationParam
import my.ComponentSectionParam
import my.ComponentSubTypeParam
import my.ComponentTitleParam
import my.ComponentTypeParam
import my.CustomScreenNameParam
import tracking.EventOrigin
import my.EventParam
import my.PromptAction
import my.AnalyticsEvent2 as TrackedEvent
import app.tracking6.AnalyticsEvent as InteractionEvent
import tracking.AnalyticsEventType

data class BubbleLaneImpressionEvent(
    val bubblesLaneViewData: BubblesLaneViewData,
) : TrackedEvent, TrackableEvent {
    override val name = AnalyticsEvent.COMPONENT_INTERACTION

    /**
     * Every value is fixed, so two impressions of different lanes send the same parameters and
     * differ only in promotionList.
     */
    override val params: List<EventParam<*>> =
        listOf(
            ComponentTypeParam("story"),
            ComponentSectionParam(AppScreen.OBLAVIK),
            ComponentTitleParam("bubbles_oblavik"),
            ComponentSubTypeParam("bubble_bar"),
            ComponentActionParam(PromptAction.IMPRESSION),
            ComponentOperationParam("bubble_bar_impression"),
            CustomScreenNameParam("/recepten"),
        )

    /**
     * Built once when the event is created. Indices are zero-based and follow the order of the
     * bubbles; an empty lane gives an empty list.
     */
    override val promotionList: List<Promotion> = bubblesLaneViewData.bubbles.mapIndexed { index, bubble ->
        Promotion(
            id = bubble.title,
            indexInList = index,
            creativeName = "Oblavik-Story",
            creativeSlot = "Storylane",
            name = "Oblavik-Story",
        )
    }

    override fun getIdentifierSource(): AnalyticsEventType = AnalyticsEventType.SCREEN_VIEW

    /**
     * There is no single promotion; each bubble is reported through promotionList instead.
     */
    override val promotion: Promotion?
        get() = null

    override val type: AnalyticsEvent2.EventType
        get() = AnalyticsEvent2.EventType.VIEW

    override val section: AppSection?
        get() = null

    override val origin: EventOrigin?
        get() = null

    /**
     * Wraps exactly the list it is given in an EventBatch.
     */
    override fun merge(events: List<AnalyticsEvent2>): InteractionEvent = EventBatch(events)
}
