/*
 * Renders one fixed string as a single ellipsized line in the accent color. The text sits on a
 * surface-colored 4dp rounded background with medium padding, and its medium Roboto style is
 * passed through scaleTextStyle with factor 1.3.
 */
package app.compose.wrappers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldevex.albertheijn.R
import app.design.utils.scaleTextStyle
import app.ui.theme3.ThemeLocals

@Composable
fun showFooter(modifier: Modifier) {
    // The theme colors are read once and used for both the background and the text.
    val colors = ThemeLocals.colors.current
    // Background comes before padding, so the surface color fills the padded area too.
    val outerModifier = modifier
        .background(colors.surface(), shape = RoundedCornerShape(4.dp))
        .padding(ThemeLocals.spacings.current.spacingMedium())
    // The style sets 16sp size, 0.19sp letter spacing and 20sp line height. It is then passed to
    // scaleTextStyle with factor 1.3.
    val textStyle = scaleTextStyle(
        TextStyle(
            fontFamily = FontFamily(Font(R.font.roboto_medium)),
            fontSize = 16.sp,
            letterSpacing = 0.19.sp,
            lineHeight = 20.sp
        ),
        scaleFactor = 1.3f
    )
    // The explicit fontWeight parameter takes precedence over any weight in the style. Together
    // with maxLines, it limits the footer to one line.
    Text(
        text = stringResource(R.string.allow_me_into_backstage),
        modifier = outerModifier,
        color = colors.accent(),
        fontWeight = FontWeight.Medium,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = textStyle
    )
}
