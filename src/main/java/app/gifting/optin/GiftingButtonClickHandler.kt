/*
 * Handles a gifting tap: tracks it, shows the gifting form as loading, then gifts the stamps on
 * Dispatchers.Default and writes the outcome into the view model's gartaTecState on
 * mainDispatcher. The view model is the receiver bound through FunctionReferenceImpl. The loading
 * state is set before the coroutine starts, so it shows before the gift call runs.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.gifting.optin

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.Dispatchers
import app.gifting.model.GiftingContent
import app.gifting.ui.GiftingState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Click handler of the gifting button in the [GiftingScreen] UI.
 */
class GiftingButtonClickHandler(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : (String, Int) -> Unit, FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags,
) {
    override fun invoke(
        buttonText: String,
        giftingAmount: Int,
    ) {
        // The receiver bound at construction; any other object makes this cast throw.
        val viewModel = receiver as RequestedStampsTransferViewModel

        viewModel
            .stampGiftingAnalyticsManager
            .trackGiftingFormActionButtonClick(
                buttonText = buttonText,
                giftingAmount = giftingAmount,
            )

        // The form is built from stampRequestValidationModel, not from the current screen state.
        viewModel.stampRequestValidationModel.let { stampRequestValidationModel ->
            val giftingForm =
                GiftingContent.GiftingForm(
                    campaignId = stampRequestValidationModel.campaignId,
                    campaignTitle = stampRequestValidationModel.campaignName,
                    stampsBalance = stampRequestValidationModel.stampBalance,
                    stampsPerCardTotal = stampRequestValidationModel.stampsPerCard,
                    stampImages = stampRequestValidationModel.stampImages,
                    isLoading = false,
                )

            viewModel.gartaTecState.update { _ ->
                GiftingState.ShowGiftingFormState(
                    giftingForm = GiftingContent.GiftingForm.withLoading(giftingForm),
                )
            }
        }

        // Read before launching, so the gift uses the UUID held at tap time.
        val stampShareUuid = viewModel.gartaTecModel.value.stampShareUuid

        viewModel.viewModelScope.launch(
            context = Dispatchers.Default,
        ) {
            // exceptionOrNull yields null on success, otherwise the failure.
            val gartaTecError =
                viewModel
                    .giftLocalStampsUseCase
                    .giftLocalStamps(
                        token = stampShareUuid,
                        count = giftingAmount,
                    ).exceptionOrNull()

            // State is only touched after switching from Default back to mainDispatcher.
            withContext(mainDispatcher) {
                val giftingState =
                    if (gartaTecError == null) {
                        viewModel.gartaTecState.value as GiftingState
                    } else {
                        // The safe cast passes null if the state is no longer a
                        // ShowGiftingFormState when the call returns.
                        toErrorState(
                            error = gartaTecError,
                            showGiftingFormState = viewModel.gartaTecState.value as? GiftingState.ShowGiftingFormState,
                            gartaTecModel = viewModel.gartaTecModel.value,
                        )
                    }

                // The whole state is replaced, and the previous value is ignored.
                viewModel.gartaTecState.update { _ ->
                    giftingState
                }
            }
        }
    }
}
