/*
 * Holds a parsed Flutter analytics event as a data class implementing FirebaseAnalyticsEvent, with
 * optional action type and app section.
 */
package flutter.analytics

import my.ActionType
import my.AnalyticsEvent
import my.AppSection
import my.EventParam
import flutter.analytics.FirebaseAnalyticsEvent

data class FlutterFirebaseAnalyticsEvent(
    override val name: AnalyticsEvent,
    override val actionType: ActionType?,
    override val appSection: AppSection?,
    override val customParameters: List<EventParam<*>>,
) : FirebaseAnalyticsEvent
