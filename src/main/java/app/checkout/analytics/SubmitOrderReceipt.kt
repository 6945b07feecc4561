/*
 * Records a click on the submit-order button in the checkout receipt, labelled with the payment
 * method the order is submitted with.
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

class SubmitOrderReceipt(
    paymentMethod: PaymentMethod,
    type: PaymentMethodType
) : ComponentInteraction {
    /**
     * The subtype names the button, while innerText carries the paymentLabel result, for example
     * "dct" for PaymentMethod.DCT.
     */
    override val component = AnalyticsComponent(
        team = ComponentTeam.CheckoutReceipt,
        section = Section.Checkout,
        componentType = ComponentType.RegularButton,
        subType = AnalyticsComponent.SubType.CustomSubType("Submit order"),
        innerText = paymentLabel(paymentMethod, type)
    )
    override val action = ActionType.ClickAction
}
