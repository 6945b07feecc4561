package app.video.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import app.image.ui.AsyncImage
import app.theme5.AppTheme
import ixnobex.YoutubeViewData
import video.VideoPlayIconContent

/**
 * A YouTube video of a CMS page or form, drawn as its preview image at 16:9 with the play icon in
 * the middle. A tap plays the video, or, while the video needs the visitor's cookie consent
 * (`showCookieConsent`), asks for that consent instead.
 */
@Composable
fun YoutubeVideoSection(
    data: YoutubeViewData,
    onPlayYoutubeClicked: (String) -> Unit,
    onCookieConsentClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .clip(AppTheme.LocalShapes.current.small)
            .aspectRatio(16 / 9f)
            .clickable {
                if (data.showCookieConsent) onCookieConsentClicked() else onPlayYoutubeClicked(data.videoId)
            },
    ) {
        AsyncImage(
            model = data.mediaImages,
            modifier = Modifier.fillMaxSize(),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
            contentDescription = "",
        )
        Box(modifier = Modifier.align(Alignment.Center)) {
            VideoPlayIconContent(false)
        }
    }
}
