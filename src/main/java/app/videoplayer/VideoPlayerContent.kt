/*
 * Shows VideoPlayerScreen with fixed-width resizing and routes close presses to the dialog's
 * onCloseClicked.
 */
package app.videoplayer

import androidx.compose.runtime.Composable
import app.location2.ResizeMode
import app.location2.VideoPlayerParams
import app.location2.VideoPlayerScreen

class VideoPlayerContent(private val dialog: VideoPlayerDialog) {
    @Composable
    fun Content() {
        // The aspect ratio is null only when the dialog has no arguments, and a bundle without the
        // key yields 0f from getFloat.
        VideoPlayerScreen(
            configuration = VideoPlayerParams(
                dialog.arguments?.getFloat("video_player_aspect_ratio"),
                ResizeMode.RESIZE_MODE_FIXED_WIDTH,
                null
            ),
            onCloseButtonPressed = dialog::onCloseClicked
        )
    }
}
