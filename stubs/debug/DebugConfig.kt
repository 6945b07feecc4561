// Stands in for the survey SDK's debug switch (debug.DebugConfig), which its logging reads.
package debug

import kotlinx.coroutines.flow.MutableStateFlow

object DebugConfig {
    /** The SDK logs to logcat only while this is true; off unless a debug build turns it on. */
    val isLoggingEnabled = MutableStateFlow(false)
}
