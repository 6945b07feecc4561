/*
 * Shows one fixed string resource as a single line of text in the surface color, using the large
 * headline style passed through scaleTextStyle with factor 1.2. It also sets that same string as
 * the screen-reader label.
 */
package app.compose.wrappers

import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import com.eldevex.albertheijn.R
import app.design.utils.scaleTextStyle
import app.ui.theme3.ThemeLocals

@Composable
fun showActionLink(modifier: Modifier) {
    // The string is read once and used twice: as the visible text and inside the semantics block.
    val description = stringResource(R.string.have_a_microphone)

    // The width comes from the small spacing token rather than from the text. With one line and
    // Ellipsis, any text wider than that token is cut off with an ellipsis. Because
    // mergeDescendants is false, this node keeps its own label instead of taking its children's.
    Text(
        text = stringResource(R.string.have_a_microphone),
        modifier = modifier
            .width(ThemeLocals.spacings.current.spacingSmall())
            .semantics(mergeDescendants = false) {
                // This sets the spoken label, so screen readers announce the same string as the
                // visible text.
                contentDescription = description
            },
        color = ThemeLocals.colors.current.surface(),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = scaleTextStyle(ThemeLocals.typography.current.headlineLarge(), scaleFactor = 1.2f)
    )
}
