package app.gifting.optin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.gifting.optin.RequestedStampsTransferViewModel.Companion.toUiState
import app.gifting.ui.GiftingScreenContent
import app.gifting.ui.GiftingState
import gartatec.GartaTecErrorRetryButtonClickEvent

/**
 * The dialog's content: the view model's state on the gifting screen, its actions on the view model's handlers (the
 * function references of the screen's callbacks).
 */
@Composable
internal fun GiftingScreenComposable(stampsTransferDialog: StampsTransferDialog) {
    val viewModel = stampsTransferDialog.viewModel
    val state by viewModel.gartaTecStateFlow.collectAsState()
    val owner = RequestedStampsTransferViewModel::class.java
    GiftingScreenContent(
        state = state,
        validateGiftingAmountOnChange = remember(viewModel) {
            GiftingAmountValidator(1, 0, owner, viewModel, "isGiftingAmountValid", "isGiftingAmountValid(I)Z")
        },
        onValueChanged = remember(viewModel) { viewModel::onGiftingButtonClick },
        onSuccessAction = remember(viewModel) {
            SuccessActionClickHandler(1, 0, owner, viewModel, "onSuccessActionButtonClick", "onSuccessActionButtonClick(Ljava/lang/String;)V")
        },
        onActionButtonClicked = remember(viewModel) {
            ErrorActionClickHandler(2, 0, owner, viewModel, "onErrorActionButtonClick",
                "onErrorActionButtonClick(Ljava/lang/String;Ljava/lang/String;)V")
        },
        onDismiss = remember(viewModel) { CloseClickHandler(0, 0, owner, viewModel, "onCloseClick", "onCloseClick()V") },
        onValueChange = remember(viewModel) {
            ErrorCloseClickHandler(1, 0, owner, viewModel, "onErrorCloseClick", "onErrorCloseClick(Ljava/lang/String;)V")
        },
        onRetryClick = remember(viewModel) { viewModel::onErrorRetryClick },
        onShown = remember(viewModel) {
            ErrorScreenShownHandler(1, 0, owner, viewModel, "onErrorScreenShown", "onErrorScreenShown(Ljava/lang/String;)V")
        },
    )
}

/**
 * The form's button: tracked, the form (from the last valid check) shown loading, then the amount sent for the
 * request (requestStampTransfer shows the outcome).
 */
internal fun RequestedStampsTransferViewModel.onGiftingButtonClick(buttonText: String, giftingAmount: Int) {
    stampGiftingAnalyticsManager.trackGiftingFormActionButtonClick(buttonText = buttonText, giftingAmount = giftingAmount)
    val giftingForm = (stampRequestValidationModel.toUiState() as GiftingState.ShowGiftingFormState).viewData
    gartaTecState.value = GiftingState.ShowGiftingFormState(giftingForm.withLoading())
    requestStampTransfer(code = gartaTecModel.stampShareUuid, programId = giftingAmount)
}

/** The error screen's retry: tracked with the error's message, then the request checked again. */
internal fun RequestedStampsTransferViewModel.onErrorRetryClick(buttonText: String, errorMessage: String) {
    stampGiftingAnalyticsManager.eventTracker.track(GartaTecErrorRetryButtonClickEvent(buttonText, errorMessage))
    retry()
}
