/*
 * Draws one card as a themed Surface with 2 dp elevation wrapping an asynchronously loaded image
 * of a fixed 120 by 174 dp. The same drawable serves as both placeholder and fallback.
 */
package app.scratch2

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.image.ui.AsyncImage
import app.ui.components.Surface
import app.theme5.AppTheme
import app.ui.theme3.ThemeLocals
import image.source.ImageSource

object ScratchCardImage {
        const val cardWidth = 120f
        const val cardHeight = 174f

        @Composable
    fun ScratchCardImage(
        modifier: Modifier,
        imageViewData: ImageSource
    ) {
        val shape = AppTheme.LocalAppSizes.current.small
        val elevation = 2.dp
        // The shadow color at 45% alpha fills the Surface, so it shows behind the image wherever
        // the image leaves the card uncovered.
        val shadowColor = ThemeLocals.colors.current.shadow.copy(alpha = 0.45f)

        Surface(modifier = modifier, shape = shape,
                color = shadowColor, elevation = elevation) {
            AsyncImage(
                    model = imageViewData,
                    modifier = Modifier.width(cardWidth.dp).height(cardHeight.dp),
                    contentScale = ContentScale.FillWidth,
                    placeholderResId = 2131231458,
                    fallbackResId = 2131231458,
            )
        }
    }
}
