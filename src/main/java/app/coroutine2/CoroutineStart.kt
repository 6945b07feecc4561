/*
 * Starts a suspending body by creating it without interception, wrapping it with intercepted() and
 * resuming it with Unit through resumeCancellable. If any step throws, runSafely resumes the
 * completion with that failure and then rethrows it to the caller.
 */
package app.coroutine2

import dispatch.resumeCancellable
import jobs.BaseCoroutine
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

public fun <T> (suspend BaseCoroutine<T>.() -> T).startCoroutineCancellable(receiver: BaseCoroutine<T>, completion: BaseCoroutine<T>): Unit =
    runSafely(completion) {
        // The receiver becomes the block's receiver and the completion gets its final result.
        createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellable(Result.success(Unit), null)
    }

public fun Continuation<Unit>.startCoroutineCancellable(fatalCompletion: Continuation<*>): Unit =
    runSafely(fatalCompletion) {
        intercepted().resumeCancellable(Result.success(Unit), null)
    }

// Hands a failure that happens while starting to the completion, then rethrows it.
private inline fun <T> runSafely(completion: Continuation<*>, block: () -> T): T {
    return try {
        block()
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
        throw e
    }
}
