package app.location2

import androidx.compose.ui.Modifier

/** How the player fits its video: the fixed width with the height from the aspect ratio, or the space it is given. */
enum class ResizeMode { RESIZE_MODE_FIXED_WIDTH, RESIZE_MODE_FIT }

/**
 * How VideoPlayerScreen shows a video (the screen's `configuration`, named CardType there): the video's width-to-height
 * ratio (null: the player fills its space), how it fits, the player's modifier (null: none), and whether the screen hides
 * the system bars while it shows and closes on a playback error (the dialog's player asks for neither).
 */
data class VideoPlayerParams(
    val aspectRatio: Float?,
    val resizeMode: ResizeMode,
    private val playerModifier: Modifier?,
    val hideSystemBars: Boolean = false,
    val closeOnError: Boolean = false,
) {
    val modifier: Modifier get() = playerModifier ?: Modifier
}
typealias CardType = VideoPlayerParams
