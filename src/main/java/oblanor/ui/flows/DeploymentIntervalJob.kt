/*
 * Periodically asks for fresh deployment rules while the activity is at least started.
 * startDeploymentInterval runs a loop inside repeatOnLifecycle, so the loop is cancelled when the
 * activity drops below STARTED and is launched again when it returns. Each pass fetches only when
 * no form is showing, then sleeps for Oblanor's intervalMinutes.
 */
package oblanor.ui.flows

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.oblanor.oblanor_android_sdk.core.ex.logging
import com.oblanor.oblanor_android_sdk.ui.oblanor.Oblanor
import androidx.appcompat.app.AppCompatActivity
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Deployment interval operation that refreshes deployment rules
 * based on the [Oblanor.intervalMinutes] value
 */
class DeploymentIntervalJob(
    private val lifecycleOwner: AppCompatActivity,
    private val oblanor: Oblanor,
    private val doRefresh: Boolean
) {
    /**
     * Suspends until the activity's lifecycle is destroyed, so a caller needs to run it in its own
     * coroutine.
     */
    suspend fun startDeploymentInterval() {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                while (true) {
                    if (!isActive) {
                        break
                    }
                    // While a form is visible the fetch is skipped, but the loop still waits a
                    // full interval before it checks again.
                    if (!oblanor.isVisible) {
                        val deploymentKey = Oblanor.deploymentKey.value
                        // Without a deployment key the interval stops
                        if (deploymentKey == null) {
                            logging(
                                "Oblanor.kt",
                                "Getting deployment rules with deployment key: " +
                                        "${Oblanor.deploymentKey.value} and doRefresh property is set to $doRefresh..."
                            )
                            // Ends only the launched loop; repeatOnLifecycle runs the block again
                            // on the next move to STARTED.
                            return@launch
                        }
                        Oblanor.deploymentRulesRepository(deploymentKey, doRefresh)
                    }
                    logging(
                        "Oblanor.kt",
                        "Next deployment fetch will occur in ${oblanor.intervalMinutes} minutes"
                    )

                    // With intervalMinutes of 15 this waits 15 minutes; delay also throws on
                    // cancellation, which ends the loop when the lifecycle stops.
                    delay(oblanor.intervalMinutes.toDuration(DurationUnit.MINUTES))
                }
            }
        }
    }
}
