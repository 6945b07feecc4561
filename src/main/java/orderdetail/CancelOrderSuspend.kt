/*
 * Cancels the view model's current order on Dispatchers.Default, then publishes SUCCESS or FAILED
 * to cancelOrderState.
 */
package orderdetail

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun cancelOrderRepoSuspend(viewModel: OrderDetailViewModel) {
    // With no current order this falls through to false, giving FAILED.
    val cancelSuccess = viewModel.currentOrder()?.let { order ->
        withContext(Dispatchers.Default) {
            viewModel.cancelOrderDependencies.cancelOrderRepository.cancelSubmittedOrder(order.orderId)
        }
    } ?: false
    viewModel.cancelOrderState.value =
        if (cancelSuccess) OrderDetailViewModel.CancelResult.SUCCESS else OrderDetailViewModel.CancelResult.FAILED
}
