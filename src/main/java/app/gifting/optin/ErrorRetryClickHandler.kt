@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.gifting.optin

import kotlin.jvm.internal.FunctionReferenceImpl
import app.gifting.ui.GiftingState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import gartatec.GartaTecErrorRetryButtonClickEvent

/**
 * Click handler of the retry button tap in the error state of the [GiftingScreen]
 *
 * Tracks a [GartaTecErrorRetryButtonClickEvent] including the retry button text
 * and error message shown in the error state of the screen.
 * Launches the retry in the view model scope.
 */
class ErrorRetryClickHandler(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : (String, String) -> Unit, FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags,
) {
    private var retryJob: Job? = null

    override fun invoke(
        buttonText: String,
        errorMessage: String,
    ) {
        val viewModel = receiver as RequestedStampsTransferViewModel

        viewModel
            .stampGiftingAnalyticsManager
            .trackErrorRetryButtonClick(buttonText, errorMessage)

        // The first click starts a collector that lives until the view model scope ends; later
        // clicks reuse it while it is active, so each retry emission is gifted once.
        if (retryJob?.isActive == true) return
        retryJob = viewModel.viewModelScope.launch {
            // collectLatest cancels an unfinished gifting call when a newer retry arrives, so only
            // the latest amount is sure to finish.
            viewModel.retryGiftingActionFlow.collectLatest {
                // This gifting call runs on the launch's own dispatcher, unlike the first attempt,
                // which was moved to the default dispatcher.
                val gartaTecError =
                    viewModel
                        .giftLocalStampsUseCase
                        .giftLocalStamps(
                            token = viewModel.gartaTecModel.value.stampShareUuid,
                            count = it.giftingAmount,
                        ).exceptionOrNull()

                withContext(mainDispatcher) {
                    val giftingState =
                        if (gartaTecError == null) {
                            viewModel.gartaTecState.value as GiftingState
                        } else {
                            // The form is taken from the retry emission with loading cleared, so
                            // the error state falls back to the form that was submitted.
                            val cachedGiftingForm =
                                it
                                    .giftingForm
                                    .copy(
                                        isLoading = false,
                                    )
                            val showGiftingFormState =
                                cachedGiftingForm.let(GiftingState::ShowGiftingFormState)

                            toErrorState(
                                error = gartaTecError,
                                showGiftingFormState = showGiftingFormState,
                                gartaTecModel = viewModel.gartaTecModel.value,
                            )
                        }

                    // Only retry failures are tracked here; failures of the first attempt are
                    // tracked through the error-screen callback instead.
                    if (gartaTecError != null) {
                        viewModel
                            .stampGiftingAnalyticsManager
                            .trackViewError(gartaTecError.message.orEmpty())
                    }

                    viewModel.gartaTecState.update { _ ->
                        giftingState
                    }
                }
            }
        }
    }
}
