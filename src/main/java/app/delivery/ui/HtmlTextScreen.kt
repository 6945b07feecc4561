/*
 * Shows view-data text parsed as HTML in the headline style, aligned inside the parent column as
 * the view data says.
 */
package app.delivery.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.core.text.HtmlCompat
import androidx.compose.foundation.layout.ColumnScope
import app.ui.theme3.ThemeLocals
import app.design.utils.resources
import app.design.utils.toAnnotatedString
import app.ui.viewdata3.AlignedTextViewData

@Composable
fun ColumnScope.HtmlText(viewData: AlignedTextViewData, modifier: Modifier = Modifier) {
    val text = viewData.text.resolve(resources())
    // Keyed on the resolved string, so the HTML is parsed again only when the text changes, not on
    // each recomposition.
    val htmlString = remember(text) {
        HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY).toAnnotatedString()
    }
    Text(
        text = htmlString,
        modifier = modifier.align(viewData.alignment),
        style = ThemeLocals.typography.current.headlineLarge()
    )
}
