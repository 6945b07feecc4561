package app.bubble.ui

import BG.CallbackDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job

/**
 * Registers a callback to run when the scope's job finishes, including by cancellation.
 */
fun DetailsHeaderEffect(
    scope: CoroutineScope,
    listState: T0.s_2
) {
    // Runs the callback once the scope's job completes.
    scope.coroutineContext.job.invokeOnCompletion(CallbackDispatcher(listState, 7))
}
