/*
 * Draws a full-width top bar whose look is driven by the caller's background colour. The alpha of
 * bgColor is reused as the alpha of both the title text and the back icon, so a transparent
 * background hides them and an opaque one shows them fully. The shadow is drawn outside the bar
 * with clipping off, at the given elevation. The title and button sit below the status bar inset.
 */
package app.ui.toolbar

import com.eldevex.albertheijn.R

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import app.ui.components.TitledContent
import app.theme5.AppTheme
import util.blendColors

@Composable
fun CoverAppBar(bgColor: Color, elevation: Dp, onBackButtonClicked: () -> Unit) {
    Column(
        modifier = Modifier
            .shadow(elevation = elevation, shape = RectangleShape, clip = false)
            .fillMaxWidth(fraction = 1f)
            .background(shape = RectangleShape, color = bgColor),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Uses the background alpha as the blend input, so the end colour passed to TitledContent
        // fades with the same value as the title and icon. For example, a bgColor alpha of 0.5
        // also draws the title and icon at half opacity.
        val contentColor = blendColors(
            bgColor.alpha,
            AppTheme.colors.textPrimary,
            LocalContentColor.current
        )
        TitledContent(
            modifier = Modifier.statusBarsPadding(),
            title = {
                Text(
                    text = stringResource(id = R.string.mp_return_to_store),
                    modifier = Modifier.alpha(alpha = bgColor.alpha),
                )
            },
            content = {
                IconButton(onClick = onBackButtonClicked) {
                    Icon(
                        modifier = Modifier.alpha(alpha = bgColor.alpha),
                        painter = painterResource(R.drawable.ic_arrow_back),
                        contentDescription = stringResource(R.string.mp_back),
                        tint = AppTheme.colors.icon
                    )
                }
            },
            startColor = Color.Transparent,
            endColor = contentColor
        )
    }
}
