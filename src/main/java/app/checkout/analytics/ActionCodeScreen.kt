/*
 * Reports a click on the "Action code" link in the checkout receipt as a component interaction. It
 * takes no input, so every instance carries the same component and click action.
 */
package app.checkout.analytics

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import app.analytics.event.ComponentInteraction.ActionType

class ActionCodeScreen : ComponentInteraction {

  override val component: AnalyticsComponent = AnalyticsComponent(
    team = AnalyticsComponent.ComponentTeam.CheckoutReceipt,
    section = AnalyticsComponent.Section.Checkout,
    componentType = AnalyticsComponent.ComponentType.RegularLink,
    subType = AnalyticsComponent.SubType.CustomSubType("Action code"),
  )
  override val action: ComponentInteraction.ActionType = ActionType.ClickAction
}
