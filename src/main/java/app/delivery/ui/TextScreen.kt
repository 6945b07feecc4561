/*
 * Shows view-data text in the small label style and the theme's content colour, aligned within the
 * parent column as the view data says.
 */
package app.delivery.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.ColumnScope
import app.ui.theme3.ThemeLocals
import app.design.utils.resources
import app.ui.viewdata3.AlignedTextViewData

@Composable
fun ColumnScope.PlainText(viewData: AlignedTextViewData, modifier: Modifier = Modifier) {
    // Unlike HtmlText, any markup in the text is shown literally.
    Text(
        text = viewData.text.resolve(resources()),
        modifier = modifier.align(viewData.alignment),
        color = ThemeLocals.colors.current.contentColor(),
        style = ThemeLocals.typography.current.labelSmall()
    )
}
