/*
 * Shows a media image cropped into a rounded 16:9 box and removes the whole box once loading
 * fails. The failure flag lives in rememberSaveable, so a failed box stays hidden across
 * recomposition and saved-state restore.
 */
@file:JvmName("AspectRatioBoxContent")

package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import app.image.ui.AsyncImage
import ixnobex.MediaImageViewData
import image.source.ImageSource
import app.ui.theme3.LocalShapes as LocalAppSizes

@Composable
fun renderContent(componentViewData: MediaImageViewData, modifier: Modifier) {
    // Hides the whole box once the image failed to load
    var isHidden by rememberSaveable { mutableStateOf(false) }
    // Returning early emits nothing, so the space collapses; the flag has no key, so new
    // componentViewData in the same slot does not reset it.
    if (isHidden) return

    Box(
        modifier
            .clip(LocalAppSizes.current.small)
            .aspectRatio(ratio = 1.7777777778f) // 16:9
    ) {
        // Crop fills the box and trims overflowing edges instead of leaving empty bands.
        AsyncImage(
            model = ImageSource.Urls(componentViewData.mediaImages.images, false),
            modifier = Modifier.fillMaxSize(),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
            onError = { isHidden = true }
        )
    }
}
