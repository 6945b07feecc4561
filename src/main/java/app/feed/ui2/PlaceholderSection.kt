/*
 * Draws a fixed placeholder image with uneven padding from the themed spacing scale: xxLarge at
 * the start, large at the end and medium above and below.
 */
package app.feed.ui2

import com.eldevex.albertheijn.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.ui.theme3.ThemeLocals

@Composable
fun ShowPlaceholder() {
    val spacings = ThemeLocals.spacings.current
    Image(
        painter = painterResource(R.drawable.default_placeholder),
        contentDescription = null,
        modifier = Modifier
            .padding(start = spacings.xxLarge(), top = spacings.medium(), end = spacings.large(), bottom = spacings.medium())
    )
}
