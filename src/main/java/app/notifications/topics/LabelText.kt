/*
 * Renders one themed label from a string resource, padded on all four sides by the theme's spacing
 * values.
 */
package app.notifications.topics

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.theme3.ThemeLocals.colors
import app.ui.theme3.ThemeLocals.spacings
import app.ui.theme3.ThemeLocals.typography

@Composable
fun drawLabel(
    modifier: Modifier = Modifier,
    @StringRes labelRes: Int,
) {
    // stringResource resolves the id against the current configuration, so the text follows locale
    // changes on recomposition. An id that does not exist throws during composition.
    val label = stringResource(labelRes)
    Text(
        text = label,
        modifier = modifier
            .padding(horizontal = spacings.current.contentPadding(), vertical = spacings.current.verticalPadding()),
        color = colors.current.textPrimary(),
        style = typography.current.label()
    )
}
