/*
 * Shows a tooltip below its anchor with the text inside a bubble styled from the theme's primary
 * color and sizing values. A tap on the bubble and the tooltip's own dismiss request both call the
 * single onDismiss callback. The caller therefore holds the visibility state and must remove the
 * tooltip when that callback runs.
 */
package app.buttons

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.PopupProperties
import app.ui.theme3.ThemeLocals
import tooltip.Tooltip
import tooltip.TooltipPosition
import tooltip.TooltipDefaults
import tooltip.TooltipShape

@Composable
internal fun ButtonTooltip(
    text: String,
    onDismiss: () -> Unit
) {
    Tooltip(
        TooltipPosition.Bottom,
        // Tapping the tooltip dismisses it
        Modifier.pointerInput(onDismiss) {
            // The pointer input is keyed on onDismiss, so tap detection restarts and uses the
            // newest callback whenever the caller passes a different one.
            detectTapGestures(onTap = { onDismiss() })
        },
        TooltipDefaults.rememberTooltipStyle(
            containerColor = ThemeLocals.colors.current.primary,
            caretWidth = ThemeLocals.sizings.current.spacing,
            caretHeight = ThemeLocals.sizings.current.gap,
            cornerRadius = ThemeLocals.sizings.current.spacing,
            contentPadding = PaddingValues(ThemeLocals.sizings.current.inset)
        ),
        TooltipShape(
            bias = 0.95f
        ),
        TooltipShape(),
        ThemeLocals.sizings.current.offset,
        { onDismiss() },
        remember { PopupProperties(focusable = true) }
    ) {
        // The width is capped at 230 dp, so long texts wrap inside the bubble instead of widening
        // it.
        Text(
            text = text,
            modifier = Modifier.widthIn(max = 230.dp),
            color = ThemeLocals.colors.current.onPrimary,
            textAlign = TextAlign.Start,
            style = ThemeLocals.typography.current.callout.copy(lineHeight = 18.sp)
        )
    }
}
