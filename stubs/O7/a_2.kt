// Stands in for the performance-monitoring agent's internals under their shrunk names (no registry serves the agent;
// see com/dynatrace/android/callback/Callback.java). Monitoring is off here: capture is never on, so nothing is recorded.
// O7.a_2: the agent's modes.
package O7

enum class a_2 {
    SAAS,
}
