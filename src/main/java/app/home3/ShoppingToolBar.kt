/*
 * Draws the shopping toolbar inside a Surface whose colour depends on compact mode, and passes the
 * data and event callback unchanged to ShoppingToolBarContent.
 */
package app.home3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.home2.ShoppingEvent
import app.buttons.GarleTroToolbarViewData
import app.ui.theme3.LocalColors
import androidx.compose.material3.Surface

@Composable
fun showToolBar(
    modifier: Modifier,
    toolBarData: GarleTroToolbarViewData,
    compact: Boolean,
    onShoppingUiEvent: (ShoppingEvent) -> Unit
) {
    // In compact mode the background is transparent so what lies behind shows; otherwise it uses
    // the theme's toolbar colour.
    val backgroundStart: Color = if (compact) Color.Transparent else LocalColors.current.toolbar
    Surface(color = backgroundStart, content = {
        ShoppingToolBarContent(modifier, toolBarData, compact, onShoppingUiEvent)
    })
}
