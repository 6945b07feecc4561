/*
 * Base for navigation-header button clicks reported as CUSTOM_EVENT_1, with the description as
 * their only param.
 */
package app.analytics.events5

import analytics.NowTimestamp
import my.ActionDescriptionParam
import my.ActionType
import my.AnalyticsEvent2
import my.AppSection
import my.EventName
import my.EventParam

abstract class ScreenEventBase(description: String) : AnalyticsEvent2 {
    override val name: EventName = EventName.CUSTOM_EVENT_1

    override val section: AppSection = AppSection.NAVIGATION_HEADER

    override val actionType: ActionType = ActionType.BUTTON_CLICK

    /**
     * Captured once when the instance is built, not on each read.
     */
    override val timestamp: Long = NowTimestamp.currentEpochMillis("now(...)")

    override val params: List<EventParam<*>> = listOf(
        ActionDescriptionParam(description),
    )
}
