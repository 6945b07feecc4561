/*
 * Picks the body for each GiftingState and adapts its view data to the composable that draws it.
 * Loading shows the placeholder, and the form state passes its selection and validation callbacks
 * through. Success shows the campaign with its shared-stamps transaction, and error copies its
 * data into the view data of the action-button screen. Callbacks are forwarded unchanged, except
 * the success action, which turns a null argument into an empty string.
 */
package app.gifting.ui

import androidx.compose.runtime.Composable
import app.dalvolor.GartaTecErrorScreenViewData

@Composable
fun GiftingStateContentRenderer(
    state: GiftingState,
    onValueChanged: (String, Int) -> Unit,
    onSuccessAction: (String) -> Unit,
    onActionButtonClicked: (String, String) -> Unit,
    validateGiftingAmountOnChange: (Int) -> Boolean,
    onRetryClick: (action: String, message: String) -> Unit,
    onShown: (String) -> Unit,
) {
    // Each state draws exactly one body, so a new GiftingState needs its own branch here.
    when (state) {
        is GiftingState.LoadingState -> {
            EmptyStateContent()
        }

        is GiftingState.ShowGiftingFormState -> {
            // The form's onSelect is wired to onValueChanged, which receives a String and an Int
            // for each selection.
            GiftingContent(
                viewData = state.viewData,
                validateGiftingAmountOnChange = validateGiftingAmountOnChange,
                onSelect = onValueChanged
            )
        }

        is GiftingState.SuccessState -> {
            // A missing stamp image gives an empty URL string rather than null, because
            // stampImage?.url falls back to "".
            CampaignContent(
                stampImageUrl = state.viewData.stampImage?.url ?: "",
                campaignName = state.viewData.campaignName,
                transaction = state.viewData.stampsSharedTransaction,
                onActionButtonClick = { onSuccessAction(it.orEmpty()) }
            )
        }

        is GiftingState.ErrorState -> {
            // The error view data is copied field by field into GartaTecErrorScreenViewData,
            // so any new error field must be added here too.
            ActionButtonContent(
                viewData = GartaTecErrorScreenViewData(
                    stampImageUrl = state.viewData.stampImageUrl,
                    campaignName = state.viewData.campaignName,
                    errorMessage = state.viewData.errorMessage,
                    errorDescription = state.viewData.errorDescription,
                    showRetry = state.viewData.showRetry
                ),
                onActionButtonClicked = onActionButtonClicked,
                onRetryClick = onRetryClick,
                onShown = onShown
            )
        }
    }
}
