/*
 * Tears down playback when a composition effect ends: releases the ExoPlayer, then unregisters the
 * lifecycle observer that pauses and resumes it.
 */
package app.location2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.exoplayer.ExoPlayer
import androidx.compose.runtime.DisposableEffectResult

class PlayerDisposer(
    private val player: ExoPlayer,
    private val lifecycle: Lifecycle,
    observer: PlayerLifecycleObserver): DisposableEffectResult {
    private val observer: LifecycleEventObserver = observer

    override fun dispose() {
        player.release()
        lifecycle.removeObserver(observer)
    }
}
