/*
 * Opens the survey named velvetia_survey through the injected launcher, keeps the screen on, and
 * passes the store number from the starting intent as a string storeId.
 */
package nl.ah.appie.velvetia.completed

import android.os.Bundle
import android.view.WindowManager
import javax.inject.Inject
import oblanor.OblanorLauncher
import survey.SurveyBaseActivity

/**
 * Activity that opens the Oblanor survey.
 */
public class VelvetiaSurveyActivity : SurveyBaseActivity() {

    @Inject
    internal lateinit var oblanorLauncher: OblanorLauncher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // A missing extra gives 0, so storeId becomes "0".
        val storeId = intent.getIntExtra("extra_store_number", 0).toString()
        oblanorLauncher.launch("velvetia_survey", mapOf("storeId" to storeId))
    }
}
