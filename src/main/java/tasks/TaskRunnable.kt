/*
 * Runs one of two calls and casts the untyped target and payload to the types that each branch
 * expects.
 */
package tasks

import delivery.SelectDeliverySlotUseCase
import retry.CancelFailedRetryListener

// Shared runnable: kind selects which deferred call is made.
class TaskRunnable(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : Runnable {
    override fun run() {
        // Only kind 0 takes the first branch, and any other value stops work. A target or payload
        // of the wrong type throws ClassCastException.
        if (kind == 0) {
            val reporter = target as com.google.android.exoplayer2.audio.d_2.a_2
            reporter.javaClass
            reporter.b.d(payload as Exception)
        } else {
            val innerListener = target as CancelFailedRetryListener
            val token = payload as SelectDeliverySlotUseCase
            innerListener.launcher.stopWork(token, 3)
        }
    }
}
