/*
 * Shows centered, width-capped text in a tooltip at an anchor edge, with fade-in and fade-out
 * transitions. A remembered Boolean copies the visible parameter on each recomposition but can be
 * cleared locally. This lets a tap, or the popup's change callback, hide the tooltip at once
 * before the caller's onDismiss runs. Colors, spacing and typography come from the theme's
 * composition locals.
 */
package app.stamps.ui

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacings
import app.ui.theme3.LocalTypography
import tooltip.AnimatedTooltip
import tooltip.TooltipDefaults
import tooltip.TooltipPosition as TooltipAnchor
import tooltip.TooltipShape

@Composable
fun Tooltip(text: String, visible: Boolean, anchorEdge: TooltipAnchor, shape: TooltipShape?, onDismiss: () -> Unit) {
    // This local flag lets dismissal hide the tooltip without waiting for the caller, and the next
    // recomposition sets it back to the visible argument.
    val s = remember { mutableStateOf(false) }
    s.value = visible
    // Hides the tooltip locally before notifying the caller
    val dismiss: () -> Unit = remember(onDismiss) {
        {
            s.value = false
            onDismiss()
        }
    }
    val modifier = Modifier.pointerInput(Unit) {
        // Any tap on the tooltip dismisses it.
        detectTapGestures { dismiss() }
    }
    AnimatedTooltip(
        anchorEdge,
        fadeIn(),
        fadeOut(),
        modifier,
        s.value,
        tipPosition = remember { shape ?: TooltipShape() },
        tooltipStyle = TooltipDefaults.rememberTooltipStyle(
            LocalColors.current.tooltipContainer,
            LocalSpacings.current.extraSmall,
            LocalSpacings.current.extraSmall,
            LocalSpacings.current.small,
            PaddingValues(LocalSpacings.current.medium),
        ),
        spacing = LocalSpacings.current.large,
        properties = remember { PopupProperties(focusable = true) },
        onChange = { dismiss() },
    ) {
        Text(
            text,
            Modifier.widthIn(max = 240.dp),
            style = LocalTypography.current.tooltip,
            color = LocalColors.current.tooltipContent,
            textAlign = TextAlign.Center,
        )
    }
}
