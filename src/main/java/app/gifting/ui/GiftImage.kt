/*
 * Draws a remote image inside a circular card; the caller supplies the base modifier, the size and
 * the rotation angle.
 */
package app.gifting.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import image.source.ImageSource
import app.image.ui.AsyncImage as RemoteImage

@Composable
@JvmName("GiftImage")
fun GiftImage(
    imageUrl: String,
    modifier: Modifier,
    width: Dp,
    rotation: Float,
    @Suppress("UNUSED_PARAMETER") elevation: Dp = 8.dp,
    placeholder: String? = null
) {
    // size(width) gives the card equal width and height, so CircleShape yields a true circle;
    // rotate comes after size and turns the whole card, image included.
    Card(
        modifier = modifier.size(width).rotate(rotation),
        shape = CircleShape,
        // The card always uses an 8 dp elevation, whatever the caller passes.
        elevation = 8.dp,
    ) {
        // The same resource serves as placeholder and fallback, so a loading image and a failed
        // one look alike; a null placeholder leaves the image without a content description.
        RemoteImage(
            model = ImageSource.Url(imageUrl),
            modifier = Modifier.fillMaxSize(),
            contentScale = androidx.compose.ui.layout.ContentScale.FillHeight,
            contentDescription = placeholder,
            placeholderResId = 2131233036,
            fallbackResId = 2131233036,
        )
    }
}
