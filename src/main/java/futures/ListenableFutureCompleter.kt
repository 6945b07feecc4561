/*
 * Resolver for CallbackToFutureAdapter that ties the future's completion to a coroutine Deferred.
 */
package futures

import androidx.concurrent.futures.CallbackToFutureAdapter
import completion.CompletionForwarder
import kotlinx.coroutines.Deferred

class ListenableFutureCompleter(
    val deferred: Deferred<*>,
    val result: Any?
) : CallbackToFutureAdapter.Resolver<Any?> {
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        // The completer is settled once the deferred finishes.
        deferred.invokeOnCompletion(CompletionForwarder(completer, deferred))
        // CallbackToFutureAdapter uses this returned value only as a label in the future's
        // toString.
        return result
    }
}
