/*
 * Reports a click on the change-payment-method icon as a component interaction, labelled with the
 * payment method the user has.
 */
package app.checkout.analytics

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import app.analytics.event.ComponentInteraction.ActionType
import app.checkout.payment.PaymentMethodType
import payment.model.PaymentMethod

class ChangePaymentMethodScreen(
  paymentMethod: PaymentMethod,
  type: PaymentMethodType,
) : ComponentInteraction {

  override val action: ComponentInteraction.ActionType = ActionType.ClickAction
  /**
   * The inner text comes from paymentLabel, called on this instance with the method and its type.
   * The constructor arguments are not stored, so the label is fixed at construction.
   */
  override val component: AnalyticsComponent = AnalyticsComponent(
    team = AnalyticsComponent.ComponentTeam.CheckoutReceipt,
    section = AnalyticsComponent.Section.Checkout,
    componentType = AnalyticsComponent.ComponentType.ComponentTypeIcon,
    subType = AnalyticsComponent.SubType.CustomSubType("Change payment method"),
    innerText = this.paymentLabel(paymentMethod, type),
  )
}
