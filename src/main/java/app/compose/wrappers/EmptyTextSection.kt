/*
 * Shows one fixed string resource in the primary text color with the unscaled large headline
 * style. Only the modifier can be changed.
 */
package app.compose.wrappers

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.eldevex.albertheijn.R
import app.design.utils.scaleTextStyle
import app.ui.theme3.ThemeLocals

/**
 * There is no line limit or overflow rule, so long text wraps over as many lines as it needs.
 */
@Composable
fun showEmptyText(modifier: Modifier) {
    // Applies the caller's modifier to the text layout.
    Text(
        text = stringResource(R.string.television_is_watching_me),
        modifier = modifier,
        color = ThemeLocals.colors.current.textPrimary(),
        style = scaleTextStyle(ThemeLocals.typography.current.headlineLarge(), scaleFactor = 1.0f)
    )
}
