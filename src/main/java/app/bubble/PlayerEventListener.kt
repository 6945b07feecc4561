/*
 * Passes player errors to the error callback, while all other listener events keep their empty
 * defaults.
 */
package app.bubble

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

class PlayerEventListener(
    private val onPlaybackError: () -> Unit,
    private val onVolumeChanged: (Boolean) -> Unit,
) : Player.Listener {
    override fun onPlayerError(error: PlaybackException) {
        onPlaybackError.invoke()
    }
}
