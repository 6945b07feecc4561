/*
 * Lays out button row content with a title and an optional subtitle stacked in a weighted column.
 * An optional leading icon sits on the left, and an optional header text and trailing icon sit on
 * the right. Every part except the title is skipped when its value is null. invoke needs the
 * caller's RowScope to apply the column weight.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme3.Colors as AppColors
import app.ui.theme3.Dimens
import app.ui.theme3.ThemeLocals
import ui.theme.TextStyles

class TitledButtonContent(
    private val leadingIcon: Painter?,
    private val header: String?,
    private val trailingIcon: Painter?,
    private val tag: String,
    private val title: String,
    private val subtitle: String?,
    private val color: Color?,
) {

    @Composable
    operator fun invoke(scope: RowScope) {
        if (leadingIcon != null) {
            Icon(painter = leadingIcon, contentDescription = null, modifier = Modifier.size(22.dp))
        }
        Column(
            modifier = with(scope) { Modifier.weight(1f, true) },
        ) {
            // Only the title gets semantics: TestTagSetter sets its content description to tag.
            // Keying remember on tag keeps that block until the tag changes.
            Text(
                text = title,
                modifier = Modifier
                    .padding(horizontal = ThemeLocals.spacings.current.paddingHorizontal())
                    .semantics(mergeDescendants = false, properties = remember(tag) { TestTagSetter(tag, 0) }),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = (ThemeLocals.typography.current as TextStyles).headlineLarge,
            )
            if (subtitle != null) {
                // The color parameter only tints the subtitle; when it is null, the theme's
                // secondary text color is used. The title keeps the style's default color, and the
                // subtitle may wrap to two lines.
                val color2 = color ?: (ThemeLocals.colors.current as AppColors).textSecondary()
                Text(
                    text = subtitle,
                    modifier = Modifier.padding(horizontal = ThemeLocals.spacings.current.paddingHorizontal()),
                    color = color2,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = (ThemeLocals.typography.current as TextStyles).headlineLarge,
                )
            }
        }
        // The header sits outside the weighted column, so it keeps its natural width and the
        // column shrinks around it. It shows as one ellipsized line in bodySmall.
        if (header != null) {
            Text(
                text = header,
                modifier = Modifier.padding(horizontal = ThemeLocals.spacings.current.paddingHorizontal()),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = (ThemeLocals.typography.current as TextStyles).bodySmall,
            )
        }
        if (trailingIcon != null) {
            Icon(
                painter = trailingIcon,
                contentDescription = null,
                modifier = Modifier.padding(start = 18.dp),
            )
        }
    }
}
