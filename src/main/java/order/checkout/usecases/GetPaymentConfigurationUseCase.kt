/*
 * Starts three lookups at once and merges them into one PaymentConfiguration, or into
 * CheckoutFailure.GenericError. Only the payment options lookup can fail here, and the
 * pay-at-delivery type and linked payments are used as returned. The default iDEAL issuer comes
 * from the payment options and, when the linked payments hold an iDEAL transaction, is also copied
 * into them.
 */
package order.checkout.usecases

import app.checkout.payment.CheckoutFailure
import app.checkout.payment.IDealIssuer
import app.checkout.payment.PaymentConfiguration
import app.payment2.findIdeal
import arrow.core.Either
import arrow.core.raise.either
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Loads the pay-at-delivery type, the payment options and the linked payments in parallel
 * and combines them into a [PaymentConfiguration].
 */
class GetPaymentConfigurationUseCase(
    private val getPayAtDeliveryTypeUseCase: GetPayAtDeliveryTypeUseCase,
    private val getPaymentOptionsUseCase: GetPaymentOptionsUseCase,
    private val getLinkedPaymentsUseCase: GetLinkedPaymentsUseCase,
) {

    suspend operator fun invoke(): Either<CheckoutFailure, PaymentConfiguration> {
        return coroutineScope {
            // All three are started before any await so they run concurrently, and coroutineScope
            // does not return until every child has finished.
            val payAtDeliveryTypeDeferred = async { getPayAtDeliveryTypeUseCase.getPayAtDeliveryType() }
            val paymentsDeferred = async { getPaymentOptionsUseCase() }
            val linkPaymentsDeferred = async { getLinkedPaymentsUseCase.getLinkedPayments() }

            either {
                // bind ends the either block on a Left, so the other two results are then never
                // read.
                val payments = paymentsDeferred.await().bind()
                val payAtDeliveryType = payAtDeliveryTypeDeferred.await()
                val linkedPayments = linkPaymentsDeferred.await()

                val ideal = payments.findIdeal()
                // The first issuer flagged top choice wins; no iDEAL option, no issuers or no top choice
                // flag all give IDealIssuer.None.
                val defaultIdealIssuer = ideal?.issuers?.firstOrNull { it.isTopChoice }
                    ?.let { IDealIssuer.Id(it.id.toInt()) }
                    ?: IDealIssuer.None

                val configuration = PaymentConfiguration(
                    payAtDeliveryType = payAtDeliveryType,
                    payments = payments,
                    linkedPayments = linkedPayments,
                    defaultIDealIssuer = defaultIdealIssuer,
                )

                // A top-choice issuer with id 5 and a linked iDEAL transaction give linked
                // payments with iDealIssuer Id(5); in any other case the configuration is returned
                // unchanged.
                if (defaultIdealIssuer is IDealIssuer.Id && linkedPayments.hasIdealTransaction) {
                    configuration.copy(
                        linkedPayments = linkedPayments.copy(iDealIssuer = defaultIdealIssuer),
                    )
                } else {
                    configuration
                }
            }.fold(
                { Either.Left(CheckoutFailure.GenericError) },
                { Either.Right(it) },
            )
        }
    }
}
