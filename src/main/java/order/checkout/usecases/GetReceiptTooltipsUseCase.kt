/*
 * Builds the receipt tooltips for the chosen payment option, adding each one only when the payment
 * type, the order mode and a stored preference flag all agree. Connected-card payments can get an
 * adjustment tooltip on a reopened order whose amount grew, or a reservation tooltip on a new
 * order. Connected-card and iDEAL payments can also get a pair of increased-cost tooltips.
 * Tooltips appear in the list in the order of these checks.
 */
package order.checkout.usecases

import com.eldevex.albertheijn.R

import app.checkout.payment.PaymentOption
import app.payment.PaymentTooltipStore
import dct.DctOrdersTotalRepository
import java.math.BigDecimal
import ordermode.OrderModeHelper
import receipt.CheckoutTooltip

class GetReceiptTooltipsUseCase(
    private val prefs: PaymentTooltipStore,
    private val orderModeHelper: OrderModeHelper,
    private val dctOrdersTotalRepository: DctOrdersTotalRepository,
) {
    /**
     * True only when a stored total exists for the order and is below the new amount. For example,
     * a stored 20.00 against 25.50 gives true, while a missing total gives false.
     */
    private suspend fun hasIncreasedOrderAmount(orderId: Long, amount: BigDecimal): Boolean {
        val originalAmount = dctOrdersTotalRepository.getTotalPrice(orderId)
        return originalAmount != null && originalAmount < amount
    }

    suspend operator fun invoke(
        orderId: Long,
        paymentType: PaymentOption,
        amount: BigDecimal,
    ): List<CheckoutTooltip> {
        val tooltips = mutableListOf<CheckoutTooltip>()

        // The repository lookup comes last, so the short-circuiting && runs it only when the
        // cheaper checks already pass.
        val shouldShowDctAdjustmentTooltip =
            paymentType is PaymentOption.ConnectedCard && prefs.shouldShowDctAdjustmentTooltip() && orderModeHelper.isReopened && hasIncreasedOrderAmount(orderId, amount)
        if (shouldShowDctAdjustmentTooltip) {
            tooltips.add(
                CheckoutTooltip(
                    key = CheckoutTooltip.ItemKey.DctAdjustReservation,
                    message = R.string.order_receipt_tooltip_payment_would_increase_for_redeemed_stamps,
                )
            )
        }

        // The reopened check here is the opposite of the one above, so at most one of the two card
        // tooltips is added.
        val shouldShowDctReservationTooltip =
            paymentType is PaymentOption.ConnectedCard && !orderModeHelper.isReopened && prefs.shouldShowDctReservationTooltip()
        if (shouldShowDctReservationTooltip) {
            tooltips.add(
                CheckoutTooltip(
                    key = CheckoutTooltip.ItemKey.DctReservation,
                    message = R.string.order_receipt_tooltip_payment_would_increase_with_rewards,
                )
            )
        }

        val shouldShowIncreasedCostsTooltip =
            (paymentType is PaymentOption.ConnectedCard || paymentType is PaymentOption.IDeal) && prefs.shouldShowPrePaymentIncreasedCostsTooltip(paymentType.code)

        // Both stamp-related tooltips are added together, never one alone.
        if (shouldShowIncreasedCostsTooltip) {
            tooltips.add(
                CheckoutTooltip(
                    key = CheckoutTooltip.ItemKey.PrePaymentCostsIncreaseWithStamps,
                    message = R.string.order_receipt_tooltip_payment_increase_description_if_stamps,
                )
            )
            tooltips.add(
                CheckoutTooltip(
                    key = CheckoutTooltip.ItemKey.PrePaymentCostsIncreaseWithoutStamps,
                    message = R.string.order_receipt_tooltip_payment_increase_description_if_next_stamps,
                )
            )
        }

        return tooltips
    }
}
