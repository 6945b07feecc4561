/*
 * Analytics click event for a card in a titled lane, reporting the card's slot, the lane title and
 * a click action.
 */
package lanes

import my.ActionType
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppSection
import my.ComponentActionParam
import my.CreativeSlotParam
import my.LocationIdParam
import my.PromptAction

class TitledLane(
    cardPosition: Int, //zero based
    laneTitle: String,
) : AnalyticsEvent2 {
    override val name = AnalyticsEvent.CLICK
    override val section: AppSection? = null
    /**
     * The timestamp is a getter, so each read takes a fresh clock value rather than the
     * construction time.
     */
    override val timestamp: Long
        get() = AnalyticsEvent2.Clock2.now2()
    override val actionType: ActionType? = null
    override val params = listOf(
        CreativeSlotParam(cardPosition.inc().toString()),
        LocationIdParam(laneTitle),
        ComponentActionParam(PromptAction.CLICK)
    )
}
