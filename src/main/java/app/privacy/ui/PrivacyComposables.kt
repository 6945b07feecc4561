/*
 * Holds a reusable button-label lambda that renders a string resource with the theme's primary
 * text colour and small body style.
 */
package app.privacy.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme3.ThemeLocals

object PrivacyComposables {
    // Label content of the dismiss button
    val dismissButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = 2131954339),
            color = ThemeLocals.colors.current.textPrimary(),
            style = ThemeLocals.typography.current.bodySmall(),
        )
    }
}
