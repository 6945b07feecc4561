/*
 * Maps the view model's current order details into Content state; when the details are null, the
 * state is left unchanged.
 */
package orderdetail

import kotlinx.coroutines.flow.update

class OrderDetailUpdater(
    private val viewModel: OrderDetailViewModel,
) {
    fun update() {
        val order = viewModel.orderDetails
        if (order != null) {
            viewModel.state.update { ViewState.Content(viewModel.itemMapper.map(order)) }
        }
    }
}
