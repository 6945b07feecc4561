/*
 * Submits an order's payment details to the premium repository and returns the status it answers
 * with. A RequestException is logged and mapped to FAILURE, while any other exception reaches the
 * caller.
 */
package app.profile.payment

import logging.Logger
import app.profile.premium.PremiumRepository
import app.subscription.models.PaymentModel
import nl.ah.appie.framework.network.error.RequestException

class FetchPaymentStatusUseCase(private val premiumRepository: PremiumRepository) {

    suspend operator fun invoke(
        orderId: String,
        backendStatus: String,
        errorCodes: Map<String, String>
    ): PaymentModel.PaymentStatus {
        return try {
            premiumRepository.submitPaymentDetails(
                orderId, backendStatus, errorCodes
            )
        } catch (ex: RequestException) {
            Logger.error(ex, "Failed to get status of premium payment")
            PaymentModel.PaymentStatus.FAILURE
        }
    }
}
