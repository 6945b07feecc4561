package app.util.result

import result.Result2
import kotlin.coroutines.cancellation.CancellationException

/**
 * Like [runSuspendCatching], as a [Result2]: the block's value as a Success, what it throws as a
 * Failure; cancellation is passed on.
 */
suspend inline fun <T> runCatchingResult(block: () -> T): Result2<Throwable, T> = try {
    Result2.Success(block())
} catch (cancellation: CancellationException) {
    throw cancellation
} catch (throwable: Throwable) {
    Result2.Failure(throwable)
}
