/*
 * Wraps the list toolbar in the settings-driven app theme, passing the ComposeView and fragment
 * through unchanged.
 */
package app.mylist.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import app.theme5.AppThemeFromSettings as AppTheme

@Composable
internal fun ListScreenContent(composeView: ComposeView, fragment: CustomerServiceFragment) {
    AppTheme {
        ListToolbarContent(composeView = composeView, fragment = fragment)
    }
}
