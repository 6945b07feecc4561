/*
 * Draws a single bullet row for a lazy list, reading its text from the shared texts list at a
 * position supplied by the caller.
 */
package app.savings.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacings
import app.ui.theme3.LocalTypography

/**
 * Lazy list row for one entry of [texts]: a dot followed by the text at
 * the given index, merged into a single semantics node.
 */
class TextItemContent(val texts: List<String>) {
    /**
     * The index must lie within texts, otherwise texts[index] throws IndexOutOfBoundsException.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The large bottom padding separates consecutive bullet rows.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = LocalSpacings.current.largeSpacing)
                    .semantics(mergeDescendants = true, properties = SemanticsNoOp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Drawing the dot first puts it at the start of the row, top-aligned with the first
            // text line.
            Dot()

            // Uses the same color and style as TextRowItem, so bullets match plain text rows.
            Text(
                text = texts[index],
                color = LocalColors.current.onSurface,
                style = LocalTypography.current.headlineLarge,
            )
        }
    }
}
