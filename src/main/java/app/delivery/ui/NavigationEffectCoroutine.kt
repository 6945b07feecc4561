/*
 * Collects renbenor events for as long as this composable stays in composition, and hands each
 * event to a FragmentNavigationCollector.
 */
package app.delivery.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.consent4.RenbenorEvent
import app.settings.SnackbarHostState
import kotlinx.coroutines.flow.Flow
import app.design.utils.ScrollConfigLocal as LocalFragmentActivity
import app.design.utils.ViewConfigLocal as LocalFragmentManager

@Composable
fun DeliveryAvailabilityNotificationNavigationEffect(
    navigationFlow: Flow<RenbenorEvent>,
    snackBarHostState: SnackbarHostState
) {
    // These are unchecked casts, so a host value of a different type throws here.
    val activity = LocalFragmentActivity.current as FragmentActivity
    val fragmentManager = LocalFragmentManager.current as FragmentManager

    // A change in any key cancels the running collection and starts a new one with a fresh
    // collector.
    LaunchedEffect(navigationFlow, snackBarHostState, activity, fragmentManager) {
        navigationFlow.collect(FragmentNavigationCollector(fragmentManager, snackBarHostState, activity))
    }
}
