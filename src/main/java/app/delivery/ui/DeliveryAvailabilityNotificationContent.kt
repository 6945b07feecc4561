/*
 * Builds the delivery availability screen from one ScreenState.Content. invoke passes seven slot
 * lambdas to ScaffoldLayout in a fixed order, and each lambda reads one field of uiState. User
 * actions leave only through the five callbacks, and the class keeps no state of its own.
 */
package app.delivery.ui

import address.Address2
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import app.ui.viewdata3.ScreenState

class DeliveryAvailabilityNotificationContent(
  val uiState: ScreenState.Content,
  val onRetry: () -> Unit,
  val onAddressChange: (Address2) -> Unit,
  val onToggleChanged: (Boolean) -> Unit,
  val onDismiss: () -> Unit,
  val onConfirm: () -> Unit,
) {
  @Composable
  operator fun invoke(scope: PaddingValues) {
    // Each slot of the screen layout is filled by its own composable lambda.
    ScaffoldLayout(
      {
        // A click on the method row is reported through onRetry.
        RenbenorMethod(
          viewData = uiState.renbenorMethod,
          onRenbenorMethodClicked = onRetry,
          modifier = Modifier.layoutId("renbenorMethod"),
        )
      },
      {
        // A click on the address link passes its Address2 to onAddressChange. This slot and the
        // one above are the only slots tagged with a layoutId string.
        AddressLink(
          address = uiState.address,
          onAddressLinkClick = onAddressChange,
          modifier = Modifier.layoutId("address"),
        )
      },
      {
        PlainText(viewData = uiState.titleViewData)
      },
      {
        HtmlText(viewData = uiState.subtitleViewData)
      },
      {
        Checkbox(
          viewData = uiState.checkBoxViewData,
          onCheckedChange = onToggleChanged,
        )
      },
      {
        // The primary button reports to onDismiss, and the secondary button below reports to
        // onConfirm.
        ActionText(
          viewData = uiState.primaryButtonViewData,
          onClick = onDismiss,
        )
      },
      {
        OptionalTextButton(
          viewData = uiState.secondaryButtonText,
          onClick = onConfirm,
        )
      },
    )
  }

}
