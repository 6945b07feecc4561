// Stands in for the performance-monitoring agent's internals under their shrunk names (no registry serves the agent;
// see com/dynatrace/android/callback/Callback.java). Monitoring is off here: capture is never on, so nothing is recorded.
// y_2: a web request tag (parent action id, server id, session settings).
package L7

class y_2(val parentId: Long, val serverId: Int, val settings: R7.a_2)
