/*
 * Wraps ScreenLayout.TopBar as a callable object whose UiEvent callback also satisfies TopBar's
 * NavigationEvent parameter.
 */
package app.ui.message

import androidx.compose.runtime.Composable
import app.topbar.ProductDetailsTopBarViewData
import ui.event.UiEvent

class TopBarContent(
    private val topBarData: ProductDetailsTopBarViewData,
    private val onEvent: (UiEvent) -> Unit
) {
    @Composable
    operator fun invoke() {
        ScreenLayout.TopBar(topBarViewData = topBarData, onUIEventSent = onEvent)
    }
}
