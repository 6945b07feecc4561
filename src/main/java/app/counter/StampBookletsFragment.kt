/*
 * Shows the view model's counter state as a Compose screen inside a bottom sheet and returns the
 * final quantity to the caller. onCreateView draws the state flow. onViewCreated collects the view
 * model's events. On a SetStampBooklets action it publishes the quantity under STAMP_BOOKLETS_KEY
 * and closes the sheet.
 */
package app.counter

import app.theme5.AppThemeFromSettings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dialog3.setupBottomSheet
import app.windowsize.rememberWindowSizeClass as themeSettings
import app.stampbooklets.StampBookletsAction
import app.stampbooklets.StampBookletsViewData
import app.theme5.AppTheme
import kotlinx.coroutines.launch

class StampBookletsFragment : BaseHiltComponentView() {

    internal val viewModel: StampBookletsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed once the view leaves the window, so it does not outlive
            // the sheet's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)

            setContent {
                AppThemeFromSettings(themeSettings()) {
                    // The screen recomposes each time the view model replaces its state.
                    val state: StampBookletsViewData by viewModel.state.collectAsState()

                    CounterScreenContent(
                        state = state,
                        sheet = this@StampBookletsFragment
                    )(currentComposer, 0)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupBottomSheet()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view lifecycle is at least CREATED and restarts if the
            // lifecycle falls below that and comes back.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.eventFlow
                    .collect {

                        when (it) {
                            is StampBookletsAction.SetStampBooklets -> {
                                // The result is set before dismiss, so the quantity is handed over
                                // before the sheet closes.
                                setFragmentResult(
                                    STAMP_BOOKLETS_KEY,
                                    bundleOf(STAMP_BOOKLETS_KEY to it.stampBooklets)
                                )
                                dismiss()
                            }
                        }
                    }
            }
        }
    }

    companion object {
        const val STAMP_BOOKLETS_KEY = "StampBookletsKey"
    }
}
