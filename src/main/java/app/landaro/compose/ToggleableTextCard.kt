/*
 * Renders toggleable promo text in a column, capped at maxLines with an ellipsis while the shared
 * expanded flag is false, then unlimited and full width once it is true. After each layout,
 * OverflowExpandAction sets expanded to true when the text spans more than one line and
 * collapsible is set; that state write recomposes this card without the cap. Nothing here sets
 * expanded back to false.
 */
package app.landaro.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import app.ui.components.textBlock
import app.ui.theme3.ThemeLocals
import promo.ToggleablePromoText

class ToggleableTextCard(
    val textSource: ToggleablePromoText,
    val maxLines: Int,
    val expanded: MutableState<Boolean>,
    val collapsible: Boolean,
) {

    @Composable
    operator fun ColumnScope.invoke() {
        // Expanded text stretches to the column width; collapsed text keeps its natural width, and
        // the medium padding applies to both.
        val base = if (expanded.value) Modifier.fillMaxWidth() else Modifier
        val padding = base.padding(
            horizontal = ThemeLocals.spacings.current.medium,
            vertical = ThemeLocals.spacings.current.medium,
        )

        val ctx = LocalContext.current
        val text = textSource.text.resolve(ctx.resources)
        val style = shieldCardTextStyle()
        val color = textSource.color.toColor()
        // The callback is keyed on the state object and the flag, so it is rebuilt only when one
        // of them changes, not on every recomposition.
        val onTextLayout = remember(expanded, collapsible) { OverflowExpandAction(expanded, collapsible) }

        textBlock(
            text = text,
            modifier = padding,
            color = color,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = if (expanded.value) Int.MAX_VALUE else maxLines,
            onTextLayout = onTextLayout,
            style = style,
        )
    }
}
