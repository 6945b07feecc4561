/*
 * Maps a payment transfer object to OrderPaymentInfo by turning the string codes for method and
 * status into enums. A missing amount or an unknown method or status code is not tolerated, since
 * each is wrapped in requireNotNull, which throws IllegalArgumentException.
 */
package app.mapping3

import app.order2.Amount2
import app.order2.OrderPaymentInfo
import nl.ah.appie.dto.order.OrderPayment

/**
 * Returns null for any code other than the three listed, leaving the caller to decide; toPayment
 * rejects that null.
 */
fun paymentMethodOf(method: String): OrderPaymentInfo.PaymentMethod? = when (method) {
    "PAY_AT_DELIVERY" -> OrderPaymentInfo.PaymentMethod.PAY_AT_DELIVERY
    "DCT" -> OrderPaymentInfo.PaymentMethod.DCT
    "IDEAL" -> OrderPaymentInfo.PaymentMethod.IDEAL
    else -> null
}

fun OrderPayment.toPayment(): OrderPaymentInfo {
    // Named arguments are evaluated in source order, so the amount is checked first, then the
    // method and then the status; paidWith is always null.
    return OrderPaymentInfo(
        totalAmount = requireNotNull(amount?.run {
            Amount2(
                amount = amount,
                currency = currency
            )
        }),
        paidWith = null,
        paymentMethod = requireNotNull(paymentMethodOf(method)),
        status = requireNotNull(when (status) {
            "NEW" -> OrderPaymentInfo.PaymentStatus2.NEW
            "PENDING" -> OrderPaymentInfo.PaymentStatus2.PENDING
            "READY_FOR_CAPTURE" -> OrderPaymentInfo.PaymentStatus2.READY_FOR_CAPTURE
            "COMPLETED" -> OrderPaymentInfo.PaymentStatus2.COMPLETED
            "DECLINED" -> OrderPaymentInfo.PaymentStatus2.DECLINED
            "CANCELLED" -> OrderPaymentInfo.PaymentStatus2.CANCELLED
            "TECHNICAL_ERROR" -> OrderPaymentInfo.PaymentStatus2.TECHNICAL_ERROR
            "FAILED" -> OrderPaymentInfo.PaymentStatus2.FAILED
            "READY_FOR_AUTHORIZATION" -> OrderPaymentInfo.PaymentStatus2.READY_FOR_AUTHORIZATION
            "PAYMENT_AUTHORIZED" -> OrderPaymentInfo.PaymentStatus2.PAYMENT_AUTHORIZED
            "TIMEOUT" -> OrderPaymentInfo.PaymentStatus2.TIMEOUT
            else -> null
        }),
    )
}
