/*
 * Shows tooltip content in a Compose Popup whose offset comes from a TooltipPositionProvider built
 * from the anchor edge, style, shapes and spacing, with showPopup laying out the body. Tooltip
 * shows its popup whenever it is composed. AnimatedTooltip tracks a small state value so the popup
 * stays composed through its exit animation, and removes it only after the animated content leaves
 * composition. Both call onChange when the popup asks to be dismissed; hiding still depends on the
 * caller changing visible or removing the tooltip.
 */
package tooltip

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

/**
 * Shows [content] as a tooltip in a [Popup] that is positioned by [anchorEdge].
 */
@Composable
fun Tooltip(
    anchorEdge: TooltipPosition,
    modifier: Modifier,
    tooltipStyle: TooltipStyle,
    tipPosition: TooltipShape,
    anchorPosition: TooltipShape = remember { TooltipShape() },
    spacing: Dp,
    onChange: () -> Unit,
    properties: PopupProperties,
    content: @Composable RowScope.() -> Unit
) {
    // A new position provider is built on every recomposition, so changes to any of these
    // arguments or to the density reach the next positioning pass.
    Popup(
        popupPositionProvider = TooltipPositionProvider(
            density = LocalDensity.current,
            anchorEdge = anchorEdge,
            tooltipStyle = tooltipStyle,
            tipPosition = tipPosition,
            anchorPosition = anchorPosition,
            spacing = spacing
        ),
        onDismissRequest = onChange,
        properties = properties
    ) {
        // tipPosition goes to both the provider and the layout, while anchorPosition and spacing
        // reach only the provider.
        showPopup(
            anchorEdge = anchorEdge,
            tooltipStyle = tooltipStyle,
            placement = tipPosition,
            arrowEdge = anchorEdge,
            modifier = modifier,
            content = content
        )
    }
}

/**
 * [Tooltip] that is shown and hidden with [enterTransition] and [exitTransition] as [visible] changes.
 */
@Composable
fun AnimatedTooltip(
    anchorEdge: TooltipPosition,
    enterTransition: EnterTransition,
    exitTransition: ExitTransition,
    modifier: Modifier,
    visible: Boolean,
    tooltipStyle: TooltipStyle,
    tipPosition: TooltipShape,
    anchorPosition: TooltipShape = remember { TooltipShape() },
    spacing: Dp,
    onChange: () -> Unit,
    properties: PopupProperties = remember { PopupProperties() },
    content: @Composable RowScope.() -> Unit
) {
    // 3 means that no popup is shown
    var tooltipState by remember { mutableStateOf(3) }

    // The effect is keyed on visible, so it restarts each time visible flips; state 1 means shown
    // and 2 means exiting.
    LaunchedEffect(visible) {
        if (visible) {
            tooltipState = 1
        } else if (tooltipState != 3) {
            // Turning invisible while already at 3 leaves the state at 3, so a tooltip that starts
            // hidden never composes a popup.
            tooltipState = 2
        }
    }

    // The Popup stays composed during state 2 so the exit animation can run inside it.
    if (tooltipState != 3) {
        Popup(
            popupPositionProvider = TooltipPositionProvider(
                density = LocalDensity.current,
                anchorEdge = anchorEdge,
                tooltipStyle = tooltipStyle,
                tipPosition = tipPosition,
                anchorPosition = anchorPosition,
                spacing = spacing
            ),
            onDismissRequest = onChange,
            properties = properties
        ) {
            // Because this starts at false, AnimatedVisibility runs the enter transition the first
            // time the popup appears.
            val visibleState = remember { MutableTransitionState(false) }
            visibleState.targetState = tooltipState == 1
            AnimatedVisibility(
                visibleState = visibleState,
                enter = enterTransition,
                exit = exitTransition
            ) {
                // When the exit transition ends, AnimatedVisibility drops this content, and the
                // dispose sets state 3, which removes the Popup on the next recomposition. If
                // visible turns true again mid-exit, the target flips back and the content stays
                // composed.
                DisposableEffect(Unit) {
                    onDispose { tooltipState = 3 }
                }
                showPopup(
                    anchorEdge = anchorEdge,
                    tooltipStyle = tooltipStyle,
                    placement = tipPosition,
                    arrowEdge = anchorEdge,
                    modifier = modifier,
                    content = content
                )
            }
        }
    }
}

/**
 * Lays out the caret and the content of the [Tooltip] through [anchorEdge].
 */
@Composable
private fun showPopup(
    anchorEdge: TooltipPosition,
    tooltipStyle: TooltipStyle,
    placement: TooltipShape,
    arrowEdge: TooltipPosition,
    modifier: Modifier,
    content: @Composable RowScope.() -> Unit
) {
    // The same anchorEdge is the layout receiver and the arrow edge for both the caret and the
    // content.
    anchorEdge.TooltipLayout(
        modifier,
        tooltipStyle.caretWidth,
        placement,
        { arrowEdge.Caret(tooltipStyle) },
        { TooltipContentLambda(arrowEdge, tooltipStyle, content)() }
    )
}
