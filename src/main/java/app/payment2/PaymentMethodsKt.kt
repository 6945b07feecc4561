/*
 * Each lookup returns the first option whose payment method is DCT, GIFT_CARD or IDEAL
 * respectively, or null when none matches or the list is empty.
 */
package app.payment2

import payment.model.PaymentMethod
import payment.model.PaymentOptionModel

fun List<PaymentOptionModel>.findDct(): PaymentOptionModel? {
    return find { it.paymentMethod == PaymentMethod.DCT }
}

fun List<PaymentOptionModel>.findGiftCard(): PaymentOptionModel? {
    return find { it.paymentMethod == PaymentMethod.GIFT_CARD }
}

fun List<PaymentOptionModel>.findIdeal(): PaymentOptionModel? {
    return find { it.paymentMethod == PaymentMethod.IDEAL }
}
