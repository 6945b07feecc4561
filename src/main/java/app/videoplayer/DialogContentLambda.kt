/*
 * Composable that renders the video player dialog's content inside FakeBlurBoxContainer, passing
 * null as its first argument.
 */
package app.videoplayer

import androidx.compose.runtime.Composable
import app.bank.ui.FakeBlurBoxContainer

class DialogContentLambda(private val dialog: VideoPlayerDialog) {
    @Composable
    operator fun invoke() {
        FakeBlurBoxContainer(null) {
            VideoPlayerContent(dialog).Content()
        }
    }
}
