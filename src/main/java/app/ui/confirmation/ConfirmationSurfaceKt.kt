/*
 * Places the confirmation flow in a full-size Surface with the theme background and a padded,
 * centred Column, then picks the content by state. Content shows ConfirmationScreen with the
 * confirm callback, and Loading shows showDateMessage filling the space.
 */
package app.ui.confirmation

import app.ui.components.showDateMessage
import app.ui.components.Surface
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import app.tier.SpacingTokens
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import checkoutinformation.CheckoutInformationState
import app.ui.theme3.LocalColors

@Composable
public fun ConfirmationSurface(
  modifier: Modifier = Modifier,
  viewData: CheckoutInformationState,
  onConfirmClicked: () -> Unit,
) {
  Surface(
    modifier = modifier.fillMaxSize(),
    color = LocalColors.current.background,
    content = {
      Column(
        modifier = Modifier.padding(SpacingTokens.spacingMedium.dp).fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        // The caller's modifier applies only to the outer Surface. Each branch builds its own
        // fresh Modifier.
        when (viewData) {
          is CheckoutInformationState.Content -> ConfirmationScreen(viewData, onConfirmClicked)
          is CheckoutInformationState.Loading -> showDateMessage(modifier = Modifier.fillMaxSize())
        }
      }
    },
  )
}
