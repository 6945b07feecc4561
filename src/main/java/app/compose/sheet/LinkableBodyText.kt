/*
 * Renders a UiText body as HTML, with link taps passed to a callback and links drawn in the
 * theme's link colour.
 */
package app.compose.sheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.design.utils.resources
import app.label.text.UiText
import app.ui.components.HtmlText
import app.ui.theme3.ThemeLocals

internal object LinkableBodyText {
    @Composable
    fun Render(
        modifier: Modifier,
        body: UiText,
        onLinkClicked: (String) -> Unit,
    ) {
        // The body uses the theme's primary text colour. Links use the same body typography turned
        // into a span style, so they differ only in colour.
        HtmlText(
            text = body.resolve(resources()),
            modifier = modifier,
            style = ThemeLocals.typography.current
                .body()
                .copy(color = ThemeLocals.colors.current.textPrimary()),
            onClick = onLinkClicked,
            url_color = ThemeLocals.typography.current
                .body()
                .toSpanStyle()
                .copy(
                    color = ThemeLocals.colors.current.textLink(),
                ),
        )
    }
}
