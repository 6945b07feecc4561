/*
 * Defines the payment actions: None, plus two PaymentUpdate variants that are also PaymentActions,
 * each carrying a payment id, the PaymentMethod, and either challenge and authorization data or a
 * mutation id.
 */
package app.checkout.payment

import payment.model.PaymentMethod

sealed interface PaymentAction {

    data object None : PaymentAction

    sealed interface PaymentUpdate {

        data class ChallengeResult(
            val paymentId: String,
            val authorizationId: String,
            val challengeResult: String,
            val paymentMethod: PaymentMethod
        ) : PaymentUpdate, PaymentAction

        data class Status(
            val paymentId: String,
            val mutationId: String,
            val paymentMethod: PaymentMethod
        ) : PaymentUpdate, PaymentAction
    }

}
