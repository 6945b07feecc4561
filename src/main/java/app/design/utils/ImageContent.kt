/*
 * Picks an image URL from an ImageSource.Urls to fit the maximum width and height of the given
 * constraints, then passes that URL to content.
 */
package app.design.utils

import androidx.compose.runtime.Stable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Constraints
import image.source.ImageSource

// Java's recompose lambda (LaunchedCallback) calls it by this name; Constraints would mangle it.
@JvmName("imageContent")
@Stable
@Composable
fun imageContent(
    urls: ImageSource.Urls,
    size: Constraints,
    content: @Composable (url: String) -> Unit,
) {
    val widthPx = size.maxWidth
    val heightPx = size.maxHeight
    // Picks again only when the urls or the maximum width or height change.
    val picked by remember(urls, widthPx, heightPx) {
        derivedStateOf { urls.pickUrl(widthPx, heightPx) }
    }
    // A null url becomes an empty string through orEmpty.
    content(picked.url.orEmpty())
}
