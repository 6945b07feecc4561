package app.input

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.dialog.viewmodel.MainFormDialogViewModel.PostState
import com.eldevex.albertheijn.R
import com.oblanor.oblanor_android_sdk.core.ex.gone
import com.oblanor.oblanor_android_sdk.core.ex.visible
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Lambda wrapper that delegates UI state collection for [TextInputComponent].
 *
 * Binds [viewModel.analyticsFlow][TextInputComponent.viewModel] to
 * the UI, updating loading/gone states based on [PostState].
 *
 * Runs within [Lifecycle.State.STARTED].
 *
 * @param component Current text input component instance.
 */
internal class InitCollectorsLambda(
    private val component: TextInputComponent
) {
    /**
     * Entry point to initialize the email validation collector.
     * Repeats the [PostState] collection on the root view's lifecycle owner while started.
     */
    suspend fun run() {
        // Without a lifecycle owner on the root view, the safe call skips collection and run
        // returns at once.
        component.binding.rootLayout
            .findViewTreeLifecycleOwner()
            ?.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // repeatOnLifecycle cancels this block when the owner drops below STARTED and
                // reruns it on return, so each start launches a fresh collector.
                ValidationStateLauncher(component).launch(this)
            }
    }

    /**
     * Launches the coroutine that begins state collection.
     */
    class ValidationStateLauncher(
        private val component: TextInputComponent
    ) {
        fun launch(scope: kotlinx.coroutines.CoroutineScope) {
            scope.launch {
                ValidationFlowLauncher(component).run()
            }
        }
    }

    /**
     * Collects the latest states from [viewModel.analyticsFlow][TextInputComponent.viewModel].
     */
    class ValidationFlowLauncher(
        private val component: TextInputComponent
    ) {
        suspend fun run() {
            // collectLatest cancels handling of an older state when a newer one arrives.
            component.viewModel.analyticsFlow.collectLatest { state ->
                EmailValidationCollector(component).collect(state)
            }
        }
    }

    /**
     * Maps the current [PostState] to the corresponding UI updates while the input has focus:
     * - [PostState.IdlePostState] → Show loading
     * - [PostState.LoadingPostState] → Show validated check icon
     * - [PostState.ErrorPostState] → Show error message
     */
    class EmailValidationCollector(
        private val component: TextInputComponent
    ) {
        fun collect(state: PostState) {
            component.binding.apply {
                // States arriving while the field lacks focus are ignored, not stored, so the
                // views keep their last state until the next emission after focus returns.
                if (inputEditText.hasFocus().not()) return
                when (state) {
                    PostState.IdlePostState -> {
                        progressBar.visible()
                        inputEditText.error = null
                        leadingIcon.gone()
                    }

                    PostState.ErrorPostState -> {
                        progressBar.gone()
                        leadingIcon.gone()
                        inputEditText.error = component.getContext()
                            .getString(R.string.oblanor_error_email)
                    }

                    PostState.LoadingPostState -> {
                        progressBar.gone()
                        inputEditText.error = null
                        leadingIcon.visible()
                    }
                }
            }
        }
    }
}
