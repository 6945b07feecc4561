/*
 * Shows a Compose confirmation screen for one checkout step and forwards its navigation to the
 * checkout flow shared across the activity. The fragment-scoped view model supplies the UI state
 * and screen-view data. Its goToNextStep is wired to the confirm button. The view model's
 * navigation events are passed to the activity-scoped CheckOutViewModel.handleStep.
 */
package app.checkout4

import app.windowsize.rememberWindowSizeClass
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.analytics8.ScreenViewHost
import app.analytics8.ScreenViewProvider
import app.checkout.ui.CheckOutViewModel
import app.fragment.insets.InsetsFragment
import app.theme5.AppThemeFromSettings
import app.ui.confirmation.ConfirmationSurface
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import androidx.compose.ui.platform.ViewCompositionStrategy

@AndroidEntryPoint
class CheckoutInformationFragment : CydeTo(), InsetsFragment,
    ScreenViewHost {

    private val viewModel by viewModels<CheckoutInformationViewModel>()
    /**
     * Activity-scoped, so this is the same instance that the other checkout fragments in the
     * activity use.
     */
    private val sharedViewModel by activityViewModels<CheckOutViewModel>()

    override fun isFullyExpanded(): Boolean = true
    override val screenViewProvider: ScreenViewProvider
        get() = viewModel

    /**
     * Insets are deliberately ignored here.
     */
    override fun setInsets(top: Int, bottom: Int) {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the view lifecycle rather than the fragment, so a
        // destroyed view does not keep the composition alive.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()
            AppThemeFromSettings(rememberWindowSizeClass(this)) {
                ConfirmationSurface(
                    viewData = uiState,
                    onConfirmClicked = remember(viewModel) { viewModel::goToNextStep }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts on return, so
            // handleStep never runs while the screen is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.navigationEvents.collect(sharedViewModel::handleStep) }
            }
        }
    }
}
