/*
 * Renders a full-screen error view with a centered message above a retry button. The button's
 * click goes straight to the caller's lambda, so the view holds no state and the caller decides
 * what retry does.
 */
package app.compose.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.ui.components.ContainedButton
import app.ui.theme3.ThemeLocals

@Composable
fun ErrorMessageWithRetry(errorMessage: String, retryButtonText: String, onErrorRetryClick: () -> Unit) {
  Column(
    modifier = Modifier.fillMaxSize(),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // The message is limited to 60% of the width and centered, so long messages wrap into a narrow
    // block.
    Text(
      text = errorMessage,
      modifier = Modifier.fillMaxWidth(0.6f),
      textAlign = TextAlign.Center,
      style = ThemeLocals.typography.current.labelLarge(),
    )
    ContainedButton(
      onClick = onErrorRetryClick,
      content = {
        Text(
          text = retryButtonText,
          color = ThemeLocals.colors.current.textButton(),
        )
      },
    )
  }
}
