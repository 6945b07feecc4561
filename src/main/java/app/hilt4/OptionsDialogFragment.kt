/*
 * Shows a Compose dialog where the shopper picks one of two options, with all state and logic
 * delegated to ShoppingPositionViewModel. On view creation it records a first-time screen event,
 * subscribes DialogCallbacks to the view model's actions, and renders PositionSelectorScreen from
 * the view model's position flow. The screen's selection, confirm and bottom-link events call
 * straight back into the view model, which updates the flow or emits an action for the observer.
 */
package app.hilt4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.hilt.DialogCallbacks
import app.navigation8.IntentFactory
import app.optionsdialog.PositionSelectorScreen
import app.orderscreen.FirstTimeScreen
import app.theme5.AppThemeFromSettings
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import garletro.GarleTro

/**
 * Fragment that shows the dialog where shoppers choose between store in person or order online.
 */
@AndroidEntryPoint
class OptionsDialogFragment : CydeTo() {

    private val viewModel: ShoppingPositionViewModel by viewModels()

    @Inject
    lateinit var factory: IntentFactory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val vm = viewModel
        val intent = vm.intent
        // The event flag is null when no intent is stored, true for ECOM and false for STORE, so
        // "nothing stored yet" stays distinct from either choice.
        vm.analyticsTracker.eventTracker
            .track(FirstTimeScreen(intent?.let { it == GarleTro.ECOM }))
        // The observer is registered before the view is returned, so actions from confirm or
        // bottom link reach DialogCallbacks.
        viewModel.actions.observe(this, DialogCallbacks(this, 1)::invoke)
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view leaves the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                // Each onPositionSelected call replaces the flow value, which recomposes the
                // screen with the new view data.
                val viewData by viewModel.position.collectAsState()
                AppThemeFromSettings {
                    // Method references let the screen call the view model directly without
                    // holding the view model itself.
                    val onPositionConfirmed = viewModel::onPositionConfirmed
                    val onPositionSelected = viewModel::onPositionSelected
                    val onBottomLinkClick = viewModel::onBottomLinkClick
                    PositionSelectorScreen(
                        viewData,
                        onPositionSelected,
                        onPositionConfirmed,
                        onBottomLinkClick,
                    )
                }
            }
        }
    }

}
