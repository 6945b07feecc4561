/*
 * Suspends on the checkout payment use case and returns its failure-or-receipt result unchanged.
 */
package orderoverview

import app.checkout.payment.CheckoutFailure
import app.checkout.payment.ReceiptModel
import arrow.core.Either

private suspend inline fun OrderOverviewViewModel.checkoutOptionsCall(): Either<CheckoutFailure, ReceiptModel> =
    checkoutPaymentUseCase.loadPaymentAndStamps()
