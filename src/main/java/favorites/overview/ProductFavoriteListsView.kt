/*
 * Shows a UiText resolved with the current resources in the theme's small label style, passing the
 * caller's modifier to the text.
 */
package favorites.overview

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.design.utils.resources
import app.label.text.UiText
import app.ui.theme3.ThemeLocals

@Composable
fun ProductFavoriteLists(viewData: UiText, modifier: Modifier = Modifier) {
    Text(
        text = viewData.resolve(resources = resources()),
        modifier = modifier,
        style = ThemeLocals.typography.current.labelSmall(),
    )
}
