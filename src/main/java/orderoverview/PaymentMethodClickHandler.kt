/*
 * Routes a click on a payment option by its subtype. Options for an already chosen method record a
 * change-screen event and an interaction event. They then post an action that opens the wallet
 * payment change for the current wallet choice. Empty-state and pay-at-delivery fallback options
 * instead select one fixed method through the view model in the payment section: Bancontact, iDEAL
 * or DCT.
 */
package orderoverview

import app.checkout.analytics.ChangePaymentMethodInteraction
import app.checkout.analytics.ChangePaymentMethodScreen
import app.checkout.overview2.OverviewAction.ChangeWalletPayment
import app.checkout.overview2.OverviewAction.ChangeWalletPayment.Section
import payment.model.PaymentMethod
import app.checkout.overview2.ActionComponentViewData as PaymentOption
import app.checkout.payment.paymentType

/**
 * Handles payment method clicks based on payment type.
 */
internal class PaymentMethodClickHandler(
    private val viewModel: OrderOverviewViewModel,
) : (PaymentOption) -> Unit {

    override fun invoke(paymentMethodViewData: PaymentOption) {
        when (paymentMethodViewData) {
            is PaymentOption.ConnectedCard,
            is PaymentOption.ImageItem,
            is PaymentOption.PayAtDelivery,
            is PaymentOption.Bancontact -> {
                // Both the method and the type for the screen event are derived from the current
                // wallet choices.
                val paymentMethod = viewModel.walletChoices.paymentType()
                val paymentType = OrderOverviewViewModel.resolvePaymentType(viewModel.walletChoices)
                viewModel.eventTracker.track(ChangePaymentMethodScreen(paymentMethod, paymentType))
                viewModel.eventTracker.track(ChangePaymentMethodInteraction())
                // paymentType() is read again here instead of reusing the value above, so the
                // posted action reflects walletChoices at the moment of posting.
                viewModel.eventFlow.post(ChangeWalletPayment(viewModel.walletChoices.paymentType()))
            }

            is PaymentOption.BancontactEmptyState,
            is PaymentOption.BancontactPayAtDeliveryFallback -> {
                // Fallback options skip the change screen and select the named method directly.
                viewModel.trackAndSelectPaymentMethod(
                    PaymentMethod.BANCONTACT,
                    Section.PAYMENT_SECTION,
                )
            }

            is PaymentOption.IdealEmptyState,
            is PaymentOption.IdealPayAtDeliveryFallback -> {
                viewModel.trackAndSelectPaymentMethod(
                    PaymentMethod.IDEAL,
                    Section.PAYMENT_SECTION,
                )
            }

            is PaymentOption.DctEmptyState,
            is PaymentOption.DctEnrollmentPayAtDeliveryFallback -> {
                viewModel.trackAndSelectPaymentMethod(
                    PaymentMethod.DCT,
                    Section.PAYMENT_SECTION,
                )
            }
        }
    }
}
