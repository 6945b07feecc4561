// Stands in for the performance-monitoring agent's internals under their shrunk names (no registry serves the agent;
// see com/dynatrace/android/callback/Callback.java). Monitoring is off here: capture is never on, so nothing is recorded.
// a_2: the per-thread stack of open actions.
package L7

import java.util.Vector

object a_2 {
    val b: ThreadLocal<Vector<n_2>> = ThreadLocal.withInitial { Vector<n_2>() }

    // Makes sure the calling thread has its stack.
    fun a() {
        b.get()
    }
}
