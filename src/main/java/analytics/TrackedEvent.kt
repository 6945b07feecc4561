/*
 * Base for scan menu button click events: every subclass shares the same fixed event name, section
 * and action type, and supplies only a description.
 */
package analytics

import my.ActionType
import my.AnalyticsEvent
import my.AppSection
import my.ActionDescriptionParam as DescriptionParam
import my.EventParam
import my.AnalyticsEvent2 as Trackable

abstract class TrackedEvent(description: String) : Trackable {
    final override val name = AnalyticsEvent.CUSTOM_EVENT_1
    final override val section = AppSection.NAVIGATION_HEADER_SCAN_MENU
    final override val actionType = ActionType.BUTTON_CLICK

    /**
     * Taken each time it is read, so every event reports its own time.
     */
    final override val timestamp: Long
        get() = NowTimestamp.currentEpochMillis("now(...)")

    /**
     * Built once per instance, and params returns this same one-element list on every read.
     */
    private val parameters = listOf(DescriptionParam(description))
    final override val params: List<EventParam<*>>
        get() = parameters
}
