/*
 * Collects the view model's navigation events, dismissing the fragment on a close event and
 * passing a lane destination to DestinationNavigator with the fragment's lane and custom-tabs
 * launchers and the two result launchers. invoke suspends until the event flow completes or the
 * calling coroutine is cancelled, so a caller must launch it in its own coroutine.
 */
package app.home.myahlane

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import app.helpers.dismissOrGoBack
import app.navigation5.DestinationNavigator

class MyAhEntryPointsOverviewNavigationCoroutine(
    private val viewModel: EntryPointsOverviewViewModel,
    private val fragment: MyAhEntryPointsFragment,
    private val firstLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val secondLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) {
    suspend operator fun invoke() {
        viewModel.events.collect { event ->
            when (event) {
                is NavigationEvent.CloseEvent -> fragment.dismissOrGoBack()
                is NavigationEvent.MyAhLaneEvent -> DestinationNavigator.navigate(
                    fragment = fragment,
                    destination = event.destination,
                    laneLauncher = fragment.myAhLaneLauncher,
                    loginLauncher = firstLauncher,
                    webFlowLauncher = secondLauncher,
                    operationContext = fragment.chromeCustomTabsLauncher
                )
            }
        }
    }
}
