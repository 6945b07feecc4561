// Stands in for the performance-monitoring agent's internals under their shrunk names (no registry serves the agent;
// see com/dynatrace/android/callback/Callback.java). Monitoring is off here: capture is never on, so nothing is recorded.
// b_2: the agent's core: the server id and the configuration (none before the agent starts).
package L7

object b_2 {
    val m = Core()

    class Core {
        val c: Int = 1
        val g: Configuration? = null
    }

    class Configuration(val d: O7.a_2)
}
