/*
 * Renders the entry-points screen by getting the Hilt view model, collecting its uiState with
 * lifecycle awareness and passing it to the shared Content composable, whose navigation and member
 * callbacks call straight into the view model, then asks the fragment to attach launchers.
 */
package app.home.myahlane

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.home.ui.Content

class MyAhEntryPointsContent(private val fragment: MyAhEntryPointsFragment) {

    @Composable
    fun Content() {
        val viewModel = hiltViewModel<MyAhEntryPointsOverviewViewModel>()
        // Collection pauses while the lifecycle is below started, so the screen stops receiving
        // state updates when hidden.
        val uiState = viewModel.uiState.collectAsStateWithLifecycle()

        Content(
            state = uiState.value,
            onNavigationPerformed = viewModel::onNavigationCompleted,
            onRequestNavigation = viewModel::navigate,
            onEvent = viewModel::onMemberEvent
        )

        // Registers the activity result launchers and starts the navigation handling.
        fragment.ShowContent(viewModel)

        // Keyed on Unit, so flowsFinished runs once when this enters composition, not on
        // recompositions.
        LaunchedEffect(Unit) {
            viewModel.flowsFinished()
        }
    }
}
