package app.design.utils

import androidx.compose.runtime.Stable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import image.source.ImageSource

@Stable
@Composable
fun content(
    images: ImageSource.Images,
    packedSize: Long,
    content: @Composable (url: String) -> Unit,
) {
    val (widthPx, heightPx) = unpackSize(packedSize)
    // Recomputes the pick only when the images or the unpacked dimensions change.
    val picked by remember(images, widthPx, heightPx) {
        derivedStateOf { images.pickUrl(widthPx, heightPx) }
    }
    content(picked.url)
}
