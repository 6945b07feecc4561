/*
 * Keeps the intent factory, list item launcher and error reporter alongside the context viewed as
 * a FragmentActivity.
 */
package app.shopping2

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.belbetor.rules.BelbeTorErrorReporter
import app.navigation8.IntentFactory as AppIntentFactory

internal class ActivityActionHandler(
    activityContext: Context,
    private val activityIntentFactory: AppIntentFactory,
    private val listItemActionLauncher: ListItemActionLauncher,
    private val belbetorLogger: BelbeTorErrorReporter
) {
    /**
     * Construction throws ClassCastException unless the context is a FragmentActivity.
     */
    private val activity = activityContext as FragmentActivity

}
