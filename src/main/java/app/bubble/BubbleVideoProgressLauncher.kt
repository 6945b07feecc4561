/*
 * Reports a bubble's id, title, video URL, duration and current position to a callback once per
 * second, for as long as the given scope stays active. Each call to launch starts another
 * independent reporting loop.
 */
package app.bubble

import androidx.media3.exoplayer.ExoPlayer
import app.bubble2.BubbleViewData
import app.rendering.PlayerHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.Pair
import kotlin.Unit

class BubbleVideoProgressLauncher(
    private val scope: CoroutineScope,
    private val onProgressUpdated: (Int, String, String?, Long, Long) -> Unit,
    private val bubble: BubbleViewData,
    private val playerPair: Pair<ExoPlayer, PlayerHolder>,
) {
    fun launch() {
        scope.launch {
            // Reports the playback progress once a second until the scope is cancelled
            while (true) {
                onProgressUpdated(
                    bubble.id,
                    bubble.title,
                    bubble.videoUrl,
                    playerPair.first.duration.coerceAtLeast(0L),
                    playerPair.first.currentPosition.coerceAtLeast(0L),
                )
                delay(1000)
            }
        }
    }
}
