package app.ui.confirmation

import app.ui.components.showDateMessage
import Gq.Surface
import Uq.SpacingTokens
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import eG.ConfirmationState
import app.ui.theme3.LocalColors

/**
 * Chooses the content by state inside a padded, full-size surface.
 */
@Composable
public fun ConfirmationSurface(
  modifier: Modifier = Modifier,
  viewData: ConfirmationState,
  onConfirmClicked: () -> Unit,
) {
  Surface(
    modifier = modifier.fillMaxSize(),
    color = LocalColors.current.background,
    contentPadding = SpacingTokens.spacingMedium,
    content = {
      Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        // Loaded shows the confirmation screen with the button callback; Loading shows the date
        // message section filling the surface.
        when (viewData) {
          is ConfirmationState.Loaded -> ConfirmationScreen(viewData, onConfirmClicked)
          is ConfirmationState.Loading -> showDateMessage(modifier = Modifier.fillMaxSize())
        }
      }
    },
  )
}
