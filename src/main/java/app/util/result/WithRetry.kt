package app.util.result

import arrow.core.Either

/**
 * Runs the block until it gives Right, at most [times] times; the last Left is given when every run fails.
 */
suspend fun <E, T> withRetry(times: Int = 3, block: suspend () -> Either<E, T>): Either<E, T> {
    var result = block()
    repeat(times - 1) {
        if (result.isRight()) return result
        result = block()
    }
    return result
}
