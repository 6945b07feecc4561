// Stands in for the performance-monitoring agent's internals under their shrunk names (no registry serves the agent;
// see com/dynatrace/android/callback/Callback.java). Monitoring is off here: capture is never on, so nothing is recorded.
// o_2: the agent's current auto action, none here.
package L7

object o_2 {
    val K: n_2? = null
}
