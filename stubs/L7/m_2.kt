// Stands in for the performance-monitoring agent's internals under their shrunk names (no registry serves the agent;
// see com/dynatrace/android/callback/Callback.java). Monitoring is off here: capture is never on, so nothing is recorded.
// m_2: an action as the app holds it; a leaves it, b reports an error, c a value, cancel drops it (nothing is sent).
package L7

interface m_2 {
    fun a() {}

    fun b(message: String?, error: Throwable) {}

    fun c(key: String, value: String) {}

    fun cancel() {}
}
