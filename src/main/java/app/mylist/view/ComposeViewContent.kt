/*
 * Hosts the price bottom bar inside the settings-driven theme, sized by the window size class
 * measured from the given ComposeView, with the fragment acting as view model.
 */
package app.mylist.view

import app.windowsize.rememberWindowSizeClass
import app.theme5.AppThemeFromSettings
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import app.theme5.AppTheme

@Composable
internal fun ComposeViewContent(
    composeView: ComposeView,
    fragment: CustomerServiceFragment,
) {
    AppThemeFromSettings(rememberWindowSizeClass(composeView)) {
        PriceBottomBarContent(viewModel = fragment)()
    }
}
