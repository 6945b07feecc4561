/*
 * Hands the survey activity its launcher, built from the activity itself, as soon as its context
 * first becomes available.
 */
package survey

import app.locale2.ActivityBase
import nl.ah.appie.velvetia.completed.VelvetiaSurveyActivity
import oblanor.OblanorLauncher

abstract class SurveyBaseActivity : ActivityBase() {

    private var injected = false

    init {
        addOnContextAvailableListener { inject() }
    }

    final override fun inject() {
        // The flag turns any later call into a no-op.
        if (!injected) {
            injected = true
            (this as VelvetiaSurveyActivity).oblanorLauncher = OblanorLauncher(this)
        }
    }
}
