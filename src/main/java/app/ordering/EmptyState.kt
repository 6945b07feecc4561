/*
 * Builds the orders empty state from its view data. EmptyResult gets the basket image, the
 * resolved title and description, and EmptyResultContent for the optional action button, whose
 * clicks go to onClick.
 */
package app.ordering

import com.eldevex.albertheijn.R

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.order.viewdata.OrdersEmptyStateViewData.OrdersEmptyStateAction
import app.order.viewdata.OrdersEmptyStateViewData
import app.design.utils.testTagged
import app.design.utils.resources
import app.ui.component.ComponentId
import app.ui.component.ComponentType
import app.ui.components.EmptyResult

@Composable
fun EmptyState(
  viewData: OrdersEmptyStateViewData,
  modifier: Modifier = Modifier,
  onClick: (OrdersEmptyStateAction) -> Unit
) {

  EmptyResult(
    modifier = modifier,
    image = EmptyResultLambdas.emptyResultContent,
    title = viewData.title.resolve(resources()),
    description = viewData.description.resolve(resources()),
    content = { EmptyResultContent(viewData, onClick) }
  )
}

@Composable
fun EmptyImage() {
  val painter = painterResource(R.drawable.wr_generic_empty_basket)
  Image(
    painter = painter,
    contentDescription = null /* decorative element */,
    modifier = Modifier.testTagged(ComponentId(ComponentType.IMAGE).apply {
      // The ComponentId passed to testTagged names this image by its screen and hint.
      screen = "ordersOverview"
      hint = "emptyImage"
    }),
  )
}
