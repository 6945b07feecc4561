/*
 * Applies each FormArgs state to the fragment's bound views. The flags are tested one after
 * another, not as alternatives, so a single state can toggle buttons, animate, rebuild pages, show
 * the exit page, dismiss and show an error. Later blocks overwrite visibility set by earlier ones.
 * Page navigation clears the row container and leaves the rendering to fragment.updatePages. The
 * fragment's binding must be non-null whenever emit runs, because it is read with !!.
 */
package feedback.webview

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dialog.model.FormArgs
import app.dialog.viewmodel.MainFormDialogViewModel
import app.input.EndPageComponent
import com.google.android.material.snackbar.Snackbar
import com.eldevex.albertheijn.R
import com.oblanor.oblanor_android_sdk.core.ex.logging
import com.oblanor.oblanor_android_sdk.core.ex.showActionSnackBar
import com.oblanor.oblanor_android_sdk.core.ex.slideInLeft
import com.oblanor.oblanor_android_sdk.core.ex.slideInRight
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class UiStateObserver(
    private val fragment: FeedbackFormFragment
) {
    suspend fun emit(uiState: FormArgs) {
        val binding = fragment.binding!!
        with(binding) {
            binding.btnContinueOrSend.isVisible = !uiState.isSending
            binding.awaitButton.isVisible = uiState.isSending
            // Previous is shown only when not sending and off the first page: currentPageIndex 0
            // hides it, and 2 shows it.
            binding.btnPrevious.isVisible = when (uiState.isSending) {
                true -> false
                false -> when (fragment.viewModel.currentPageIndex != 0) {
                    true -> true
                    false -> false
                }
            }
        }

        // This runs after the general visibility rules, so the final page forces the await button
        // visible and hides both navigation buttons even while not sending.
        if (uiState.showFinalPage) {
            binding.awaitButton.slideInRight()
            binding.btnPrevious.isVisible = false
            binding.btnContinueOrSend.isVisible = false
            binding.awaitButton.isVisible = true
            binding.clPageBreaker.isVisible = true
        }
        if (uiState.animateClose) {
            fragment.lifecycleScope.launch {
                // If the fragment drops below STARTED during the 1500 ms wait, this block is
                // cancelled and rerun on return, so the wait restarts and dismissal follows only
                // an uninterrupted delay.
                fragment.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                    val closeFormDelayMillis = 1500L
                    launch {
                        // Binding is read again here because this block can run later than emit.
                        val b = fragment.binding!!
                        b.btnContinueOrSend.isVisible = false
                        b.awaitButton.setSentFormUX()
                        b.awaitButton.isVisible = true
                        b.btnPrevious.isVisible = false
                        delay(closeFormDelayMillis)
                        // The form-hidden event is reported before dismiss is called.
                        FeedbackFormFragment.metrics.tracker.trackEvent(
                            fragment,
                            null,
                            fragment.viewModel.buildMetricsModel(MainFormDialogViewModel.FormEvent.FormHiddenEvent(0).eventType),
                            null
                        )
                        logging("MainFormDialogFragment.kt", "Form closed by termination process.")
                        fragment.dismiss()
                    }
                }
            }
        }
        if (uiState.goForward) {
            binding.parentNestedScrollView.slideInRight()
            binding.parentLinearLayout.removeAllViews()
            fragment.updatePages()
        }
        // This is the same rebuild as goForward; only the slide direction differs.
        if (uiState.goBack) {
            binding.parentNestedScrollView.slideInLeft()
            binding.parentLinearLayout.removeAllViews()
            fragment.updatePages()
        }
        if (uiState.showExitPage) {
            binding.clPageBreaker.isVisible = false
            binding.parentNestedScrollView.slideInRight()
            binding.parentLinearLayout.removeAllViews()

            val rowLayoutParams =
                binding.parentLinearLayout.layoutParams as ConstraintLayout.LayoutParams
            // A bias of 0.5 centres the row container horizontally for the end page.
            rowLayoutParams.horizontalBias = .5f
            binding.parentLinearLayout.layoutParams = rowLayoutParams

            val endPage = EndPageComponent(fragment.requireContext(), binding.parentLinearLayout)
            // Missing exit content falls back to an empty string, and the title is replaced only
            // when lastPageTitle is non-null.
            endPage.setAttributes(
                fragment.viewModel.formDeployment?.streamProperties?.exit_content
                    ?: ""
            )
            fragment.viewModel.formDeployment?.text?.lastPageTitle?.let {
                binding.apply {
                    titleText.text = it
                }
            }

            binding.clPageBreaker.isVisible = false
        }
        // Unlike animateClose, termination dismisses at once, with no delay and no tracked event.
        if (uiState.terminated) {
            logging("MainFormDialogFragment.kt", "Form closed by termination process.")
            fragment.dismiss()
        }
        if (uiState.showError) {
            binding.root.showActionSnackBar(
                fragment.getString(R.string.ok),
                "Oops, we got an error! We'll retry to send your feedback later.",
                Snackbar.LENGTH_INDEFINITE,
                fragment.TerminalsApi(uiState)
            )
        }
    }
}
