/*
 * A no-argument producer of T, used by FunctionInvokers.invokeWith.
 */
package concurrency

fun interface Supplier<T> : () -> T
