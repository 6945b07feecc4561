/*
 * Renders a promo text as one bold line, cut with an ellipsis, inside a column. The expanded flag
 * is only read here: when it is true the text fills the column width, otherwise it keeps its
 * natural width, and in both cases the text stays on one line.
 */
package app.landaro.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import app.ui.theme3.ThemeLocals
import promo.PromoText

class TextCard(
    val text: PromoText,
    val expanded: MutableState<Boolean>,
) {

    /**
     * As a member extension on ColumnScope, this can only be called where both the card and a
     * ColumnScope are receivers, such as inside a Column content lambda with the card in scope.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        val ctx = LocalContext.current
        val resolved = text.text.resolve(ctx.resources)
        val style = shieldCardTextStyle()
        val color = text.color.toColor()
        val base = if (expanded.value) Modifier.fillMaxWidth() else Modifier

        Text(
            text = resolved,
            modifier = base.padding(
                horizontal = ThemeLocals.spacings.current.medium,
                vertical = ThemeLocals.spacings.current.medium,
            ),
            color = color,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = style,
        )
    }
}
