// Stands in for the performance-monitoring agent's internals under their shrunk names (no registry serves the agent;
// see com/dynatrace/android/callback/Callback.java). Monitoring is off here: capture is never on, so nothing is recorded.
// i_2: the agent's global state: the capture switch and the log tag.
package L7

import java.util.concurrent.atomic.AtomicBoolean

object i_2 {
    const val a = "dtxAgent"

    val k = Capture()

    // Records the entering of an action as an event of it, while capture is on.
    fun a(name: String, code: Int, parentId: Long, action: n_2, settings: R7.a_2, serverId: Int) {
        if (k.j.get()) {
            action.k(l_2(name, code, s_2.ACTION_MANUAL, parentId, settings, serverId, parentId == 0L))
        }
    }

    class Capture {
        // Whether the agent captures at all; off here.
        val j = AtomicBoolean(false)
    }
}
