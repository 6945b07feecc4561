/*
 * Colours the spinner with the theme's primary text colour. The stroke width is an Int turned into
 * dp, so 4 gives a 4 dp stroke.
 */
package app.ui.components

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme3.LocalColors

/** An indeterminate round spinner, its stroke [strokeWidth] dp wide. */
@Composable
fun LoadingSpinner(strokeWidth: Int, modifier: Modifier = Modifier) {
    CircularProgressIndicator(
        modifier = modifier,
        color = LocalColors.current.textPrimary,
        strokeWidth = strokeWidth.dp,
    )
}
