/*
 * Keeps a PaymentTooltipStore as a private field and declares no methods.
 */
package order.checkout.usecases

import app.payment.PaymentTooltipStore

class ReservationTypeMapper(
    private val prefs: PaymentTooltipStore,
)
