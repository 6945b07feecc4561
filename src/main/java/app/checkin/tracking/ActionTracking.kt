/*
 * Reports a check-in button interaction to analytics under an action name the caller passes in.
 * The action and the component details are built once per instance, and the getters hand back
 * those same objects.
 */
package app.checkin.tracking

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

/**
 * Open so that subclasses can reuse it with their own action names. The constructor is internal,
 * so only this module can create instances.
 */
open class ActionTracking internal constructor(
    action: String,
) : ComponentInteraction {
    private val eventKey = ComponentInteraction.ActionType.OtherAction(action)
    private val trackingDetails = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.ListAndOrders,
        section = AnalyticsComponent.Section.Checkin,
        componentType = AnalyticsComponent.ComponentType.ComponentTypeButton,
    )

    override val action: ComponentInteraction.ActionType get() = eventKey
    override val component: AnalyticsComponent get() = trackingDetails
    /**
     * The map and the summary are recomputed from this object on every read.
     */
    override fun toAnalyticsMap(): Map<String, String> = ComponentInteraction.ComponentInteractionFormatter.toAnalyticsMap(this)
    override val summary: String get() = ComponentInteraction.ComponentInteractionFormatter.describe(this)

}
