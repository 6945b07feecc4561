// Stands in for the performance-monitoring agent's internals under their shrunk names (no registry serves the agent;
// see com/dynatrace/android/callback/Callback.java). Monitoring is off here: capture is never on, so nothing is recorded.
// w_2: the current visit.
package L7

class w_2 {
    fun a(): w_2 = this

    companion object {
        val b = w_2()
    }
}
