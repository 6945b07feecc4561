/*
 * Waits 800 ms before setting revealedState to true, but writes false at once with no wait.
 */
package app.scratch

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

internal suspend fun celebrationDelayCoroutine(
    shouldDelay: Boolean,
    revealedState: MutableState<Boolean>
) {
    if (shouldDelay) {
        delay(800.milliseconds)
    }
    revealedState.value = shouldDelay
}
