/*
 * Records that a payment method was shown as preselected in the checkout receipt, reported as a
 * view of an icon with the method's label as inner text.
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

/**
 * Unlike ConfirmPaymentMethodReceipt, type has no default, so callers must always pass it, even
 * when the method makes it irrelevant.
 */
class PreselectedPaymentMethodReceipt(
    paymentMethod: PaymentMethod,
    type: PaymentMethodType
) : ComponentInteraction {
    override val component = AnalyticsComponent(
        team = ComponentTeam.CheckoutReceipt,
        section = Section.Checkout,
        componentType = ComponentType.ComponentTypeIcon,
        subType = AnalyticsComponent.SubType.CustomSubType("Preselected payment method"),
        innerText = paymentLabel(paymentMethod, type)
    )
    override val action = ActionType.ViewAction
}
