/*
 * Forwards player state to the view model. Each batch of player events is captured and handed to
 * an update job on the view model's scope, and playback errors are logged and may close the
 * screen.
 */
package app.location2

import androidx.lifecycle.viewModelScope
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import logging.Logger as Logger2
import kotlinx.coroutines.launch

class PlayerEventListener(
    private val viewModel: VideoPlayerViewModel,
    private val configuration: CardType,
    private val onError: Function0<Unit>): Player.Listener {

    override fun onEvents(player: Player, events: Player.Events) {
        val isPlaying = player.isPlaying
        // ExoPlayer reports an unknown duration as a negative value, so both readings are clamped
        // to 0.
        val duration = player.duration.coerceAtLeast(0)
        val currentPosition = player.currentPosition.coerceAtLeast(0)
        // True only for a fresh start: both changes arrive in one batch while the player is
        // playing below 100 ms. For example, 40 ms gives true, while resuming at 30000 ms gives
        // false.
        val trackedValue = events.contains(Player.EVENT_PLAYBACK_STATE_CHANGED)
                && events.contains(Player.EVENT_IS_PLAYING_CHANGED)
                && player.isPlaying
                && player.currentPosition in 0L until 100L

        viewModel.viewModelScope.launch {
            PlayerUpdateJob(viewModel, duration, trackedValue, isPlaying, currentPosition)
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        Logger2.error(error, "Failed to playback the video")
        if (configuration.closeOnError) {
            onError.invoke()
        }
    }
}
