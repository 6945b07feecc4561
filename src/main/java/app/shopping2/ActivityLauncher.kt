/*
 * Implements OrderRepositoryHook while holding an intent factory and the context cast to
 * FragmentActivity; the launcher parameter is not stored.
 */
package app.shopping2

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.order.minimum.OrderRepositoryHook
import app.navigation8.IntentFactory as AppIntentFactory

class ActivityLauncher(
    activityContext: Context,
    private val activityIntentFactory: AppIntentFactory,
    listItemActionLauncher: ListItemActionLauncher
) : OrderRepositoryHook {
    private val activity = activityContext as FragmentActivity

}
