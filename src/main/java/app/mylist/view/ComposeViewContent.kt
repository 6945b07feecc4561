package app.mylist.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import app.theme5.AppTheme
import app.ui.screen.ComposeViewHelper

@Composable
internal fun ComposeViewContent(
    composeView: ComposeView,
    fragment: CustomerServiceFragment,
) {
    // The screen size is read from the host view so the theme can size itself before the bottom
    // bar is drawn.
    AppTheme(ComposeViewHelper.getScreenSize(composeView)) {
        PriceBottomBarContent(viewModel = fragment.listViewModel)
    }
}
