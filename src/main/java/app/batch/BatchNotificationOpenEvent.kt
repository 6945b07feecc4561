/*
 * Tracked event for opening a Batch notification. It carries only its source as a parameter and
 * has no section or action type.
 */
package app.batch

import my.ActionType
import my.AnalyticsEvent
import my.AppSection
import my.EventParam
import my.AnalyticsEvent2 as TrackedEvent

class BatchNotificationOpenEvent(source: String) : TrackedEvent {

    override val name = AnalyticsEvent.BATCH_NOTIFICATION_OPEN

    override val params: List<EventParam<*>> = listOf(
        StringSource(source)
    )

    override val section: AppSection? = null
    override val actionType: ActionType? = null
}
