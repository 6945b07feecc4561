/*
 * Runs a task handed to it; the implementation chooses how.
 */
package dispatch

interface TaskDispatcher {

    fun dispatch(task: Runnable)
}
