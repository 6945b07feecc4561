/*
 * Analytics interaction for confirming an order cancellation, reported as an OtherAction with a
 * fixed text label.
 */
package app.tracking

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class ConfirmCancelOrderClickEvent : ComponentInteraction {
    override val action: ComponentInteraction.ActionType =
        ComponentInteraction.ActionType.OtherAction("click confirm cancel order")

    /**
     * Of the four order detail click events, only this one uses the PopUp component type rather
     * than Footer.
     */
    override val component: AnalyticsComponent = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.ListAndOrders,
        section = AnalyticsComponent.Section.OrderDetails,
        componentType = AnalyticsComponent.ComponentType.PopUp,
    )
}
