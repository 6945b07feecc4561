/*
 * Callback that takes an integer result code and resets the scratch-details screen after a card
 * result. It clears a boolean in the Result state and starts a balance refresh. It then reloads
 * the scratched list from index 0 and shows or hides the easter-egg card. When the card is shown,
 * it also sends a tracking event.
 */
package belvatra;

import androidx.lifecycle.ViewModelKt;

import app.loyalty.CampaignDetails;
import app.loyalty.LoyaltyProgramContent;
import app.loyalty.ScratchCampaignModel;
import app.scratchcard.EasterEggScreen;
import app.scratching.CardVisibility;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.EmptyCoroutineContext;

public final class StateTransitionFunction implements Function1 {
    public final ScratchDetailsFragment fragment;

    public StateTransitionFunction(ScratchDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        // Unboxing means a null argument throws NullPointerException before any state changes.
        int resultCode = (Integer) o;
        BelvaTraDetailsViewModel viewModel = fragment.getViewModel$shopping_app();
        MutableStateFlow screenState = viewModel.getScreenState$shopping_app();
        Object expected;
        ContentState updated;
        String easterEggUrl;
        // Compare-and-set loop: retried until no concurrent update intervenes
        do {
            Object value = screenState.getValue();
            expected = value;
            updated = (ContentState) value;
            easterEggUrl = null;
            // A state that is not Result is written back unchanged, so the compare-and-set
            // succeeds at once.
            ContentState.Result result2 = updated instanceof ContentState.Result ? (ContentState.Result) updated : null;
            if (result2 != null) {
                // Every other copy argument keeps its value; only the boolean passed as false is
                // overwritten.
                updated = result2.copy(result2.getCampaign(), false, result2.getSelectedTab(), result2.getGridColumnCount(),
                        result2.getScratchedTabContentViewData(), result2.getRedeemedTabContentViewData());
            }
        } while (!screenState.compareAndSet(expected, updated));
        // Runs in the view model's scope without being awaited, so the refresh can overlap the
        // steps below.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> RefreshBalanceCoroutineKt.refreshBalance(viewModel, continuation));
        BelvaTraDetailsListPresenter belvaTraDetailsListPresenter = viewModel.getScratchedListPresenter$shopping_app();
        // Clears under the list's own lock so the clear does not interleave with other code that
        // locks the same list.
        synchronized (belvaTraDetailsListPresenter.getItems$shopping_app()) {
            belvaTraDetailsListPresenter.getItems$shopping_app().clear();
        }
        // Reloading starts from index 0 because the list was just emptied.
        belvaTraDetailsListPresenter.loadItems$shopping_app(0);
        ScratchCampaignModel scratchCampaignModel = viewModel.getCampaign$shopping_app();
        LoyaltyProgramContent loyaltyProgramContent = null;
        // A missing campaign, program or content leaves the url null, which later forces the
        // Hidden state.
        CampaignDetails campaignDetails = scratchCampaignModel != null ? scratchCampaignModel.getProgram() : null;
        if (campaignDetails != null) {
            loyaltyProgramContent = campaignDetails.getContent();
        }
        if (loyaltyProgramContent != null) {
            easterEggUrl = loyaltyProgramContent.getEasterEggUrl();
        }
        MutableStateFlow tabState;
        Object expectedVisibility;
        Object newVisibility;
        do {
            tabState = viewModel.getTabState$shopping_app();
            expectedVisibility = tabState.getValue();
            // Example: code 4 with a url gives Shown(url); code 4 with no url, or any other code,
            // gives Hidden.
            if (resultCode == 4 && easterEggUrl != null) {
                newVisibility = new CardVisibility.Shown(easterEggUrl);
            } else {
                newVisibility = CardVisibility.Hidden.INSTANCE;
            }
        } while (!tabState.compareAndSet(expectedVisibility, newVisibility));
        // This tracking call runs once, after the compare-and-set succeeds.
        if (resultCode == 4 && easterEggUrl != null) {
            // The event carries the campaign id taken from the view model.
            EasterEggScreen easterEggScreen = new EasterEggScreen(viewModel.getCampaignId$shopping_app());
            viewModel.getEventTracker().track(easterEggScreen);
        }
        return Unit.INSTANCE;
    }
}
