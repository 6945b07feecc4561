/*
 * A Hilt bottom sheet that, when dismissed, runs the base dismissal handling and then starts the
 * offers screen for a result with request code 72.
 */
package app.hilt.ui

import app.navigation8.IntentFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class IntentLaunchFragment : HiltBottomSheet() {

    @Inject
    lateinit var activityIntentFactory: IntentFactory

    override fun notifyDismissed() {
        super.notifyDismissed()
        startActivityForResult(activityIntentFactory.createOffersIntent(), REQUEST_OFFERS_ACTIVITY)
    }

    companion object {
        const val REQUEST_OFFERS_ACTIVITY = 72
    }

}
