// Stands in for the performance-monitoring agent's internals under their shrunk names (no registry serves the agent;
// see com/dynatrace/android/callback/Callback.java). Monitoring is off here: capture is never on, so nothing is recorded.
// Y7.e_2: the agent's debug log.
package Y7

import android.util.Log

object e_2 {
    fun h(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun m(tag: String, message: String) {
        Log.w(tag, message)
    }
}
