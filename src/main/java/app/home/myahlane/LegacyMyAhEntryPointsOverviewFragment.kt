/*
 * Hosts the entry-point overview as Compose content inside a fragment. onCreateView builds a
 * ComposeView whose content gets the Hilt view model, renders its UI state through the overridable
 * Screen, wires navigation through Content and tracks one page view. Content registers two
 * activity-result launchers and collects the view model's navigation events while the composition
 * lives, either closing the fragment or handing the destination, the launchers and the injected
 * helpers to DestinationNavigator. The injected fields are read inside the composition, so
 * injection has to finish before onCreateView runs.
 */
package app.home.myahlane

import app.theme5.AppThemeFromSettings
import app.windowsize.rememberWindowSizeClass
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events5.MyAhOverviewPage
import app.checkout3.ScreenComposables
import app.entrypoint.MyAhLaneViewState
import app.compose2.ChromeCustomTabsLauncher
import app.helpers.dismissOrGoBack
import app.navigation.DorviRelNavigation
import app.navigation.launchers.DorviRelLauncher
import app.navigation5.DestinationNavigator
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Open so that a subclass can replace Screen and keep the same view model, launchers and
 * navigation wiring.
 */
open class LegacyMyAhEntryPointsOverviewFragment : ComponentFragment() {

    /**
     * Handed to DestinationNavigator with every lane navigation event; as lateinit, it throws if
     * it is read before injection.
     */
    @Inject
    lateinit var chromeCustomTabsLauncher: ChromeCustomTabsLauncher

    /**
     * Serves both as the navigator's lane launcher and, cast to DorviRelLauncher, as the receiver
     * of the first launcher's results.
     */
    @Inject
    lateinit var myAhLaneLauncher: DorviRelNavigation

    @Composable
    internal fun Content(viewModel: EntryPointsOverviewViewModel) {
        val fragment = this
        // Purchase-stamps results are routed back through the injected navigation, which is cast
        // to DorviRelLauncher; a different implementation would throw here.
        val firstLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = { result ->
                (myAhLaneLauncher as DorviRelLauncher).onDorviRelResult(fragment, result)
            }
        )
        // Whatever the result code, the result restarts OnAnyWebFlowFinishedJob on viewModelScope,
        // so that job is tied to the view model rather than to this composition.
        val secondLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = {
                viewModel.viewModelScope.launch {
                    OnAnyWebFlowFinishedJob(viewModel)()
                }
            }
        )
        // Keyed on Unit, so collection starts once per composition and is cancelled when the
        // composition is disposed.
        LaunchedEffect(Unit) {
            viewModel.events.collect { event ->
                when (event) {
                    is NavigationEvent.Close -> fragment.dismissOrGoBack()
                    is NavigationEvent.MyAhLaneNavigation -> DestinationNavigator.navigate(
                        host = fragment,
                        destination = event.myAhDestination,
                        myAhLaneLauncher = myAhLaneLauncher,
                        dorviRelOnboardingResult = firstLauncher,
                        webFlowResult = secondLauncher,
                        chromeCustomTabsLauncher = chromeCustomTabsLauncher
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext()).apply {
            // Detaching from the window disposes the composition, which stops the event collection
            // and unregisters both launchers.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                AppThemeFromSettings(rememberWindowSizeClass(this@apply)) {
                    // Scoped to the nearest ViewModelStoreOwner, so Screen and Content share one
                    // instance and it outlives recreation of this view.
                    val viewModel: EntryPointsOverviewViewModel = hiltViewModel()
                    val state by viewModel.uiState.collectAsState()
                    Screen(state, viewModel)
                    Content(viewModel)
                    // Runs once per composition, so a view rebuilt after recreation tracks the
                    // page again.
                    LaunchedEffect(Unit) { viewModel.eventTracker.track(MyAhOverviewPage()) }
                }
            }
        }
        return composeView
    }

    /**
     * The overview's list: the quick options, the top entry points and each group (a hook, so that the redesign, myah.MyAhOverviewFragment, shows its grid with filters on the same view model).
     */
    @Composable
    internal open fun Screen(state: MyAhLaneViewState, viewModel: EntryPointsOverviewViewModel) {
        // Clicks are routed to onAction, while impressions reach only trackAction.
        ScreenComposables.Screen(
            viewData = state,
            onNavigationIconClick = viewModel::onNavigationIconClick,
            onEntryPointClick = viewModel::onAction,
            onEntryPointImpression = viewModel::trackAction
        )
    }
}
