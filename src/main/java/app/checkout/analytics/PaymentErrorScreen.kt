/*
 * Reports that a payment submit error was shown at checkout, as a view interaction.
 */
package app.checkout.analytics

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import app.checkout.payment.PaymentMethodType
import payment.model.PaymentMethod

class PaymentErrorScreen(
  errorCode: String,
  paymentMethod: PaymentMethod,
  type: PaymentMethodType,
) : ComponentInteraction {

  override val action: ComponentInteraction.ActionType = ComponentInteraction.ActionType.ViewAction
  /**
   * The error code goes in the inner text, and the label from paymentLabel goes in the title.
   * ChangePaymentMethodScreen puts that label in the inner text instead.
   */
  override val component: AnalyticsComponent = AnalyticsComponent(
    team = AnalyticsComponent.ComponentTeam.CheckoutReceipt,
    section = AnalyticsComponent.Section.Checkout,
    componentType = AnalyticsComponent.ComponentType.ErrorMessage,
    subType = AnalyticsComponent.SubType.CustomSubType("Submit error"),
    innerText = errorCode,
    title = this.paymentLabel(paymentMethod, type),
  )
}
