package app.home3

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.home2.ShoppingEvent
import app.buttons.GarleTroToolbarViewData
import app.buttons.GarleTroToolbar
import app.ui.theme3.LocalSpacing
import app.ui.theme3.ThemeLocals.SpacingLocal

/**
 * The home toolbar: the order-mode indicator and title open the order-mode choice, a shown
 * button icon is reported as an impression (the animated shopping icon is tracked), a tapped
 * button by its icon, as the toolbar hands it.
 */
@Composable
internal fun ShoppingToolBarContent(
    modifier: Modifier,
    toolBarData: GarleTroToolbarViewData,
    compact: Boolean,
    onShoppingUiEvent: (ShoppingEvent) -> Unit
) {
    val spacing = LocalSpacing.current
    val contentModifier: Modifier = modifier.fillMaxWidth()
        .padding(horizontal = SpacingLocal.current.containerPadding, vertical = spacing.small)
    GarleTroToolbar(
        data = toolBarData,
        onIconAndTitleClick = { onShoppingUiEvent(ShoppingEvent.OnGarleTroToolbarClick) },
        modifier = contentModifier,
        // Compact, the toolbar has no background of its own (showToolBar), so its title and icons
        // take the active colours.
        enabled = compact,
        onButtonClick = { iconId -> onShoppingUiEvent(ShoppingEvent.OnGarleTroButtonClick(iconId)) },
        onTooltipShown = { iconId -> onShoppingUiEvent(ShoppingEvent.OnGarleTroButtonIconImpression(iconId)) },
    )
}
