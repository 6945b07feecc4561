/*
 * Renders the stamps-receiving screen from the view model's state flow and wires its callbacks.
 * The action button chooses a navigation event from the state that was clicked. Retry tracks the
 * click and reloads. Close, error-shown and error-close go straight to view model methods. Unlike
 * the handler classes, events here are set through value rather than post.
 */
package app.gartatec

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import app.compose.ShareScreens
import app.loyalty.BalanceChangeErrorReason
import app.tracking2.StampsGiftReceiveSuccessButtonClickEvent
import campaign.state.ScreenState
import gartatec.GartaTecErrorActionButtonClickEvent
import gartatec.GartaTecErrorRetryButtonClickEvent

/**
 * The parameter named viewModel is the fragment; the actual view model is read from it.
 */
@Composable
internal fun SharingScreenContent(viewModel: StampsReceivingFragment) {
    val stampsViewModel: StampsReceivingViewModel = viewModel.viewModel

    // collectAsState recomposes on every emission, so renderContent always receives the latest
    // state.
    val viewState = stampsViewModel.viewState.collectAsState()

    // The action and retry lambdas are ShareActionHandler/ShareErrorHandler's kind 0 (classes merged with
    // another screen's quantity buttons), built here.
    ShareScreens.renderContent(
        state = viewState.value,
        onClick = stampsViewModel::onCloseClick,
        onOptionClick = remember(viewModel) { { buttonText: String, state: ScreenState -> onActionButtonClick(viewModel, buttonText, state) } },
        onSubmit = remember(viewModel) {
            { buttonText: String, errorMessage: String ->
                stampsViewModel.analyticsManager.eventTracker.track(GartaTecErrorRetryButtonClickEvent(buttonText, errorMessage))
                // This repeats ShareErrorHandler kind 0: the click is tracked first, then loading
                // is shown, then content is reloaded.
                stampsViewModel.mutableViewState.value = ScreenState.Loading
                stampsViewModel.loadContent()
            }
        },
        onTextChange = stampsViewModel::onErrorShown,
        onValueChange = stampsViewModel::onErrorCloseClick
    )
}

/**
 * Mirrors ShareActionHandler kind 0 and takes typed parameters instead of casts. Success tracks
 * the button and opens the campaign detail; Error tracks the button with the resolved message and
 * picks a gift request or the campaign detail.
 */
private fun onActionButtonClick(fragment: StampsReceivingFragment, buttonText: String, stateOnClick: ScreenState) {
    val viewModel = fragment.viewModel
    when (stateOnClick) {
        is ScreenState.Success -> {
            viewModel.analyticsManager.eventTracker.track(StampsGiftReceiveSuccessButtonClickEvent(buttonText))
            viewModel.events.value = SharingEvent.SavingsCampaignDetail(viewModel.gartaTecModel.stampProgramId)
        }
        is ScreenState.Error -> {
            val content = stateOnClick.content
            val reason: BalanceChangeErrorReason = stateOnClick.errorReason
            val errorMessage = reason.toErrorDisplay().resolve(fragment.resources)
            viewModel.analyticsManager.eventTracker.track(GartaTecErrorActionButtonClickEvent(buttonText, errorMessage))
            val programId = viewModel.gartaTecModel.stampProgramId
            // Only errors that still allow gifting open the gift request; the rest fall back to the campaign detail.
            val event = if (content == null) {
                SharingEvent.SavingsCampaignDetail(programId)
            } else {
                when (reason) {
                    BalanceChangeErrorReason.LINK_CONSUMED,
                    BalanceChangeErrorReason.LINK_EXPIRED,
                    BalanceChangeErrorReason.LINK_NOT_FOUND,
                    BalanceChangeErrorReason.NOT_ENOUGH_STAMPS -> SharingEvent.GiftRequest(content, stateOnClick.balance)
                    BalanceChangeErrorReason.CANNOT_SELF_SHARE,
                    BalanceChangeErrorReason.GENERAL -> SharingEvent.SavingsCampaignDetail(programId)
                }
            }
            // The event is assigned directly, so it replaces any event that has not been consumed
            // yet.
            viewModel.events.value = event
        }
        // Clicks while loading are ignored.
        ScreenState.Loading -> Unit
    }
}
