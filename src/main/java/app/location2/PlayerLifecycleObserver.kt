/*
 * Ties playback to the host lifecycle: ON_PAUSE pauses, ON_RESUME plays, and other events are
 * ignored. Registering it on a lifecycle that is already resumed delivers ON_RESUME, which starts
 * playback.
 */
package app.location2

import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.media3.exoplayer.ExoPlayer

class PlayerLifecycleObserver(
    private val player: ExoPlayer): LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> player.pause()
            Lifecycle.Event.ON_RESUME -> player.play()
            else -> Unit
        }
    }
}
