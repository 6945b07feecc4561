/*
 * A no-argument producer of T that a lambda can implement.
 */
package concurrency

fun interface Provider<T> : () -> T
