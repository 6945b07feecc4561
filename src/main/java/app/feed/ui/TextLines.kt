/*
 * Renders each origin property as a separate HtmlText in the theme body style, emitted straight
 * into the caller's layout because nothing here wraps them in a Column or Row.
 */
package app.feed.ui

import androidx.compose.runtime.Composable
import app.fir.viewdata.FirOriginViewDataExpandable
import app.ui.components.HtmlText
import app.ui.theme3.ThemeLocals

@Composable
internal fun renderLines(viewData: FirOriginViewDataExpandable) {

    viewData.originProperties.forEach { line ->

        var s = formatOriginProperty(line)
        HtmlText(
            text = s,
            style = ThemeLocals.typography.current.bodyStyle().copy(color = ThemeLocals.colors.current.textColor()),
        )
    }
}

// Puts each origin property on its own line.
@Composable
internal fun formatOriginProperty(originProperty: String): String = buildString {
    // So "Spain" becomes "Spain" plus a line break.
    appendLine(originProperty)
}
