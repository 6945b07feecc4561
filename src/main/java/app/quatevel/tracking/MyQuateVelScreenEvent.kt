/*
 * Promotion-click event for the bonus box banner, sent as the first custom event with an
 * interaction type and a fixed action description. As a singleton it shares one params list across
 * sends.
 */
package app.quatevel.tracking

import my.ActionDescriptionParam
import my.ActionType
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppSection
import my.EventParam
import my.InteractionKind
import my.InteractionTypeParam
import java.time.Instant

object MyQuateVelScreenEvent : AnalyticsEvent2 {
    override val name: AnalyticsEvent = AnalyticsEvent.CUSTOM_EVENT_1
    override val section: AppSection = AppSection.BONUS_BOX_BANNER
    override val actionType: ActionType = ActionType.PROMOTION_CLICK
    /**
     * Taken anew on every access, so each send carries its own time.
     */
    override val timestamp: Long get() = Instant.now().toEpochMilli()
    override val params: List<EventParam<*>> = listOf(
        InteractionTypeParam(InteractionKind.INTERACTION),
        ActionDescriptionParam("Mijn Bonus Box"),
    )
}
