/*
 * Builds an optional payment message from two resource strings and returns it only when connected
 * cards exist. Cards are checked on the Dct entry of the given payment methods, or through the
 * payment-methods use case when there is no such entry.
 */
package order.checkout.usecases

import app.checkout.payment.PaymentMessage
import app.payment.checkout.GetPaymentMethodsUseCase
import payment.model.PaymentOptionModel
import app.payment2.findDct
import app.label.text.RawString

class GetDctMessageUseCase(
    private val getConnectedDebitCardsUseCase: GetPaymentMethodsUseCase,
) {
    suspend operator fun invoke(paymentMethods: List<PaymentOptionModel>, resources: Map<String, String>): PaymentMessage? {
        val dctMessageTitle = resources["android-dct-user-message-title"].orEmpty()
        val dctMessageBody = resources["android-dct-user-message-body"]
        // A missing or blank body yields null, while a missing title only becomes an empty string.
        return if (dctMessageBody.isNullOrBlank()) {
            null
        } else {
            PaymentMessage(
                RawString(dctMessageTitle),
                RawString(dctMessageBody),
            ).takeIf { hasConnectedCards(paymentMethods) }
        }
    }

    suspend fun hasConnectedCards(paymentMethods: List<PaymentOptionModel>): Boolean {
        val dctPaymentMethod = paymentMethods.findDct()
        return if (dctPaymentMethod != null) {
            !dctPaymentMethod.cards.isNullOrEmpty()
        } else {
            // With no Dct entry in the list, the use case is called, and a failure counts as no
            // cards.
            !getConnectedDebitCardsUseCase().getOrNull().isNullOrEmpty()
        }
    }
}
