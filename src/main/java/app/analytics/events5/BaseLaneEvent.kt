/*
 * Base class for lane events. It fixes the event name to component interaction and returns null
 * for section and action type. It also holds a three-entry parameter list that subclasses copy and
 * then extend.
 */
package app.analytics.events5

import my.ActionType
import my.AnalyticsEvent
import my.AppScreen
import my.AppSection
import my.ComponentActionParam
import my.ComponentSectionParam
import my.ComponentSubTypeParam
import my.EventParam
import my.PromptAction
import my.AnalyticsEvent2 as TrackingEvent

abstract class BaseLaneEvent : TrackingEvent {

    override val name = AnalyticsEvent.COMPONENT_INTERACTION

    /**
     * Subclasses copy this list with toMutableList before they add to it, so this list keeps its
     * three shared entries.
     */
    val parameters = listOf<EventParam<*>>(
        ComponentSubTypeParam("mijn voorbeeld markt"),
        ComponentActionParam(PromptAction.CLICK),
        ComponentSectionParam(AppScreen.HOME),
    )

    override val section: AppSection?
        get() = null
    override val actionType: ActionType?
        get() = null
}
