/*
 * Builders that wrap a single suspending call as a one-value flow, optionally catching its failure
 * into a Result, plus operators that prefix a flow with null or map successful results.
 */
package app.util.flow

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

fun <T> suspendFlow(block: suspend () -> T): Flow<T> = flow { emit(block()) }

fun <T> resultFlow(block: suspend () -> T): Flow<Result<T>> = flow {
    val result = try {
        Result.success(block())
    } catch (e: CancellationException) {
        // Cancellation is rethrown instead of being wrapped, so a cancelled collector still stops.
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }
    emit(result)
}

/**
 * Collectors see null first, before any upstream value.
 */
fun <T> Flow<T>.onStartEmitNull(): Flow<T?> = onStart<T?> { emit(null) }

/** Transforms the value of each successful result, failures are passed on unchanged. */
fun <T, R> Flow<Result<T>>.mapResult(transform: (T) -> R): Flow<Result<R>> =
    map { result -> result.map(transform) }
