/*
 * Emits one HTML-capable text chip per string, in list order, each with a themed background, a
 * one-dp outline and caption-style text in the primary text color.
 */
package Do

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.HtmlText
import app.ui.theme3.LocalShapes
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacings
import app.ui.theme3.LocalTypography

class ChipTextRenderer(val chips: ArrayList<String>) {
    @Composable
    operator fun invoke() {
        for (chip in chips) {
            val text = chip
            // Background and border come before padding in the chain, so the large horizontal and
            // small vertical padding sit inside the outlined shape rather than outside it.
            HtmlText(
                text = text,
                modifier = Modifier
                    .background(LocalColors.current.background, LocalShapes.current.small)
                    .border(1.dp, LocalColors.current.surface, LocalShapes.current.small)
                    .padding(
                        horizontal = LocalSpacings.current.large,
                        vertical = LocalSpacings.current.small,
                    ),
                style = LocalTypography.current.caption.copy(color = LocalColors.current.textPrimary),
            )
        }
    }
}
