/*
 * Renders an optional list of UiText entries as a bulleted column with 8 dp between rows. Each row
 * pairs a Canvas, drawn by a remembered CircleDrawer, with the entry's text, which is resolved
 * against the app resources, flattened and parsed as HTML before HtmlText shows it.
 */
package app.feed.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import app.design.utils.resources
import app.design.utils.withDensity
import app.label.text.UiText
import app.text5.HtmlTagHandler
import app.text5.trimWhitespace
import app.ui.components.HtmlText
import app.ui.theme3.ThemeLocals.colors as AppColors
import app.ui.theme3.ThemeLocals.typography as AppTypography
import app.ui.theme3.ThemeLocals.spacings as Spaces

/**
 * List of items, each shown in a row next to a drawn circle bullet
 */
@Composable
fun ItemList(items: List<UiText>?) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // A null list yields an empty column.
        items?.forEach { bullet ->
            Row(
                modifier = Modifier,
            ) {
                // The bullet is drawn on a canvas beside the text, centred half a font size
                // from the canvas' top left corner.
                val size = AppTypography.current.labelLarge.fontSize / 2
                // The pixel value becomes CircleDrawer's diameter, which it uses for both centre
                // coordinates; e.g. a 14 sp label gives 7 sp, so the centre sits that many pixels
                // in from the top and left.
                val outerRadius = withDensity { size.toPx() }

                // The bullet radius is passed as spacing, which CircleDrawer draws as the circle's
                // radius.
                val padding = Spaces.current.bulletRadius

                Canvas(
                    modifier = Modifier
                        .padding(end = Spaces.current.bulletEndPadding)
                        .size(Spaces.current.bulletSize),
                    onDraw = remember(outerRadius, padding) {
                        // Keyed on both values, so the drawer is rebuilt only when the font size
                        // or bullet radius changes.
                        CircleDrawer(
                            diameter = outerRadius,
                            spacing = padding,
                        )
                    }
                )

                // Source line breaks are dropped: lines are trimmed and joined with nothing
                // between them, so "a\n  b" becomes "ab", and tabs become spaces. HtmlCompat then
                // parses the markup with HtmlTagHandler, and the result is trimmed and turned back
                // into a string.
                HtmlText(
                    trimWhitespace(
                        HtmlCompat.fromHtml(
                            bullet.resolve(resources()).trim().split("\n")
                                .joinToString("") { line -> line.trim() }
                                .replace('\t', ' '),
                            HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM,
                            null,
                            HtmlTagHandler,
                        )
                    ).toString(),
                    style = AppTypography.current.labelLarge.copy(
                        color = AppColors.current.textPrimary,
                    ),
                )
            }
        }
    }
}
