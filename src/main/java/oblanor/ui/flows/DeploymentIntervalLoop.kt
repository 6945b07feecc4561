/*
 * Fetches deployment rules on a fixed interval, only while the host lifecycle is RESUMED. Each
 * time the host resumes, a loop starts. When no form is visible, the loop fetches rules with the
 * shared deployment key. It then waits intervalMinutes before the next pass, and is cancelled when
 * the host leaves RESUMED.
 */
package oblanor.ui.flows

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.oblanor.oblanor_android_sdk.core.ex.logging
import com.oblanor.oblanor_android_sdk.ui.oblanor.Oblanor
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class DeploymentIntervalLoop(
    private val oblanor: Oblanor,
    private val doRefresh: Boolean
) {

    /**
     * If both lifecycleOwner and fragment are null, this returns at once without polling.
     * Otherwise it suspends until the host is destroyed.
     */
    suspend fun run() {
        // Polls only while the owner, else the fragment host, is RESUMED, and starts again on each
        // resume.
        (oblanor.lifecycleOwner ?: oblanor.fragment)?.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            launch {
                while (coroutineContext.isActive) {
                    // While a form is visible, the fetch is skipped but the loop keeps waiting.
                    if (oblanor.isVisible.not()) {
                        // Polling ends once no deployment key is set
                        if (Oblanor.deploymentKey.value == null) {
                            // This ends only the current loop. The next resume starts a new one,
                            // which exits again if the key is still null.
                            return@launch
                        }
                        logging("Oblanor.kt", "Getting deployment rules with deployment key: ${Oblanor.deploymentKey.value.toString()} and doRefresh property is set to $doRefresh...")
                        Oblanor.deploymentRulesRepository(Oblanor.deploymentKey.value, doRefresh)
                    }
                    logging("Oblanor.kt", "Next deployment fetch will occur in ${oblanor.intervalMinutes} minutes")
                    // For example, an intervalMinutes of 15 waits 15 minutes. Leaving RESUMED
                    // cancels this delay.
                    delay(oblanor.intervalMinutes.toDuration(DurationUnit.MINUTES))
                }
            }
        }
    }
}
