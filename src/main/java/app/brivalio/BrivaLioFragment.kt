/*
 * Shows a bottom-sheet dialog whose content is drawn with Compose from the view model's UI state.
 * It also carries out one-off page actions that the view model emits. State reaches the
 * composition through collectAsState. Actions are collected separately in onViewCreated, only
 * while the view lifecycle is at least STARTED, and end in either dismissing the sheet or opening
 * a URL in a custom tab. A back press also dismisses the sheet.
 */
package app.brivalio

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.compose2.ChromeCustomTabsLauncher
import app.dialog3.setupBottomSheet
import app.theme5.AppThemeFromSettings
import app.windowsize.rememberWindowSizeClass
import app.ui.payment.PageAction as Action
import com.google.android.material.bottomsheet.BottomSheetDialog
import javax.inject.Inject
import kotlinx.coroutines.launch

class BrivaLioFragment : BaseCydeTo() {
    /**
     * Scoped to this fragment, so the same instance survives configuration changes and is cleared
     * only when the fragment is finally removed.
     */
    internal val viewModel: BrivaLioViewModel by viewModels()
    @Inject
    lateinit var chromeCustomTabsLauncher: ChromeCustomTabsLauncher

    /**
     * The cast needs the base dialog to be a BottomSheetDialog or it throws; the back callback is
     * tied to this fragment's lifecycle, so it is removed when the fragment is destroyed.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as BottomSheetDialog).onBackPressedDispatcher.addCallback(this) {
            dismiss()
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext()).apply {
            // Disposes the composition as soon as the view leaves the window, so it does not
            // outlive the dialog.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                val orderShareViewState = viewModel.uiState.collectAsState()
                AppThemeFromSettings(rememberWindowSizeClass(this)) {
                    SettingsScreenContent(
                        state = orderShareViewState,
                        viewModel = this@BrivaLioFragment,
                    )
                }
            }
        }
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBottomSheet()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collecting from STARTED pauses one-off actions while the sheet is stopped and resumes
            // them when it starts again; the collection is cancelled when the view lifecycle is destroyed.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.actions.collect(::handleUIAction)
            }
        }
    }

    /**
     * Called only while the view lifecycle is STARTED, so requireContext finds the fragment
     * attached.
     */
    private fun handleUIAction(action: Action) {
        when(action) {
            Action.Close -> dismiss()
            is Action.OpenUrl -> ChromeCustomTabsLauncher.openInCustomTab(
                context = requireContext(),
                url = action.url,
            )
        }
    }
}
