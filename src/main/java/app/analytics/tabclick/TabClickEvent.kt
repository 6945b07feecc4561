/*
 * Base for footer tab click analytics events: all subclasses share one event name, navigation
 * footer section and button click action type, and differ only in their description string.
 */
package app.analytics.tabclick

import my.ActionDescriptionParam
import my.ActionType
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppSection
import my.EventParam
import java.time.Instant

sealed class TabClickEvent(description: String) : AnalyticsEvent2 {

    override val name = AnalyticsEvent.CUSTOM_EVENT_1
    override val section = AppSection.NAVIGATION_FOOTER
    override val actionType = ActionType.BUTTON_CLICK

    override val timestamp: Long = Instant.now().toEpochMilli()

    /**
     * The description string is sent as the only event parameter.
     */
    override val params: List<EventParam<*>> = listOf(ActionDescriptionParam(description))
}
