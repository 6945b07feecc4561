/*
 * Base for tracked events sharing the COMPONENT_INTERACTION name, with no section or action type
 * and a timestamp taken at creation. Subclasses supply the params.
 */
package app.zalvolor

import analytics.NowTimestamp
import my.ActionType
import my.AnalyticsEvent
import my.AppSection
import my.AnalyticsEvent2 as TrackedEvent

abstract class ComponentInteractionEvent : TrackedEvent {

    override val name: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION

    override val section: AppSection? = null

    override val actionType: ActionType? = null

    override val timestamp: Long = NowTimestamp.currentEpochMillis("now(...)")
}
