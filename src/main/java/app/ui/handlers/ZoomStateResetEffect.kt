package app.ui.handlers

import app.image.ui.ZoomState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine [ScopedCallbackHandler] launches on a thumbnail tap: brings [state] back to its
 * resting scale and position, keeping its gestures on or off as they are.
 */
class ZoomStateResetEffect(
    private val state: ZoomState,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.setEnabledWithReset(state.enabled)
    }
}
