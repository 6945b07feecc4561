package myorders.overview.maker

import com.eldevex.albertheijn.R

import app.label.text.ResourceString
import app.member.holder.GetMemberUseCase
import app.order.viewdata.OrdersEmptyStateViewData
import app.order.viewdata.OrdersEmptyStateViewData.OrdersEmptyStateAction

/**
 * The orders overview's empty state. Ordering is activated on the ENABLE_ORDERING web page, the page that
 * completes the member's customer data; so a member whose profile is not complete is asked to activate
 * ordering, any other member to start an order.
 */
class OrdersEmptyStateMaker(
    private val getMemberUseCase: GetMemberUseCase,
) {
    fun make(): OrdersEmptyStateViewData {
        val action = if (getMemberUseCase.getMemberState().isProfileComplete()) {
            OrdersEmptyStateAction.StartOrdering(ResourceString(R.string.orders_empty_start_ordering))
        } else {
            OrdersEmptyStateAction.ActivateOrdering(ResourceString(R.string.orders_empty_activate_ordering))
        }
        return OrdersEmptyStateViewData(
            title = ResourceString(R.string.orders_empty_title),
            description = ResourceString(R.string.orders_empty_description),
            action = action,
        )
    }
}
