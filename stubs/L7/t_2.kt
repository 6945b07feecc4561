// Stands in for the performance-monitoring agent's internals under their shrunk names (no registry serves the agent;
// see com/dynatrace/android/callback/Callback.java). Monitoring is off here: capture is never on, so nothing is recorded.
// t_2: the debug-log switch and the monitoring switch; both off.
package L7

object t_2 {
    val a = false

    val b = java.util.concurrent.atomic.AtomicBoolean(false)
}
