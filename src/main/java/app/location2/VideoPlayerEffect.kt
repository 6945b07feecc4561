/*
 * Polls the player for playback progress for as long as the caller's coroutine scope lives, and
 * passes each reading to the view model.
 */
package app.location2

import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.ranges.coerceAtLeast

internal fun VideoPlayerEffect(scope: CoroutineScope, viewModel: VideoPlayerViewModel, player: ExoPlayer) {
    scope.launch {
        PositionPollingLoop(viewModel, player)
    }
}

// Reports the playback progress to the view model once per second.
private suspend fun PositionPollingLoop(viewModel: VideoPlayerViewModel, player: ExoPlayer) {
    while (true) {
        // Negative readings, such as an unknown duration, become 0.
        val totalDuration = player.duration.coerceAtLeast(0)
        val currentPosition = player.currentPosition.coerceAtLeast(0)
        val scope = viewModel.viewModelScope
        scope.launch {
            PlayerPositionUpdateJob(viewModel, totalDuration, currentPosition)
        }
        // The loop never exits on its own; cancelling the scope stops it at this delay.
        delay(1000L)
    }
}
