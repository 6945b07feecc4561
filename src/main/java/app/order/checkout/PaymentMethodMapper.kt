/*
 * Picks the launch action that submits an order for the chosen payment method. For each supported
 * method it returns the adjusted-order variant when the order mode helper reports the order as
 * reopened, and the new-order variant otherwise.
 */
package app.order.checkout

import app.checkout.payment.SubmitAdjustedOrderDct
import app.checkout.payment.SubmitAdjustedOrderIDeal
import app.checkout.payment.SubmitAdjustedOrderPad
import app.checkout.payment.SubmitNewOrderDct
import app.checkout.payment.SubmitNewOrderIDeal
import app.checkout.payment.SubmitNewOrderPad
import app.performance.ActionTracker
import app.launch.LaunchActionBase
import ordermode.OrderModeHelper
import payment.model.PaymentMethod

class PaymentMethodMapper(
    private val performanceActionMonitor: ActionTracker,
    private val orderModeHelper: OrderModeHelper
) {
    /**
     * Reads isReopened on every call, so the same payment method can map to different actions as
     * the order mode changes. Only pay at delivery, DCT and iDEAL have actions; any other method
     * yields null, which callers must handle.
     */
    fun mapPaymentMethod(paymentMethod: PaymentMethod): LaunchActionBase? {
        return when (paymentMethod) {
            PaymentMethod.PAY_AT_DELIVERY -> if (orderModeHelper.isReopened) {
                SubmitAdjustedOrderPad.Companion.instance
            } else {
                SubmitNewOrderPad.Companion.instance
            }
            PaymentMethod.DCT -> if (orderModeHelper.isReopened) {
                SubmitAdjustedOrderDct.Companion.instance
            } else {
                SubmitNewOrderDct.Companion.instance
            }
            PaymentMethod.IDEAL -> if (orderModeHelper.isReopened) {
                SubmitAdjustedOrderIDeal.Companion.instance
            } else {
                SubmitNewOrderIDeal.Companion.instance
            }
            else -> null
        }
    }
}
