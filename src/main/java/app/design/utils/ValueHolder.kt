/*
 * Read-only access to a value, plus a check of whether it is available.
 */
package app.design.utils

interface ValueHolder<T> {

    val value: T

    fun isAvailable(): Boolean
}
