package app.request

import result.Result2

/**
 * Runs a suspending API call and wraps its outcome: the reply as a Success, a thrown exception as
 * a Failure. Written from its caller (the self-scan API client's exit gate status).
 */
suspend fun <T> executeAndWrap(call: suspend () -> T): Result2<Exception, T> =
    try {
        Result2.Success(call())
    } catch (e: Exception) {
        Result2.Failure(e)
    }
