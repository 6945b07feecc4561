/*
 * Draws a full-size container whose background is the bank_background drawable, cropped to fill,
 * blurred and drawn at 65% opacity, with the caller's content centered on top.
 */
package app.bank.ui

import com.eldevex.albertheijn.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.ui.theme3.ThemeLocals

// Shows the content centered over a blurred, dimmed background image.
@Composable
internal fun SectionContainer(
    content: @Composable BoxScope.() -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The content is a sibling of this blurred Box, not a child, so it stays sharp. Blur has
        // no effect before Android 12.
        Box(
            Modifier.blur(ThemeLocals.spacings.current.blurRadius),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.bank_background),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .blur(ThemeLocals.spacings.current.blurRadius),
                contentScale = ContentScale.Crop,
                alpha = 0.65f
            )
        }
        // Drawn last, so the content is layered above the background.
        content()
    }
}
