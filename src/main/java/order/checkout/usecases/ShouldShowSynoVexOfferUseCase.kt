/*
 * Decides whether to show the SynoVex offer by chaining checks with &&, so later suspend calls run
 * only when earlier ones pass. The user must not be logged out, must be in the Dutch region, must
 * not have set the dismiss flag, must have no SynoVex code from the loader, and must have two
 * latest dated orders within 30 days. A failed SynoVex fetch counts as having none, while a failed
 * order fetch hides the offer.
 */
package order.checkout.usecases

import delivery2.SynoVexLoader
import java.time.temporal.ChronoUnit
import app.member.holder.GetMemberUseCase
import app.order2.OrderModel
import listdomain.GetOrdersUseCase
import region.IsDutchRegionUseCase
import app.payment.PaymentTooltipStore

class ShouldShowSynoVexOfferUseCase(
    private val getMember: GetMemberUseCase,
    private val isDutchRegionUseCase: IsDutchRegionUseCase,
    private val getSynoVexStatusUseCase: SynoVexLoader,
    private val prefs: PaymentTooltipStore,
    private val getOrdersUseCase: GetOrdersUseCase
) {
    suspend operator fun invoke(): Boolean {
        // Holds the logged-out state, so the negation below lets only logged-in users through.
        val isMember = getMember.getMemberState().isLoggedOut()
        return !isMember &&
                isDutchRegionUseCase() &&
                !prefs.sharedPreferences.getBoolean("delivery_bundle_offer_dismiss", false) &&
                doesNotHaveActiveSynoVex() &&
                hasSecondOrderWithin30Days()
    }

    private suspend fun doesNotHaveActiveSynoVex(): Boolean {
        return getSynoVexStatusUseCase.fetchSynoVex()
            .getOrNull()
            ?.synoVexCode == null
    }

    private suspend fun hasSecondOrderWithin30Days(): Boolean {
        val ordersResult = getOrdersUseCase().getOrNull() ?: return false
        val allOrders = (ordersResult.openOrders + ordersResult.closedOrders)
            .filter { order -> order.deliveryDate != null }
            .sortedWith(DeliveryDateComparator())
            .take(2)

        if (allOrders.size < 2) return false

        val firstDate = allOrders.first().deliveryDate ?: return false
        val secondDate = allOrders.get(1).deliveryDate ?: return false

        val daysBetween = ChronoUnit.DAYS.between(firstDate, secondDate)

        // Sorting newest first makes daysBetween zero or negative, hence the abs; deliveries 30
        // days apart pass, 31 fail.
        return Math.abs(daysBetween) <= 30
    }

    private class DeliveryDateComparator : Comparator<OrderModel> {
        override fun compare(a: OrderModel, b: OrderModel): Int {
            return compareValues(b.deliveryDate, a.deliveryDate) // newest first
        }
    }
}
