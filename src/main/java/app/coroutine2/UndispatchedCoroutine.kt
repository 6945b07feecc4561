/*
 * Runs a suspending block at once on the current thread, with caller as its receiver and uCont as
 * its continuation. Its outcome becomes a suspend-function result: COROUTINE_SUSPENDED, the
 * unwrapped final state, or the thrown cause of a FailedState.
 */
package app.coroutine2

import dispatch.ScopedCoroutine
import jobs.FailedState
import jobs.PENDING_COMPLETION
import jobs.unwrapState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

@Suppress("UNCHECKED_CAST")
fun <T> startUndispatched(
    uCont: ScopedCoroutine<T>,
    caller: ScopedCoroutine<*>,
    block: Function2<ScopedCoroutine<T>, Continuation<*>, Any?>
): Any? {
    // A throw from the block becomes a FailedState, so it also passes through tryComplete.
    val result = try {
        (block as Function2<Any?, Any?, Any?>).invoke(caller, uCont)
    } catch (e: Throwable) {
        FailedState(false, e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = uCont.tryComplete(result)
    // The coroutine still waits for its children to finish.
    if (state === PENDING_COMPLETION) return COROUTINE_SUSPENDED
    return when (state) {
        is FailedState -> throw state.cause
        else -> unwrapState(state)
    }
}
