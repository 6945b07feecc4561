/*
 * Analytics event for clicking submit on a one-time delivery address, recorded as an other-type
 * action on the check-in modal of the lists-and-orders team.
 */
package analytics7

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class SubmitOneTimeDeliveryAddressEvent : ComponentInteraction {
    override val action =
        ComponentInteraction.ActionType.OtherAction("click submit one time delivery address")
    override val component = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.ListAndOrders,
        section = AnalyticsComponent.Section.Checkin,
        componentType = AnalyticsComponent.ComponentType.Modal
    )
}
