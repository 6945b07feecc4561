package app.util.result

import kotlin.coroutines.cancellation.CancellationException

/**
 * Like [runCatching] for suspending work: a failure becomes [Result.failure], but cancellation is
 * passed on.
 */
suspend inline fun <T> runSuspendCatching(block: () -> T): Result<T> = try {
    Result.success(block())
} catch (cancellation: CancellationException) {
    throw cancellation
} catch (throwable: Throwable) {
    Result.failure(throwable)
}
