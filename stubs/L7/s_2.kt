// Stands in for the performance-monitoring agent's internals under their shrunk names (no registry serves the agent;
// see com/dynatrace/android/callback/Callback.java). Monitoring is off here: capture is never on, so nothing is recorded.
// s_2: the event types.
package L7

enum class s_2 {
    ACTION_MANUAL,
    WEB_REQUEST,
    PLACEHOLDER,
}
