package app.checkin.tracking

import app.analytics.event.AnalyticsComponent
import app.analytics.event.AnalyticsComponent.Section.Checkin
import app.analytics.event.ComponentInteraction

/**
 * Records a button tap in the check-in section that either expands or collapses the list of full
 * slots.
 */
class NotAvailableSlotsToggleEvent(shouldExpandList: Boolean) : ComponentInteraction {
    /**
     * The boolean picks one of two fixed analytics names: true sends the expand text, false the
     * collapse text.
     */
    private val eventAction = ComponentInteraction.ActionType.OtherAction(
        analyticsName = if (shouldExpandList) "click expand full slots list" else "click collapse full slots list"
    )

    override val action: ComponentInteraction.ActionType
        get() = eventAction

    /**
     * Only team, section and component type are set; every other field of the component is sent as
     * null.
     */
    override val component: AnalyticsComponent = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.ListAndOrders,
        section = Checkin,
        componentType = AnalyticsComponent.ComponentType.ComponentTypeButton,
        subType = null,
        innerText = null,
        title = null,
        subTitle = null,
        targetUrl = null,
        additionalInfo = null,
    )
}
