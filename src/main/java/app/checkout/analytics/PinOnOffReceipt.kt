/*
 * Records which PIN state was displayed in the checkout receipt, using the custom component type
 * "UX" and a title that depends on the flag.
 */
package app.checkout.analytics

import app.analytics.event.AnalyticsComponent
import app.analytics.event.AnalyticsComponent.ComponentTeam
import app.analytics.event.AnalyticsComponent.ComponentType
import app.analytics.event.AnalyticsComponent.Section
import app.analytics.event.ComponentInteraction
import app.analytics.event.ComponentInteraction.ActionType

class PinOnOffReceipt(on: Boolean) : ComponentInteraction {
    override val component = AnalyticsComponent(
        team = ComponentTeam.CheckoutReceipt,
        section = Section.Checkout,
        componentType = ComponentType.CustomComponentType("UX"),
        title = if (on) "PIN ON" else "PIN OFF"
    )
    /**
     * Uses a view action, unlike the click receipts.
     */
    override val action = ActionType.ViewAction
}
