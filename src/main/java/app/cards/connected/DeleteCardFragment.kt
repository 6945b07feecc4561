/*
 * Hosts the delete-card confirmation as a bottom sheet. The view model's state flow drives the
 * Compose screen, and its one-shot actions are collected while the view lifecycle is at least
 * STARTED. On success or failure, a boolean result goes to the parent fragment manager under
 * DELETE_CARD_CALLBACK and the sheet closes. The FAQ action instead opens another dialog on top of
 * the sheet.
 */
package app.cards.connected

import app.theme5.AppThemeFromSettings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.cards.DeleteResult
import app.windowsize.rememberWindowSizeClass
import app.dialog3.setupBottomSheet
import navigation.FragmentNavigator as FragmentFactory
import app.theme5.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class DeleteCardFragment : BaseBottomSheetFragment() {

    @Inject
    lateinit var fragmentFactory: FragmentFactory

    /**
     * The view model is scoped to this fragment by viewModels(). It is internal so that
     * DeleteCardScreenContent can bind its callbacks to it.
     */
    internal val viewModel: DeleteCardViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view detaches from the window, tying the
            // Compose content to this view's attachment.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindow,
            )
            setContent {
                val viewState = viewModel.viewDataFlow.collectAsState()
                AppThemeFromSettings(rememberWindowSizeClass(this)) {
                    DeleteCardScreenContent(
                        viewState = viewState,
                        fragment = this@DeleteCardFragment,
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupBottomSheet()

        // Collection is tied to the view lifecycle, not the fragment's, so it stops when the view
        // is destroyed and pauses while the view is below STARTED.
        viewModel
            .actions
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach(::handleUiActions)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun handleUiActions(action: DeleteResult) {
        when (action) {
            is DeleteResult.DeleteSuccess -> {
                // The result goes to the parent fragment manager, so a listener registered there
                // for this key receives true on success and false on failure.
                parentFragmentManager.setFragmentResult(
                    "DELETE_CARD_CALLBACK",
                    bundleOf(
                        "ARG_DELETE_CARD_RESULT" to true,
                    ),
                )
                dismiss()
            }
            is DeleteResult.DeleteFailed -> {
                parentFragmentManager.setFragmentResult(
                    "DELETE_CARD_CALLBACK",
                    bundleOf(
                        "ARG_DELETE_CARD_RESULT" to false,
                    ),
                )
                dismiss()
            }
            is DeleteResult.ShowFaqSection -> {
                (fragmentFactory.paymentFaq() as DialogFragment).show(parentFragmentManager, "FaqFragment")
            }
        }
    }
}
