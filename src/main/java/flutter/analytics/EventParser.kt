/*
 * Converts a flat string map into a FlutterFirebaseAnalyticsEvent. Three reserved keys select the
 * event name, action type and app section by matching enum entries. Every other key must name an
 * EventParamKey, and its value becomes a string parameter.
 */
package flutter.analytics

import my.ActionType
import my.AnalyticsEvent
import my.AppSection
import my.EventParam
import my.EventParamKey
import my.StringEventParam
import nl.ah.ah_analytics.AHAnalyticsException

class EventParser {

    fun parseEvent(eventData: Map<String, String>): FlutterFirebaseAnalyticsEvent {
        return try {
            // Only the event name is required. If it is absent, MissingParameter is thrown, and
            // the NoSuchElementException handler below does not catch it.
            val eventName = eventData[eventNameKey]
                ?: throw AHAnalyticsException.MissingParameter(eventNameKey)

            val actionTypeName = eventData[actionTypeKey]
            // An absent key gives null. A present value that matches no entry makes first throw.
            val actionType = actionTypeName?.let { ActionType.entries.first { it.actionTypeName == actionTypeName } }

            val appSectionName = eventData[appSectionKey]
            val appSection = appSectionName?.let { AppSection.entries.first { it.appSectionName == appSectionName } }

            val excludedKeys = setOf(eventNameKey, actionTypeKey, appSectionKey)
            val otherParams = eventData.filterKeys { it !in excludedKeys }

            // For example, a map with the event name key plus one other known key yields one
            // custom parameter. Any unknown key throws here.
            val params = otherParams.mapTo(mutableListOf<EventParam<*>>()) { (key, rawValue) ->
                val eventParamKey = EventParamKey.entries.first { key == it.paramName }
                object : StringEventParam(eventParamKey) {
                    override val value: String = rawValue
                }
            }

            // This is resolved after the parameters, so an unknown parameter key is reported
            // before an unknown event name.
            val analyticsEvent = AnalyticsEvent.entries.first { it.eventName == eventName }

            FlutterFirebaseAnalyticsEvent(
                name = analyticsEvent,
                actionType = actionType,
                appSection = appSection,
                customParameters = params
            )
        } catch (e: NoSuchElementException) {
            // Every failed enum lookup ends here, with the original exception text appended.
            throw AHAnalyticsException.Generic("Analytics parameter is missing on the Shoppa side\n$e")
        }
    }

    companion object {
        val eventNameKey: String = EventParamKey.EVENT_NAME.paramName
        val actionTypeKey = EventParamKey.ACTION_TYPE.paramName
        val appSectionKey = EventParamKey.APP_SECTION.paramName
    }
}
