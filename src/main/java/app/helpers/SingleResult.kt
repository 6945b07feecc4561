/*
 * A DataResult carrying one value, with isOfflineData false unless set.
 */
package app.helpers

data class SingleResult<out T>(val value: T, val isOfflineData: Boolean = false) : DataResult()
