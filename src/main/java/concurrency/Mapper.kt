/*
 * A one-argument function type that accepts a lambda, like Converter.
 */
package concurrency

fun interface Mapper<P, R> : (P) -> R
