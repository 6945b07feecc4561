/*
 * Builds channel replies as lists, holding either a result or an error.
 */
package barcodescanner

fun wrapError(exception: Throwable): List<Any?> = pigeon.wrapError(exception)

/**
 * The list always has one element, even when the result is null.
 */
fun wrapResult(result: Any?): List<Any?> = listOf(result)
