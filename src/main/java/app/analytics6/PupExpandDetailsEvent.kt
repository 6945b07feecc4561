/*
 * Reports "click expand PUP details" for the ListAndOrders check-in section, on whatever component
 * type the caller passes.
 */
package app.analytics6

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

/**
 * Open for two subclasses, yet both overrides are final, so every instance differs only by its
 * componentType.
 */
open class PupExpandDetailsEvent(componentType: AnalyticsComponent.ComponentType) :
    ComponentInteraction {

    private val eventName = ComponentInteraction.ActionType.OtherAction(
        analyticsName = "click expand PUP details"
    )

    private val eventData = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.ListAndOrders,
        section = AnalyticsComponent.Section.Checkin,
        componentType = componentType,
        null,
        null,
        null,
        null,
        null,
        null,
    )

    final override val component: AnalyticsComponent get() = eventData

    final override val action: ComponentInteraction.ActionType get() =
        eventName
}
