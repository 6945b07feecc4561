/*
 * Draws an image from a lazily supplied ImageSource. The app's AsyncImage receives the source as
 * its model, and its content lambda renders Coil's AsyncImage at a fixed size with a colour tint.
 */
package app.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.Dp
import image.source.ImageSource
import app.image.ui.AsyncImage
import coil.compose.AsyncImage as CoilAsyncImage

/**
 * image() is called again on every recomposition of this function. The content lambda's second
 * argument is ignored, and a null contentDescription gives the image no accessibility label.
 */
@Composable
@JvmName("drawImage")
fun drawImage(
    modifier: Modifier,
    image: () -> ImageSource,
    width: Dp,
    height: Dp,
    color: Color
) = AsyncImage(
    model = image(),
) { model, _ ->
    CoilAsyncImage(
        model = model,
        contentDescription = null,
        modifier = modifier.size(width = width, height = height),
        colorFilter = ColorFilter.tint(color),
    )
}
