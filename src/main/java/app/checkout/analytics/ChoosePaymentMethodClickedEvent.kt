/*
 * Reports a click on "Choose payment method" in checkout. The recorded component type depends on
 * where the flow started.
 */
package app.checkout.analytics

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import app.analytics.event.ComponentInteraction.ActionType
import app.checkout.entry.CheckoutEntry

data class ChoosePaymentMethodClickedEvent(
  val startingLocation: CheckoutEntry.Arguments.StartingLocation
) : ComponentInteraction {

  /**
   * The when has no else branch and covers both StartingLocation values, so adding a location
   * fails compilation until it is mapped here.
   */
  override val component: AnalyticsComponent = AnalyticsComponent(
    team = AnalyticsComponent.ComponentTeam.CheckoutReceipt,
    section = AnalyticsComponent.Section.Checkout,
    componentType = when (startingLocation) {
      // A bottom bar start records a regular button, and a payment section start records an icon.
      // Being a data class, equality rests on startingLocation alone.
      CheckoutEntry.Arguments.StartingLocation.BOTTOM_BAR -> AnalyticsComponent.ComponentType.RegularButton
      CheckoutEntry.Arguments.StartingLocation.PAYMENT_SECTION -> AnalyticsComponent.ComponentType.ComponentTypeIcon
    },
    subType = AnalyticsComponent.SubType.CustomSubType("Choose payment method"),
  )
  override val action: ComponentInteraction.ActionType = ActionType.ClickAction
}
