// Stands in for the performance-monitoring agent's internals under their shrunk names (no registry serves the agent;
// see com/dynatrace/android/callback/Callback.java). Monitoring is off here: capture is never on, so nothing is recorded.
// n_2: an open action of a session; its child events, and the top-level events queued per thread id.
package L7

import java.util.Vector
import java.util.concurrent.ConcurrentHashMap

class n_2(val m: Long, val h: R7.a_2, val i: Int) {
    private val children = Vector<Any>()

    // The action's web request tag.
    fun n(): y_2 = y_2(m, i, h)

    fun k(child: Any) {
        children.add(child)
    }

    companion object {
        val v = ConcurrentHashMap<Long, Vector<l_2>>()
    }
}
