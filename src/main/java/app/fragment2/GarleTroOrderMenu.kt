/*
 * Renders a bottom-sheet menu of order actions. orderMenuScreen takes the item list from the view
 * model's viewData and passes it, with both callbacks, to orderMenu. orderMenu draws each item
 * through menuItem as a full-width clickable row with an icon and text. A click hands the item's
 * type to the caller through a callback given to the sheet scope's dismiss, while dismissing the
 * sheet by other means calls onClose.
 */
package app.fragment2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.components.AppBottomSheet
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacing
import app.ui.theme3.LocalTypography
import app.design.utils.resources

@Composable
fun menuItem(
  item: OrderMenuItemViewData,
  onClick: () -> Unit,
) {
  Row(
    modifier = Modifier
      .clickable(onClick = onClick)
      .fillMaxWidth()
      .padding(LocalSpacing.current.medium),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // A null contentDescription makes accessibility services skip the icon, so the text alone
    // labels the row.
    Image(
      painter = painterResource(item.icon),
      contentDescription = null,
      modifier = Modifier
        .padding(horizontal = LocalSpacing.current.medium)
        .width(24.dp)
        .height(24.dp)
    )
    // The text is resolved against the current resources on each composition.
    Text(
      text = item.text.resolve(resources()),
      color = LocalColors.current.text,
      style = LocalTypography.current.bigParagraph,
    )
  }
}

@Composable
fun orderMenu(
  orderMenuItems: List<OrderMenuItemViewData>,
  onOrderMenuItemClicked: (OrderMenuAction) -> Unit,
  onClose: () -> Unit,
) {
  AppBottomSheet(onDismissRequest = onClose) { scope ->
    Column {
      Spacer(Modifier.height(LocalSpacing.current.medium))
      orderMenuItems.forEach {
        // Keyed on scope, callback and item, so each row keeps the same click lambda across
        // recompositions until one of these changes.
        val onClickMemoized = remember(scope, onOrderMenuItemClicked, it) {
          { scope.dismiss { onOrderMenuItemClicked(it.type) } }
        }
        menuItem(item = it, onClick = onClickMemoized)
        // A divider follows every item, including the last. With an empty list, only the two
        // spacers are drawn.
        HorizontalDivider(
          modifier = Modifier.padding(horizontal = LocalSpacing.current.small),
          color = LocalColors.current.divider,
        )
      }
      Spacer(Modifier.height(LocalSpacing.current.large))
    }
  }
}

@Composable
fun orderMenuScreen(
  viewModel: GarleTroOrderMenuViewModel,
  onOrderMenuItemClicked: (OrderMenuAction) -> Unit,
  onClose: () -> Unit,
) {
  // The view model builds viewData lazily on first access, so this call creates it.
  orderMenu(viewModel.viewData.items, onOrderMenuItemClicked, onClose)
}
