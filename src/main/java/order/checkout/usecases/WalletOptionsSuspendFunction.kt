/*
 * Builds checkout wallet options by starting the payment configuration and stamp balance lookups
 * concurrently in one coroutine scope. It then combines them through loadPaymentAndStamps, and any
 * failure is reported as GenericError.
 */
package order.checkout.usecases

import app.checkout.payment.CheckoutFailure
import app.checkout.payment.WalletOptions
import arrow.core.Either
import arrow.core.raise.either
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun CheckoutPaymentUseCase.walletOptionsSuspendFunction(): Either<CheckoutFailure, WalletOptions> = coroutineScope {
    // Both lookups are started before the payment configuration is awaited.
    val paymentConfigurationCall = async { paymentConfigurationUseCase() }
    val stampBalanceCall = async { stampBalanceUseCase.getStampBalance() }

    either {
        // A failed configuration ends the either block here, but the scope still waits for the
        // stamp call to finish before returning.
        val paymentConfiguration = paymentConfigurationCall.await().bind()

        loadPaymentAndStamps(paymentConfiguration, stampBalanceCall)
    }.mapLeft {
        CheckoutFailure.GenericError
    }
}
