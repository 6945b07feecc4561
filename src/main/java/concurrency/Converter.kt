/*
 * A one-argument function type that a lambda can implement directly.
 */
package concurrency

fun interface Converter<P, R> : (P) -> R
