/*
 * Shows the given text in a bubble through the Tooltip composable, styled with the theme's
 * background, content color and spacing. It reports dismissal through onDismiss both when a tap is
 * detected on the tooltip's modifier and when the Tooltip calls its onChange callback.
 */
package app.compose.renderers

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
import androidx.compose.ui.window.PopupProperties
import tooltip.Tooltip
import tooltip.TooltipDefaults
import tooltip.TooltipPosition
import tooltip.TooltipShape
import app.theme5.AppTheme

@Composable
fun SlotsTooltip(
    text: String,
    onDismiss: () -> Unit,
) {
    // Keyed on Unit, the tap-detection block starts once and is not restarted on recomposition;
    // every tap it detects calls onDismiss.
    val dismissTooltip = Modifier.pointerInput(Unit) {
        detectTapGestures { onDismiss() }
    }

    // The popup properties ask for a focusable popup, the tip shape is built with 1f, and the text
    // is capped at 270 dp wide and aligned to the start edge.
    Tooltip(
        modifier = dismissTooltip,
        anchorEdge = TooltipPosition.Bottom,
        tipPosition = TooltipShape(1f),
        tooltipStyle = TooltipDefaults.rememberTooltipStyle(
            containerColor = AppTheme.LocalColors.current.background,
            contentPadding = PaddingValues(AppTheme.LocalSpacing.current.tooltipPadding),
        ),
        spacing = AppTheme.LocalSpacing.current.tooltipSpacing,
        properties = remember { PopupProperties(focusable = true) },
        onChange = { onDismiss() },
        content = {
            Text(
                text = text,
                modifier = Modifier.widthIn(max = 270.dp),
                color = AppTheme.LocalColors.current.content,
                textAlign = TextAlign.Start,
            )
        }
    )
}
