/*
 * Records a click on the confirm-payment-method button in the checkout receipt, labelled with the
 * payment method name that paymentLabel produces.
 */
package app.checkout.analytics

import app.analytics.event.AnalyticsComponent
import app.analytics.event.AnalyticsComponent.ComponentTeam
import app.analytics.event.AnalyticsComponent.ComponentType
import app.analytics.event.AnalyticsComponent.Section
import app.analytics.event.ComponentInteraction
import app.analytics.event.ComponentInteraction.ActionType
import app.checkout.payment.PaymentMethodType
import payment.model.PaymentMethod

class ConfirmPaymentMethodReceipt @JvmOverloads constructor(
    paymentMethod: PaymentMethod,
    type: PaymentMethodType = PaymentMethodType.PIN
) : ComponentInteraction {
    override val component = AnalyticsComponent(
        team = ComponentTeam.CheckoutReceipt,
        section = Section.Checkout,
        componentType = ComponentType.RegularButton,
        subType = AnalyticsComponent.SubType.CustomSubType("Confirm payment method"),
        innerText = paymentLabel(paymentMethod, type)
    )
    override val action = ActionType.ClickAction
}
