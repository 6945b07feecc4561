/*
 * Loads an image through the app's AsyncImage wrapper. The resolved model is then drawn with Coil,
 * clipped to the given shape, cropped to fill, and given no content description.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import app.image.ui.AsyncImage
import coil.compose.AsyncImage as CoilAsyncImage
import image.source.ImageSource

@Composable
fun ShapedImage(
    modifier: Modifier = Modifier,
    image: () -> ImageSource,
    shape: Shape,
) {
    // image() is called again on every recomposition of ShapedImage.
    AsyncImage(
        model = image(),
        content = { model, _ ->
            CoilAsyncImage(
                model = model,
                contentDescription = null,
                modifier = Modifier.clip(shape).then(modifier),
                contentScale = ContentScale.Crop
            )
        }
    )
}
