/*
 * Draws an item with a fading tooltip placed below it. Visibility lives in a remembered state
 * seeded from a caller-owned map keyed by tooltip key, where a missing key means shown. Tapping or
 * dismissing the tooltip writes false to the map and hides it, so anything reading the same map
 * sees the dismissal.
 */
package app.compose.screens3

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.label.text.UiText
import app.productdetail.AnimatedTooltip
import app.productdetail.TooltipPlacement
import tooltip.TooltipShape
import tooltip.TooltipTheme
import app.ui.theme3.LocalSpacing
import receipt.CheckoutTooltip

@Composable
fun TooltipItem(
    item: @Composable () -> Unit,
    message: UiText,
    type: CheckoutTooltip.ItemKey,
    progress: ProgressStop = ProgressStop.EndStop(0),
    tooltipVisibilityMap: MutableMap<CheckoutTooltip.ItemKey, Boolean>
) {

    // Read from the map only once; afterwards only this composable's click and dismiss handlers
    // change it.
    val isShown = remember {
        mutableStateOf(
            tooltipVisibilityMap.getOrDefault(type, true)
        )
    }

    Box {
        item()
        // Body and caret shapes use the same progress percentage and differ only in the spacing
        // value.
        val tooltipShape = TooltipShape(progress.getPercent(), LocalSpacing.current.tooltipBody())
        val tooltipCaretShape = TooltipShape(progress.getPercent(), LocalSpacing.current.tooltipCaret())
        AnimatedTooltip(
            placement = TooltipPlacement.Bottom,
            shape = tooltipShape,
            caret = tooltipCaretShape,
            modifier = Modifier
                .widthIn(max = 286.dp)
                .clickable {
                    // The map entry keeps the dismissal after this remembered state is gone.
                    tooltipVisibilityMap[type] = false
                    isShown.value = false
                },
            offset = 0.dp,
            style = TooltipTheme.style(),
            visible = isShown.value,
            enter = fadeIn(),
            exit = fadeOut(),
            onDismiss = {
                tooltipVisibilityMap[type] = false
                isShown.value = false
            },
            content = { TooltipContent(message)(this) }
        )
    }
}
