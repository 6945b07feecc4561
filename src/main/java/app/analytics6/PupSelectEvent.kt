package app.analytics6

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

/**
 * Base for pickup point select events. Only the component type varies by subclass; the action name
 * is fixed.
 */
open class PupSelectEvent(componentType: AnalyticsComponent.ComponentType) :
    ComponentInteraction {

    private val eventName = ComponentInteraction.ActionType.OtherAction(
        name = "click select PUP"
    )

    private val eventData = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.ListAndOrders,
        section = AnalyticsComponent.Section.Checkin,
        component = componentType,
        null,
        null,
        null,
        null,
        null,
        null,
    )

    /**
     * Final so that subclasses cannot change the reported data, only the component type passed in.
     */
    final override fun getComponent(): AnalyticsComponent = eventData

    final override fun getActionType(): ComponentInteraction.ActionType =
        eventName
}
