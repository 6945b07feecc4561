/*
 * Hosts the age check as a bottom sheet whose Compose content observes the view model's UI state.
 * Confirmation arrives as an action on the view model's event flow, which is collected in
 * onViewCreated. On AgeCheckConfirmed, the fragment posts a fragment result to its parent manager
 * and dismisses itself. Callers listen under KEY_AGE_CHECK_CONFIRMED and read the boolean under
 * ArgAgeCheckConfirmed.
 */
package agecheck.ui

import app.windowsize.rememberWindowSizeClass
import app.theme5.AppThemeFromSettings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.bottomsheet2.ThemedBottomSheetFragment
import androidx.core.os.bundleOf
import app.theme5.AppTheme
import kotlinx.coroutines.launch
import nl.ah.appie.order.checkout.agecheck.ui.AgeCheckAction
import androidx.compose.ui.platform.ViewCompositionStrategy

class AgeCheckFragment : ThemedBottomSheetFragment() {

    /**
     * Scoped to this fragment, so the content callbacks and the event collector share one
     * instance.
     */
    internal val viewModel by viewModels<AgeCheckViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                val viewDataState = viewModel.uiState.collectAsState()
                AppThemeFromSettings(rememberWindowSizeClass(this@apply)) {
                    AgeCheckContent(viewDataState, this@AgeCheckFragment)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Launched in the view's scope, so collection stops when the view is destroyed, even
        // though repeatOnLifecycle follows the fragment.
        viewLifecycleOwner.lifecycleScope.launch {
            val viewLifecycleState = Lifecycle.State.CREATED
            // Bound to the fragment's own lifecycle, not the view's
            this@AgeCheckFragment.repeatOnLifecycle(viewLifecycleState) {
                viewModel.eventFlow.collect { action ->
                    when (action) {
                        AgeCheckAction.AgeCheckConfirmed -> {
                            parentFragmentManager
                                .setFragmentResult(
                                    KEY_AGE_CHECK_CONFIRMED, bundleOf(ArgAgeCheckConfirmed to true)
                                )
                            // The result is set before dismissal, so the parent holds it by the
                            // time the sheet closes.
                            dismiss()
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val KEY_AGE_CHECK_CONFIRMED = "KEY_AGE_CHECK_CONFIRMED"

        const val ArgAgeCheckConfirmed = "ArgAgeCheckConfirmed"
    }
}
