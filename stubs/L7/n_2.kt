// Stands in for the performance-monitoring agent's internals under their shrunk names (no registry serves the agent;
// see com/dynatrace/android/callback/Callback.java). Monitoring is off here: capture is never on, so nothing is recorded.
// n_2: an open action of a session; its child events, and the top-level events queued per thread id.
// An action made by name (DynatraceActions) gets a fresh id; e marks an action kept off the thread's stack, t is its depth.
package L7

import java.util.Vector
import java.util.concurrent.ConcurrentHashMap

class n_2(val m: Long, val h: R7.a_2, val i: Int) : m_2 {
    private val children = Vector<Any>()

    var k: String = ""
    var e = false
    var f = true
    var t = 0

    constructor(name: String, type: s_2, parentId: Long, settings: R7.a_2, serverId: Int, topLevel: Boolean, parent: n_2?) :
        this(ids.incrementAndGet(), settings, serverId) {
        k = name
    }

    // The action's web request tag.
    fun n(): y_2 = y_2(m, i, h)

    fun k(child: Any) {
        children.add(child)
    }

    companion object {
        const val u = "dtxAction"
        private val ids = java.util.concurrent.atomic.AtomicLong()
        val v = ConcurrentHashMap<Long, Vector<l_2>>()
    }
}
