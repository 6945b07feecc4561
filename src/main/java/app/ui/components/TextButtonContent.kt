/*
 * Lays out one row of button content: an optional 22 dp leading icon, a single-line text that
 * takes the free width, and an optional trailing icon padded 18 dp. invoke must run inside a Row,
 * since the weight needs the caller's RowScope.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme3.Dimens
import app.ui.theme3.ThemeLocals
import ui.theme.TextStyles

class TextButtonContent(
    private val leadingIcon: Painter?,
    private val testTag: String,
    private val text: String,
    private val trailingIcon: Painter?,
) {

    @Composable
    operator fun invoke(scope: RowScope) {
        if (leadingIcon != null) {
            Icon(painter = leadingIcon, contentDescription = null, modifier = Modifier.size(22.dp))
        }
        // Weight 1 with fill gives the text all the width the icons leave, so long text ellipsizes
        // instead of pushing the trailing icon out. The ActionFunction semantics block hands the
        // receiver and testTag to q1.x_2.f and is remembered per testTag.
        val textModifier = with(scope) { Modifier.weight(1f, true) }
            .padding(horizontal = ThemeLocals.spacings.current.paddingHorizontal())
            .semantics(mergeDescendants = false, properties = remember(testTag) { ActionFunction(testTag, 0) })
        Text(
            text = text,
            modifier = textModifier,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = (ThemeLocals.typography.current as TextStyles).headlineLarge,
        )
        if (trailingIcon != null) {
            Icon(
                painter = trailingIcon,
                contentDescription = null,
                modifier = Modifier.padding(start = 18.dp),
            )
        }
    }
}
