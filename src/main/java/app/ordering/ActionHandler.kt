/*
 * Turns an empty-state action into one of two click callbacks, and None calls neither.
 * OrdersContent remembers one instance and passes it to EmptyState as onClick.
 */
package app.ordering

import app.order.viewdata.OrdersEmptyStateViewData.OrdersEmptyStateAction

class ActionHandler(
  private val onActivateOrderingClick: () -> Unit,
  private val onStartOrderingClick: () -> Unit
) : (OrdersEmptyStateAction) -> Unit {
  override fun invoke(action: OrdersEmptyStateAction) {
    when(action) {
      OrdersEmptyStateAction.None -> return
      is OrdersEmptyStateAction.ActivateOrdering -> onActivateOrderingClick()
      is OrdersEmptyStateAction.StartOrdering -> onStartOrderingClick()
    }
  }
}
