/*
 * Turns the QuateVel activity's result into navigation. On an OK result it reads the start date
 * from the result intent and adds the QuateVel fragment for that date through the insets listener.
 */
package app.navigation.launchers

import android.app.Activity
import androidx.activity.result.ActivityResult
import app.fragment.insets.FragmentInsetsListener
import app.launchers.api.QuateVelNavigation
import logging.Logger
import navigation.FragmentNavigator as FragmentFactory
import app.navigation8.IntentFactory
import navigation.FragmentNavigator as AppFragmentFactory
import app.navigation8.IntentFactory as AppIntentFactory
import zennolor.QuateVelOnboardingPreferences
import java.time.LocalDate

/**
 * Shows the bonus start date screen once the QuateVel activity returns a start date.
 */
class QuateVelLauncher(
    activityIntentFactory: AppIntentFactory,
    private val quateVelSettingsManager: QuateVelOnboardingPreferences,
    fragmentFactory: AppFragmentFactory,
    private val navigationController: FragmentInsetsListener,
) : QuateVelNavigation {
    private val activityIntentFactory: IntentFactory = activityIntentFactory
    private val fragmentFactory: FragmentFactory = fragmentFactory

    fun onQuateVelResult(activity: Activity, result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return

        // A missing intent, a missing extra or a value of another type all yield null, so the
        // error is logged and no fragment is added; returning the logger call ends the method.
        val startDate = when (val passedStartDate = result.data?.getSerializableExtra("quateVelStartDate")) {
            is LocalDate -> passedStartDate
            else -> null
        } ?: return Logger.error(Exception("No start date passed to QuateVel Launcher."))

        navigationController.onChildFragmentAdded(fragmentFactory.quateVel(startDate))
    }
}
