/*
 * A one-argument function whose `kind` chooses how the two captured values `first` and `second`
 * are interpreted. Kind 0 stores a text layout and forwards it. Kind 1 binds an ExoPlayer to a
 * lifecycle inside a DisposableEffect. Any other kind finishes a trip request in a repository.
 */
package app.ui.components

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import app.location2.PlayerDisposer
import app.location2.PlayerLifecycleObserver
import app.bridevel.BelbetorTripRepository
import nl.ah.appie.dto.belbetor.Trip

class DispatchFunction3(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any {
        return when (kind) {
            0 -> invoke(p1 as TextLayoutResult)
            1 -> invoke(p1 as DisposableEffectScope)
            else -> invoke(p1 as Trip)
        }
    }

    fun invoke(result: TextLayoutResult) {
        val state = first as MutableState<TextLayoutResult?>
        state.value = result
        val callback = second as (TextLayoutResult) -> Unit
        // The state is written before the callback runs, so the callback already sees the new
        // layout stored.
        callback(result)
    }

    fun invoke(scope: DisposableEffectScope): Any {
        val player = second as ExoPlayer
        val observer = PlayerLifecycleObserver(player)
        val owner = first as LifecycleOwner
        val lifecycle = owner.lifecycle
        lifecycle.addObserver(observer)
        // This object is the effect's dispose result and receives the player, lifecycle and
        // observer registered above.
        return PlayerDisposer(player, lifecycle, observer)
    }

    fun invoke(trip: Trip) {
        val repository = first as BelbetorTripRepository
        repository.decrementPendingCalls()
        repository.onTripSuccess(trip)
        // The callback runs only after the repository has been updated, and a null callback is
        // skipped.
        val callback = second as ((Trip) -> Unit)?
        callback?.invoke(trip)
    }
}
