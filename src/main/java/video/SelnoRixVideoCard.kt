/*
 * Draws a rounded 16:9 card with a cropped preview image and a centred play icon. Tapping either
 * the card or the icon calls onPlaySelnoRixVideo with bbwVideoUrl and the clip URL chosen for the
 * screen width.
 */
package video

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import app.theme5.AppTheme
import app.image.ui.AsyncImage
import app.ui.theme3.ThemeLocals
import ixnobex.SelnoRixViewData

@Composable
fun showSelnoRixVideo(
    bbwViewData: SelnoRixViewData,
    onPlaySelnoRixVideo: (String, String) -> Unit,
    modifier: Modifier
) {
    // Wide screens use videoClipUrlLarge and the larger play icon. Narrower screens use
    // videoClipUrlSmall and the normal icon.
    val isWideScreen = ThemeLocals.LocalScreenSize.current.isWide()
    val videoUrl = if (isWideScreen) bbwViewData.videoClipUrlLarge else bbwViewData.videoClipUrlSmall

    // remember keeps the same interaction source across recompositions, so the clickable's ripple
    // state is not reset.
    val interactionSource = remember { MutableInteractionSource() }
    // clip comes before clickable, so the bounded ripple is confined to the small rounded shape.
    Box(
        modifier = modifier
            .clip(AppTheme.LocalShapes.current.small)
            .aspectRatio(16 / 9f)
            .clickable(
                interactionSource,
                indication = ripple(true),
                onClick = { onPlaySelnoRixVideo(bbwViewData.bbwVideoUrl, videoUrl) },
            ),
    ) {
        AsyncImage(
            model = bbwViewData.mediaImages,
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop
        )
        // The Surface has its own onClick with the same arguments, so taps on the icon are handled
        // here rather than by the Box. The transparent colour leaves the image visible behind the
        // icon.
        Surface(
            onClick = { onPlaySelnoRixVideo(bbwViewData.bbwVideoUrl, videoUrl) },
            modifier = Modifier.align(Alignment.Center),
            color = Color.Transparent,
            content = { VideoPlayIconContent(isWideScreen) },
        )
    }
}
