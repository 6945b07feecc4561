package app.productgrid

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.theme3.ThemeLocals

/**
 * The explanation under the bonus header (how the bonus adds up), in the header's side margins.
 */
@Composable
internal fun BonusAccumulationView(@StringRes text: Int) {
  val spacings = ThemeLocals.spacings.current
  Text(
    text = stringResource(text),
    modifier = Modifier.padding(
      start = spacings.horizontalSpacing,
      end = spacings.horizontalSpacing,
      bottom = spacings.verticalSpacing
    ),
    color = ThemeLocals.colors.current.textSecondary,
    style = ThemeLocals.typography.current.bodyMedium
  )
}
