/*
 * Wraps a task's loaded items, flagging whether they came from offline data.
 */
package app.helpers

/**
 * When isOfflineData is true, a runTasks call without explicit tasks loads this task again.
 */
data class ListResult<T>(
    val list: List<T>,
    val isOfflineData: Boolean = false
) : DataResult()
