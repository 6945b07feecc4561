/*
 * Shows one fixed hint string from resources as body-large text in the theme's on-background
 * color, laid out by the caller's modifier.
 */
package app.compose.lambda

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.theme3.ThemeLocals

@Composable
fun HintText(modifier: Modifier) {
    Text(
        modifier = modifier,
        text = stringResource(2131953159),
        color = ThemeLocals.colors.current.onBackground,
        style = ThemeLocals.typography.current.bodyLarge,
    )
}
