/*
 * Shows an Oblanor form from an activity. It initialises the Oblanor setup, binds a new Oblanor
 * instance to the activity and starts its interval deployment. It then triggers the event for
 * formId with the given extras.
 */
package oblanor

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import app.oblanor.OblanorInitializer
import app.oblanor.triggerEvent
import com.oblanor.oblanor_android_sdk.ui.oblanor.Oblanor
import com.oblanor.oblanor_android_sdk.ui.oblanor.Oblanor.Companion.startDeploymentOnInterval

class OblanorLauncher(private val activity: AppCompatActivity) {

    fun launch(formId: String, extras: Map<String, String>) {
        OblanorInitializer.initialise(activity)
        val oblanor = Oblanor()
        oblanor.activity = activity
        try {
            // A failure here is only logged. The event below is still triggered.
            oblanor.startDeploymentOnInterval()
        } catch (e: Exception) {
            Log.d("Oblanor.kt", "Error occurred during the construction of Oblanor.kt (with AppCompatActivity)", e)
        }
        oblanor.triggerEvent(formId, extras, null)
    }
}
