// Stands in for the performance-monitoring agent's internals under their shrunk names (no registry serves the agent;
// see com/dynatrace/android/callback/Callback.java). Monitoring is off here: capture is never on, so nothing is recorded.
// u_2: the no-op action handed out while monitoring is off.
package L7

class u_2 private constructor() : m_2 {
    companion object {
        val a = u_2()
    }
}
