/*
 * Builds WalletOptions from a payment configuration and a deferred wallet status, depending on
 * whether stamp purchase is among the offered payment methods.
 */
package order.checkout.usecases

import app.checkout.payment.PaymentConfiguration
import app.checkout.payment.WalletOptions
import app.checkout.payment.WalletStatus
import kotlinx.coroutines.Deferred
import payment.model.PaymentMethod

internal class CheckoutPaymentUseCase(
    private val paymentConfigurationUseCase: GetPaymentConfigurationUseCase,
    private val stampBalanceUseCase: GetStampBalanceUseCase
) {
    // The stamp balance is only awaited when stamps can be bought; otherwise stamp booklets are cleared.
    suspend fun loadPaymentAndStamps(
        payments: PaymentConfiguration,
        hasStamps: Deferred<WalletStatus>
    ): WalletOptions {
        // One payment with the stamp purchase method is enough. An empty payment list takes the
        // else branch.
        return if (payments.payments.any { it.paymentMethod == PaymentMethod.PURCHASE_STAMPS }) {
            WalletOptions(payments, hasStamps.await())
        } else {
            // Here the deferred status is neither awaited nor cancelled. The copy replaces only
            // stampBooklets in linkedPayments and keeps every other field.
            WalletOptions(payments.copy(linkedPayments = payments.linkedPayments.copy(stampBooklets = 0)), WalletStatus.WalletDisabled)
        }
    }
}
