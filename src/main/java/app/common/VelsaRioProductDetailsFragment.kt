/*
 * Hosts a Compose screen inside a fragment and sends navigation from the view model back to the
 * fragment. The view is a ComposeView that collects stampsUiState and passes it to ViewScreen
 * together with the view model's back handler. Once the view exists, onViewCreated subscribes to
 * uiState, which emits destinations that handleNavigation turns into fragment actions.
 */
package app.common

import app.windowsize.rememberWindowSizeClass
import app.theme5.AppThemeFromSettings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.helpers.dismissOrGoBack
import app.savings.details.PrilaNixAction as VelsaRioProductDetailsDestination
import app.savings.details.ViewScreen
import app.theme5.AppTheme
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class VelsaRioProductDetailsFragment : ComponentFragment() {

    private val viewModel: LoyaltyStampsViewModel by viewModels()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext())
                .apply {
                    // The composition is disposed when the view tree's lifecycle is destroyed, so
                    // it lives as long as the fragment's view rather than the fragment.
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    setContent {
                        AppThemeFromSettings(rememberWindowSizeClass(this@apply)) {
                            // Each new stamps state recomposes the screen.
                            val state by viewModel.stampsUiState.collectAsState()
                            ViewScreen(state, viewModel::onBackButtonClicked)
                        }
                    }
                }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection runs in the view lifecycle scope, so it stops with the view and starts again
        // each time the view is recreated.
        viewModel.uiState
                .onEach(this::handleNavigation)
                .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun handleNavigation(destination: VelsaRioProductDetailsDestination) {
        // Close is the only destination, and it leads to dismissOrGoBack.
        when (destination) {
            VelsaRioProductDetailsDestination.Close -> dismissOrGoBack()
        }
    }
}
