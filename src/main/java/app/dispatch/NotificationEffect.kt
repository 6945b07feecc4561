/*
 * Shows the items of each emitted content event through showSyteRa, using the given fragment
 * manager and activity.
 */
package app.dispatch

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.util.flow.SingleLiveEventFlow
import dialogitems.ContentItems
import sytera.showSyteRa

@Composable
fun NotificationEffect(
    notificationEvent: SingleLiveEventFlow<ContentItems>,
    activity: FragmentActivity,
    fragmentManager: FragmentManager,
) {
    // Keyed on the flow, so passing a different flow cancels the old collection and starts a new
    // one.
    LaunchedEffect(notificationEvent) {
        notificationEvent.collect { products ->
            showSyteRa(products.items, fragmentManager, activity)
        }
    }
}
