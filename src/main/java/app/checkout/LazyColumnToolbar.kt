/*
 * Builds the checkout screen's collapsing toolbar over a lazy list by filling
 * CollapsingLazyColumnToolbar with checkout styling and ToolbarContent. The caller owns both the
 * list state and the toolbar state, which the underlying component uses to drive the collapse. The
 * toolbar children are placed by the expanded and collapsed constraint sets, and ToolbarContent
 * receives the collapse percent provider for its shadow.
 */
package app.checkout

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.constraintlayout.compose.ConstraintSet
import app.label.text.ResourceString
import app.label.text.UiText
import app.ui.components.CollapsibleToolbarState
import app.ui.components.CollapsingLazyColumnToolbar
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacings

@Composable
fun CheckoutLazyColumnToolbar(
    modifier: Modifier,
    title: ResourceString,
    subtitle: UiText,
    @DrawableRes iconRes: Int,
    listState: LazyListState,
    toolbarState: CollapsibleToolbarState,
    onIconClicked: () -> Unit,
    content: LazyListScope.() -> Unit,
) {
    // A plain rectangle in the theme background colour, passed as the backdrop behind the toolbar.
    val background = Modifier.background(color = LocalColors.current.background, shape = RectangleShape)
    // The layout ids used in ToolbarContent must match the names in expandedToolbarConstraints and
    // collapsedToolbarConstraints, or those children are not positioned.
    CollapsingLazyColumnToolbar(
        modifier = modifier,
        toolbarModifier = Modifier.padding(
            top = LocalSpacings.current.toolbarTop
        ),
        backgroundModifier = background,
        toolbarState = toolbarState,
        listState = listState,
        expandedConstraintSet = ConstraintSet(expandedToolbarConstraints),
        collapsedConstraintSet = ConstraintSet(collapsedToolbarConstraints),
        contentPadding = PaddingValues(vertical = LocalSpacings.current.large),
        content = content,
    ) { collapsePercentProvider ->
        ToolbarContent(
            collapsePercentProvider = collapsePercentProvider,
            onCollapse = onIconClicked, iconRes = iconRes,
            subtitle = subtitle,
            title = title
        )
    }
}
