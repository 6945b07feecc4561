package futures

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Deferred

/**
 * The [Deferred] as a [ListenableFuture]: the future completes with the deferred's outcome, and
 * [tag] names it in the future's description.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Deferred<T>.asListenableFuture(tag: Any? = "Deferred.asListenableFuture"): ListenableFuture<T> =
    CallbackToFutureAdapter.getFuture(ListenableFutureCompleter(this, tag)) as ListenableFuture<T>
