/*
 * Wraps the toolbar in the settings-driven app theme, passing the fragment and toolbar config
 * through unchanged.
 */
package app.mylist.view

import androidx.compose.runtime.Composable
import app.theme5.AppThemeFromSettings as AppTheme
import app.buttons.GarleTroToolbarViewData

@Composable
internal fun ToolbarHostContent(viewModel: CustomerServiceFragment, toolbarConfig: GarleTroToolbarViewData) {
    AppTheme {
        ToolbarContent(viewModel = viewModel, toolbarConfig = toolbarConfig)
    }
}
