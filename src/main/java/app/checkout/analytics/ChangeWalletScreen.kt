/*
 * Reports a click on the "Change wallet" icon in the checkout receipt as a component interaction.
 * With no constructor input, every instance carries the same component and click action.
 */
package app.checkout.analytics

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import app.analytics.event.ComponentInteraction.ActionType

class ChangeWalletScreen : ComponentInteraction {

  override val component: AnalyticsComponent = AnalyticsComponent(
    team = AnalyticsComponent.ComponentTeam.CheckoutReceipt,
    section = AnalyticsComponent.Section.Checkout,
    componentType = AnalyticsComponent.ComponentType.ComponentTypeIcon,
    subType = AnalyticsComponent.SubType.CustomSubType("Change wallet"),
  )
  override val action: ComponentInteraction.ActionType = ActionType.ClickAction
}
