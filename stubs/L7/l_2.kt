// Stands in for the performance-monitoring agent's internals under their shrunk names (no registry serves the agent;
// see com/dynatrace/android/callback/Callback.java). Monitoring is off here: capture is never on, so nothing is recorded.
// l_2: a recorded event (name, type, parent id, settings, server id).
package L7

class l_2(
    val k: String,
    val code: Int,
    val type: s_2,
    val d: Long,
    val settings: R7.a_2,
    val serverId: Int,
    val topLevel: Boolean,
) {
    val m: Long = ids.incrementAndGet()

    companion object {
        private val ids = java.util.concurrent.atomic.AtomicLong()
    }
}
