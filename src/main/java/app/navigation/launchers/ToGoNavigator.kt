package app.navigation.launchers

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import app.fragment.insets.FragmentInsetsListener
import androidx.fragment.app.FragmentActivity
import logging.Logger

/**
 * Opens AH To Go, as MilesNavigator opens Miles: first the preliminary checks screen (member and
 * campaign opt-in) for a result, then, once the checks pass, the To Go route on the current tab.
 * Both screens are named by class, as the manifest names activities; one that this build does
 * not hold is logged and not opened.
 */
class ToGoNavigator(
    private val activity: FragmentActivity,
    private val navigationController: FragmentInsetsListener,
) {

    fun launch(launcher: ActivityResultLauncher<Intent>) {
        val intent = Intent().setClassName(activity as Context, PRELIMINARY_CHECKS_ACTIVITY)
        if (intent.resolveActivity(activity.packageManager) == null) {
            Logger.d("AH To Go checks screen not available")
            return
        }
        launcher.launch(intent)
    }

    /** Only a passed check (RESULT_OK) opens the route; a cancelled one leaves the screen as it is. */
    fun toGoResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val fragment = runCatching {
            activity.supportFragmentManager.fragmentFactory.instantiate(activity.classLoader, TO_GO_ROUTE_FRAGMENT)
        }.getOrNull()
        if (fragment == null) {
            Logger.d("AH To Go route not available")
            return
        }
        navigationController.onChildFragmentAdded(fragment)
    }

    private companion object {
        const val PRELIMINARY_CHECKS_ACTIVITY = "nl.ah.appie.togo.presentation.ToGoPreliminaryChecksActivity"
        const val TO_GO_ROUTE_FRAGMENT = "togo.preliminary.ToGoRouteFragment"
    }
}
