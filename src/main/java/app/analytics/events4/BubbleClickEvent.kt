/*
 * Builds the analytics event for a click on one bubble in a lane. It starts from the parameters
 * BubbleBase gives for the bubble's type, appends the title, sub type, click action, operation and
 * a position reference, and reports the bubble as its only promotion.
 */
package app.analytics.events4

import app.analytics.event.AnalyticsEvent2
import app.analytics.event.Promotion
import app.home.lanes.BubbleCollectionViewData
import bubble.BubbleBase
import my.ComponentActionParam
import my.ComponentOperationParam
import my.ComponentReferenceParam
import my.ComponentSubTypeParam
import my.ComponentTitleParam
import my.EventParam
import my.PromptAction

class BubbleClickEvent(
    bubble: BubbleCollectionViewData,
    index: Int,
    count: Int,
) : AnalyticsEvent2, BubbleBase(bubble.type) {

    /**
     * Computed once at construction. The index is zero-based, so the reference is one-based: index
     * 2 with count 5 gives "3/5".
     */
    private val events: List<EventParam<*>> = super.params +
        listOf(
            ComponentTitleParam(bubble.title),
            ComponentSubTypeParam("bubble"),
            ComponentActionParam(PromptAction.CLICK),
            ComponentOperationParam("bubble_open"),
            ComponentReferenceParam(
                "${index.inc()}/$count",
            ),
        )

    override val params: List<EventParam<*>>
        get() = events

    override val type = AnalyticsEvent2.EventType.CLICK
    /**
     * Keeps the zero-based index, unlike the reference parameter, so index 2 stays 2 here.
     */
    override val promotion = Promotion(
        id = bubble.title,
        indexInList = index,
        creativeName = "Oblavik-Story",
        creativeSlot = "Storylane",
        name = "Oblavik-Story",
    )
    override val promotionList: List<Promotion>
        get() = listOf(promotion)
}
