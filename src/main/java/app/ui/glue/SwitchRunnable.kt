/*
 * Runs one of two actions chosen by priority, casting target and argument to whatever types that
 * action needs.
 */
package app.ui.glue

import android.view.Surface
import androidx.fragment.app.d_2
import androidx.fragment.app.f0_2
import consumers.ActionConsumer

class SwitchRunnable(
    private val priority: Int,
    private val target: Any,
    private val argument: Any,
) : Runnable {

    override fun run() {
        // Only 0 selects the Surface branch; every other value, negatives included, goes to else.
        when (priority) {
            0 -> {
                val result = SurfaceResult(4, argument as Surface)
                val listener = target as ActionConsumer
                listener.accept(result)
            }
            else -> {
                val controller: f0_2 = target as d_2
                controller.a(argument as f0_2.c_2)
            }
        }
    }
}
