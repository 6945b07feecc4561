/*
 * Adds the empty state's action button inside a column. The button label comes from the action's
 * own text, resolved against the app resources, and a click hands that same action back to
 * onAction.
 */
package app.ordering

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.design.utils.resources
import app.ui.components.PrimaryButton as AppiePrimaryButton
import app.order.viewdata.OrdersEmptyStateViewData
import app.order.viewdata.OrdersEmptyStateViewData.OrdersEmptyStateAction

@Composable
fun ColumnScope.EmptyResultContent(
  viewData: OrdersEmptyStateViewData,
  onAction: (OrdersEmptyStateAction) -> Unit
) {
  val text = when (val action = viewData.action) {
    // None has no label, so text stays null and no button is drawn.
    OrdersEmptyStateAction.None -> null
    is OrdersEmptyStateAction.ActivateOrdering -> action.buttonText.resolve(resources())
    is OrdersEmptyStateAction.StartOrdering -> action.buttonText.resolve(resources())
  }
  if (text != null) {
    AppiePrimaryButton(
      onClick = { onAction(viewData.action) },
    ) { PrimaryButtonContent(text) }
  }
}
