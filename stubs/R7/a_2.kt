// Stands in for the performance-monitoring agent's internals under their shrunk names (no registry serves the agent;
// see com/dynatrace/android/callback/Callback.java). Monitoring is off here: capture is never on, so nothing is recorded.
// R7.a_2: a session's settings: which event types it captures (none here).
package R7

import L7.s_2
import L7.w_2

class a_2(val visit: w_2, val i: CaptureSettings) {

    class CaptureSettings(private val captured: Set<s_2>) {
        fun a(type: s_2): Boolean = type in captured
    }

    companion object {
        fun b(visit: w_2, capture: Boolean): a_2 =
            a_2(visit, CaptureSettings(if (capture) s_2.values().toSet() else emptySet()))
    }
}
