/*
 * Fills the parent Box with a themed background: a cropped image clipped to medium rounded
 * corners, plus a colour fill. When an image exists, the colours are held back until the image
 * reports a painter. That flag is kept with rememberSaveable, so it survives recreation.
 */
package app.britetix

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import app.image.ui.AsyncImage
import app.ui.theme3.LocalShapes
import app.design.utils.coloredBackground
import ui.color.ColorPair
import ixnobex.ThemedBackgroundViewData

@Composable
fun BoxScope.ThemeBadge(theme: ThemedBackgroundViewData) {
    // Background colors are drawn when there is no image, or once the image has loaded
    var imageLoaded by rememberSaveable { mutableStateOf(false) }
    val image = theme.backgroundImageModel
    var modifier: Modifier = Modifier.matchParentSize()
    // False for a null model or an empty URL list, so such a theme gets its colours on the first
    // composition.
    val hasImage = image?.images?.isNotEmpty() == true
    if (!hasImage || imageLoaded) {
        val backgroundColor = theme.primaryColor
        val gradientEndColor = theme.secondaryColor
        // Both colours go to coloredBackground, and the primary alone gives a flat fill. Without a
        // primary, no colour is drawn even if the secondary is set.
        if (backgroundColor != null && gradientEndColor != null) {
            modifier = modifier.coloredBackground(
                listOf(ColorPair(null, backgroundColor), ColorPair(null, gradientEndColor)),
                RectangleShape,
                null,
            )
        } else if (backgroundColor != null) {
            modifier = modifier.background(Color(backgroundColor), RectangleShape)
        }
    }
    Box(modifier = modifier) {
        if (image != null && image.images.isNotEmpty()) {
            AsyncImage(
                model = image,
                modifier = Modifier
                    .matchParentSize()
                    .clip(LocalShapes.current.medium),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
                contentDescription = "",
                onPainter = { imageLoaded = true },
            )
        }
    }
}
