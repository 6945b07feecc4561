/*
 * Forwards the throwable to pigeon.wrapError and returns that list unchanged.
 */
package app.events

fun wrapError(exception: Throwable): List<Any?> = pigeon.wrapError(exception)
