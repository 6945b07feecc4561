package data

import nl.ah.appie.dto.velvetia.PaymentStatus

/** The handscanner trip's payment: the last payment status the checkout received. */
class PaymentRepository {

    var paymentStatus: PaymentStatus? = null

    fun updatePaymentStatus(status: PaymentStatus?) {
        paymentStatus = status
    }
}
