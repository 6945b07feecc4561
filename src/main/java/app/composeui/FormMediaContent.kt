/*
 * Chooses how a form field's media is drawn from its concrete type. An image goes to
 * renderContent, and each of the two video kinds goes to its own section along with the callbacks
 * it needs. Every branch gets the same start, top and end padding from the theme spacings.
 */
package app.composeui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.renderContent
import app.ui.theme3.ThemeLocals
import app.video.ui.YoutubeVideoSection
import ixnobex.SelnoRixViewData
import ixnobex.ZalbeBexMarker
import ixnobex.MediaImageViewData
import ixnobex.YoutubeViewData
import video.showSelnoRixVideo

/**
 * onPlaySelnoRixVideo reaches only the SelnoRix branch, and the YouTube callbacks reach only the
 * YouTube branch. The image branch receives no callbacks.
 */
@Composable
fun renderMedia(
    media: ZalbeBexMarker,
    onPlaySelnoRixVideo: (url: String, description: String) -> Unit,
    onPlayYoutubeClicked: (videoId: String) -> Unit,
    onCookieConsentClicked: () -> Unit
) {
    // Any ZalbeBexMarker other than these three types draws nothing.
    when (media) {
        is MediaImageViewData ->
            renderContent(
                media,
                modifier = Modifier.padding(
                    start = ThemeLocals.spacings.current.contentPadding(),
                    top = ThemeLocals.spacings.current.mediaTopPadding(),
                    end = ThemeLocals.spacings.current.contentPadding(),
                )
            )

        is SelnoRixViewData ->
            showSelnoRixVideo(
                media,
                onPlaySelnoRixVideo = onPlaySelnoRixVideo,
                modifier = Modifier.padding(
                    start = ThemeLocals.spacings.current.contentPadding(),
                    top = ThemeLocals.spacings.current.mediaTopPadding(),
                    end = ThemeLocals.spacings.current.contentPadding(),
                ),
            )

        is YoutubeViewData ->
            YoutubeVideoSection(
                media,
                onPlayYoutubeClicked,
                onCookieConsentClicked = onCookieConsentClicked,
                modifier = Modifier.padding(
                    start = ThemeLocals.spacings.current.contentPadding(),
                    top = ThemeLocals.spacings.current.mediaTopPadding(),
                    end = ThemeLocals.spacings.current.contentPadding(),
                )
            )
    }
}
