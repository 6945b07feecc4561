/*
 * Shows an order menu as a Compose screen and turns view model events into navigation.
 * onCreateView first starts a collector on viewModel.viewState, then builds the ComposeView it
 * returns; taps go to the view model, and its events come back through that collector.
 */
package app.fragment2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.navigation8.IntentFactory
import app.theme5.AppThemeFromSettings
import app.windowsize.rememberWindowSizeClass

class GarleTroOrderMenuFragment : InjectableFragment() {

    /**
     * This is lateinit, so it must be set before a ChangeOrderMoment event is collected, or
     * reading it throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var activityIntentFactory: IntentFactory
    private val viewModel by viewModels<GarleTroOrderMenuViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = viewLifecycleOwner.lifecycleScope.launch {
        // Collection stops below RESUMED and restarts on each resume, so events are handled only
        // while the menu is in front.
        viewModel.viewState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
            .collect { event ->
                when (event) {
                    MenuEvent.ChangeOrderMoment -> {
                        // The share intent from the factory is started as a new activity.
                        val intent = activityIntentFactory.createShareIntent()
                        startActivity(intent)
                    }

                    MenuEvent.Close -> {
                        dismiss()
                    }
                }
            }
    }.run {
        // The launched Job is not kept; run only makes this ComposeView the fragment's returned
        // view.
        ComposeView(requireContext()).apply {
            // The composition is disposed when the view leaves the window, not when the fragment's
            // lifecycle ends.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                AppThemeFromSettings(rememberWindowSizeClass(this)) {
                    // This is keyed on the fragment, so recomposition reuses one lambda and the
                    // screen gets a stable callback.
                    val openChangeOrderMoment = remember(this@GarleTroOrderMenuFragment) {
                        { action: OrderMenuAction -> viewModel.onMenuAction(action) }
                    }
                    val onClose = remember(viewModel) {
                        viewModel::onClose
                    }
                    orderMenuScreen(viewModel, openChangeOrderMoment, onClose)
                }
            }
        }
    }
}
