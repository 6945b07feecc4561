package app.util.result

import kotlinx.coroutines.delay
import result.Result2
import kotlin.time.Duration

/**
 * Runs [callable] until it gives a Success, at most [times] times, waiting [factor] before each new run
 * (doubled after every wait when [expBackoff]); the last Failure when every run fails.
 */
suspend fun <E, S> retry(
    times: Int,
    factor: Duration,
    expBackoff: Boolean,
    callable: suspend () -> Result2<E, S>
): Result2<E, S> {
    var wait = factor
    var result = callable()
    repeat(times - 1) {
        if (result is Result2.Success) return result
        delay(wait)
        if (expBackoff) wait *= 2
        result = callable()
    }
    return result
}
