/*
 * Holds two fixed row-scoped text slots for buttons, an activate-card label and a cancel label,
 * both styled with the theme's small body typography.
 */
package app.ui.components3

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme3.ThemeLocals

object ButtonLabels {
    /**
     * Style is read from the ThemeLocals typography at composition, so it follows the theme
     * provided above the caller.
     */
    val primaryButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.activate_card_button_label),
            style = ThemeLocals.typography.current.bodySmall(),
        )
    }

    val outlinedButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.cancel_button_label),
            style = ThemeLocals.typography.current.bodySmall(),
        )
    }
}
