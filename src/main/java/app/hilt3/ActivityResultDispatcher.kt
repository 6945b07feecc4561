/*
 * Sends an activity result back to the fragment that registered this callback, picked by the
 * integer fixed at construction. The fragment is cast to the matching type on each delivery.
 */
package app.hilt3

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import nl.ah.appie.component.web.presentation.legacy.LegacyWebFragment

// resultType 0 forwards AH Miles results; any other value completes the legacy web image chooser.
internal class ActivityResultDispatcher(
    private val fragment: Fragment,
    private val resultType: Int,
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (resultType) {
            0 -> (fragment as WalletLandingFragment)
                .quateTecLauncher
                .handleActivityResult(result)
            else -> {
                val launcher = (fragment as LegacyWebFragment).imageChooserLauncher
                val uris = if (result.resultCode == Activity.RESULT_OK) {
                    // On success, a Uri returned in the result data is preferred over the
                    // launcher's camera Uri. If both are null, uris stays null and is not an empty
                    // array.
                    val uri = result.data?.data ?: launcher.cameraImageUri
                    uri?.let { arrayOf(it) }
                } else {
                    null
                }
                launcher.filePathCallback?.onReceiveValue(uris)
                // Cleared after delivery so a later result cannot answer the same callback again.
                launcher.filePathCallback = null
            }
        }
    }
}
