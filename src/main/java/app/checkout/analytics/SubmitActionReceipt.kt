/*
 * Records a click on the button that submits an action code in the checkout receipt; every
 * instance carries the same fixed component.
 */
package app.checkout.analytics

import app.analytics.event.AnalyticsComponent
import app.analytics.event.AnalyticsComponent.ComponentTeam
import app.analytics.event.AnalyticsComponent.ComponentType
import app.analytics.event.AnalyticsComponent.Section
import app.analytics.event.ComponentInteraction
import app.analytics.event.ComponentInteraction.ActionType

class SubmitActionReceipt : ComponentInteraction {
    /**
     * The button is identified by its title alone, with no subtype or inner text.
     */
    override val component = AnalyticsComponent(
        team = ComponentTeam.CheckoutReceipt,
        section = Section.Checkout,
        componentType = ComponentType.RegularButton,
        title = "Submit action code",
    )
    override val action = ActionType.ClickAction
}
