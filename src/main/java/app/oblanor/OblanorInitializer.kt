/*
 * Initialises the Oblanor SDK from an activity by storing its application in ApplicationHolder and
 * setting the deployment key. Any exception is logged and swallowed.
 */
package app.oblanor

import com.oblanor.oblanor_android_sdk.core.ex.logging
import com.oblanor.oblanor_android_sdk.ui.oblanor.Oblanor
import androidx.appcompat.app.AppCompatActivity
import random.ApplicationHolder

/**
 * This initializer is being used for initializing Oblanor class
 */
object OblanorInitializer {

    fun initialise(activity: AppCompatActivity) {
        try {
            // The application is stored before the key, so it stays set even if assigning the key
            // throws.
            ApplicationHolder.application = activity.application
            Oblanor.deploymentKey.value = "OBLANOR_DEPLOYMENT_KEY"
            logging("Oblanor.kt", "Oblanor SDK has been initialised with the deployment key: OBLANOR_DEPLOYMENT_KEY")
        } catch (exception: Exception) {
            logging("Oblanor.kt", "Fatal error during initialisation.")
            exception.printStackTrace()
        }
    }
}
