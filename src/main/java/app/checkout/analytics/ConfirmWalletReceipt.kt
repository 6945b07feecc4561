/*
 * Records a click on the confirm-wallet button in the checkout receipt; it takes no input, so
 * every instance carries the same component and action.
 */
package app.checkout.analytics

import app.analytics.event.AnalyticsComponent
import app.analytics.event.AnalyticsComponent.ComponentTeam
import app.analytics.event.AnalyticsComponent.ComponentType
import app.analytics.event.AnalyticsComponent.Section
import app.analytics.event.ComponentInteraction
import app.analytics.event.ComponentInteraction.ActionType

class ConfirmWalletReceipt : ComponentInteraction {
    /**
     * Sets a title rather than the subtype and inner text used by the payment-method receipts.
     */
    override val component = AnalyticsComponent(
        team = ComponentTeam.CheckoutReceipt,
        section = Section.Checkout,
        componentType = ComponentType.RegularButton,
        title = "Confirm wallet",
    )
    override val action = ActionType.ClickAction
}
