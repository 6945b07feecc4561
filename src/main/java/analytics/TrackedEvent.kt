package analytics

import my.ActionType
import my.AnalyticsEvent
import my.AppSection
import tracking.DescriptionParam
import my.EventParam
import tracking.Trackable

/**
 * Every subclass reports the same name, section and action, differing only by the description
 * parameter.
 */
abstract class TrackedEvent(description: String) : Trackable {
    final override val name = AnalyticsEvent.CUSTOM_EVENT_1
    final override val section = AppSection.NAVIGATION_HEADER_SCAN_MENU
    final override val action = ActionType.BUTTON_CLICK

    /**
     * Taken once when the instance is built; for the data objects below that is first access, so
     * every later event reuses that timestamp.
     */
    final override val timestamp: Long = NowTimestamp.currentEpochMillis("now(...)")

    /**
     * Built once per instance, so params returns the same single-item list each time.
     */
    private val parameters = listOf(DescriptionParam(description))
    final override val params: List<EventParam<*>>
        get() = parameters
}
