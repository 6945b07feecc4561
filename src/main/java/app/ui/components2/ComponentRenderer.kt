/*
 * Renders a paragraph component as a column aligned top-start, showing its title, subtitle and
 * HTML body in that order.
 */
package app.ui.components2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ixnobex.ComponentViewData.ParagraphViewData
import ui.html.HtmlContent

@Composable
fun showComponent(
    modifier: Modifier,
    component: ParagraphViewData,
    onLinkClicked: (String) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Each part is drawn only when it is non-null, so a paragraph with all three null yields
        // an empty column.
        component.title?.let {
            showTitle(it)
        }

        component.subtitle?.let {
            showSubtitle(it)
        }

        component.html?.let {
            HtmlContent(it, component.primaryColor, onLinkClicked)
        }
    }
}
