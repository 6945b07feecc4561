package app.home3

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.home2.ShoppingEvent
import app.buttons.GarleTroToolbarViewData
import app.home3.ShoppingToolBar
import app.ui.theme3.LocalSpacing
import com.google.android.gms.internal.pal.C7_2

@Composable
internal fun ShoppingToolBarContent(
    modifier: Modifier,
    toolBarData: GarleTroToolbarViewData,
    compact: Boolean,
    onShoppingUiEvent: (ShoppingEvent) -> Unit
) {
    // Resource ids handed to the toolbar's item click handler
    val iconIds = setOf(2131232258, 2131232280, 2131232278, 2131232279, 2131232277, 2131232281, 2131232276)
    val colorChildren = remember { mutableStateOf(false) }
    // Runs once per entry into composition: reports the toolbar as shown, then switches child
    // coloring on, so the first frame draws uncolored children.
    LaunchedEffect(Unit) {
        onShoppingUiEvent(ShoppingEvent.ToolbarShown)
        colorChildren.value = true
    }
    val spacing = LocalSpacing.current
    // Horizontal padding comes from C7_2.a(); only the vertical padding follows the theme spacing.
    val contentModifier: Modifier = modifier.fillMaxWidth().padding(horizontal = C7_2.a(), vertical = spacing.small)
    ShoppingToolBar(
        toolbarData = toolBarData,
        onMyListsClick = { onShoppingUiEvent(ShoppingEvent.MyListsClick) },
        modifier = contentModifier,
        compact = compact,
        onItemClick = { item -> onShoppingUiEvent(ShoppingEvent.ItemClick(item, iconIds)) },
        onItemShown = { item -> onShoppingUiEvent(ShoppingEvent.ItemShown(item)) },
        colorChildren = { colorChildren.value },
        onTooltipDismiss = { onShoppingUiEvent(ShoppingEvent.TooltipDismissed) }
    )
}
