package app.miles

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import airmilesnav.FendatiaDestination

/**
 * Opens the Miles flow at a destination, written from its callers (the interface is missing from the tree):
 * the result comes back to the given launcher.
 */
interface MilesLauncher {

    fun launchMiles(contextLauncher: ActivityResultLauncher<Intent>, destination: FendatiaDestination)

    /** Handles the result of the flow started by [launchMiles]. */
    fun handleActivityResult(result: ActivityResult)
}
