/*
 * Holds composable lambdas that show the alternatives screen, either on its own or wrapped in the
 * theme taken from settings.
 */
package app.cooking

import app.theme5.AppThemeFromSettings
import androidx.compose.runtime.Composable
import app.alternatives.AlternativesScreen
import app.theme5.AppTheme

internal object AlternativeComposables {

    val placeholderContent: @Composable () -> Unit = {
        AlternativesScreen()
    }

    val placeholderContentWithTitle: @Composable () -> Unit = {
        AppThemeFromSettings(content = placeholderContent)
    }
}
