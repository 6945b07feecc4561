/*
 * Adapts a lambda to TimerTask; run hands the task itself to the callback.
 */
package app.bridevel

import java.util.TimerTask

class FunctionTimerTask(private val callback: (TimerTask) -> Unit) : TimerTask() {
    override fun run() {
        callback(this)
    }
}
