/*
 * Analytics event whose parameters are exactly the list given by the caller, with no section and
 * no action type attached.
 */
package promotion.analytics

import my.ActionType
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppSection
import my.EventParam

class CustomEvent(
    override val name: AnalyticsEvent,
    private val customParameters: List<EventParam<*>>
) : AnalyticsEvent2 {
    override val params: List<EventParam<*>>
        get() = customParameters
    override val section: AppSection? = null
    override val actionType: ActionType? = null
}
