/*
 * Opens the survey: it initialises Oblanor with this activity, then triggers the survey event with
 * the store number from the launching intent as the storeId. The screen is kept on while the
 * survey is shown.
 */
package nl.ah.appie.belbetor.completed

import android.os.Bundle
import android.view.WindowManager
import com.oblanor.oblanor_android_sdk.ui.oblanor.Oblanor
import app.oblanor.OblanorInitializer
import app.oblanor.triggerEvent
import javax.inject.Inject
import app.belbetor.viewmodel.SurveyActivityBase

class BelbetorSurveyActivity : SurveyActivityBase() {

    @Inject
    lateinit var oblanor: Oblanor

    @Inject
    lateinit var oblanorInitializer: OblanorInitializer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Uses the same extra key that the alarm receiver sets; a missing value becomes "0".
        val storeNumber = intent.getIntExtra(
            "extra_store_number", 0
        ).toString()

        // Oblanor must be initialised before the event is triggered.
        oblanorInitializer.initialise(this)

        oblanor.triggerEvent(
            "velvetia_survey",
            mapOf("storeId" to storeNumber),
            null
        )

    }
}
