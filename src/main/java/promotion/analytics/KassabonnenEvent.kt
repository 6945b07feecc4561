package promotion.analytics

import java.time.Instant
import my.ActionDescriptionParam
import my.ActionType
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppSection
import my.EventParam

object KassabonnenEvent : AnalyticsEvent2 {
    override val name = AnalyticsEvent.CUSTOM_EVENT_1
    override val section: AppSection = AppSection.NAVIGATION_FOOTER_MORE_MENU
    override val actionType: ActionType = ActionType.BUTTON_CLICK
    /**
     * The timestamp is taken anew on every access, so each send of this event carries its own
     * instant.
     */
    override val timestamp: Long get() = Instant.now().toEpochMilli()
    override val params: List<EventParam<*>> = listOf(ActionDescriptionParam("Kassabonnen"))
}
