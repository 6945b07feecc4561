/*
 * Creates a named manual n_2 action and returns it. The action inherits root id, session and
 * server id from a usable parent, or else starts with a fresh session and root id 0. It is then
 * registered unless it is nested too deep.
 */
package app.performance

import L7.m_2
import L7.n_2
import L7.s_2
import L7.t_2
import L7.u_2
import L7.w_2

/**
 * Creates Dynatrace actions for the performance measurement.
 */
internal object DynatraceActions {

    fun enterAction2(name: String, parent: m_2?): m_2 {
        // Without active monitoring or below a no-op parent only the no-op action is handed out.
        if (!t_2.b.get() || parent is u_2) {
            return u_2.a
        }

        // Any parent that is not an n_2 is handled as if there were no parent.
        val safeParent = parent as? n_2

        val rootId: Long
        val session: R7.a_2
        val serverId: Int
        if (safeParent != null && !safeParent.e) {
            rootId = safeParent.m
            session = safeParent.h
            serverId = safeParent.i
        } else {
            session = R7.a_2.b(w_2.b.a(), false)
            serverId = L7.b_2.m.c
            rootId = 0L
        }

        val newAction = n_2(name, s_2.ACTION_MANUAL, rootId, session, serverId, true, safeParent)
        // A child of a parent with e set is itself marked e, which keeps it out of L7.a_2.b below.
        if (safeParent != null && safeParent.e) {
            newAction.f = false
            newAction.e = true
        }

        run {
            if (rootId != 0L) {
                newAction.t = safeParent!!.t + 1
                safeParent.k(newAction)
                // Example: a parent at depth 9 gives depth 10, so the action is linked to its
                // parent and returned but never registered.
                if (newAction.t >= 10) {
                    if (t_2.a) {
                        Y7.e_2.m(n_2.u, "Maximum depth of actions reached (10). Discarding creation of '" + newAction.k + "'")
                    }
                    return@run
                }
            }

            L7.a_2.a()
            if (!newAction.e) {
                L7.a_2.b.get().add(newAction)
            }
            L7.i_2.a(name, 1, rootId, newAction, session, serverId)
        }
        return newAction
    }
}
