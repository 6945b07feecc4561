package app.util.result

import result.Result2

/**
 * Runs a backend call as [safeApiCall] does, with its answer or the [ApiError] its failure stands for
 * as a [Result2].
 */
suspend fun <T> runApiCall(call: suspend () -> T): Result2<ApiError, T> =
    safeApiCall(call).fold({ Result2.Failure(it) }, { Result2.Success(it) })
