/*
 * Resolves a UiText against the current resources and shows it as one ellipsized line in the
 * primary color and large headline style.
 */
package app.compose.wrappers

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import app.design.utils.scaleTextStyle
import app.label.text.UiText
import app.ui.theme3.ThemeLocals

@Composable
fun showViewDataText(viewData: UiText, modifier: Modifier = Modifier) {
    // The text is resolved again on each recomposition, so it follows resource changes such as the
    // locale.
    val text = viewData.resolve(LocalContext.current.resources)

    Text(
        text = text,
        modifier = modifier,
        color = ThemeLocals.colors.current.textPrimary(),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = scaleTextStyle(ThemeLocals.typography.current.headlineLarge(), scaleFactor = 1.0f)
    )
}
