package belvatra;

import androidx.lifecycle.ViewModelKt;

import app.loyalty.CampaignDetails;
import app.loyalty.LoyaltyProgramContent;
import app.loyalty.ScratchCampaignModel;
import app.scratchcard.EasterEggScreen;
import app.scratching.CardVisibility;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateTransitionFunction implements Function1 {
    public final ScratchDetailsFragment fragment;

    public StateTransitionFunction(ScratchDetailsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Handles a scratch result code: clears a flag on the current result, refreshes the balance
     * and list, then shows or hides the easter-egg card.
     */
    @Override
    public final Object invoke(Object o) {
        int resultCode = (Integer) o;
        BelvaTraDetailsViewModel viewModel = fragment.getViewModel();
        MutableStateFlow screenState = viewModel.screenState;
        Object expected;
        ContentState updated;
        String easterEggUrl;
        // Compare-and-set loop: retried until no concurrent update intervenes
        do {
            Object value = screenState.getValue();
            expected = value;
            updated = (ContentState) value;
            easterEggUrl = null;
            ContentState.Result2 result2 = updated instanceof ContentState.Result2 ? (ContentState.Result2) updated : null;
            if (result2 != null) {
                // The mask 61 marks which copy arguments keep their values; only the boolean
                // passed as false is overwritten.
                updated = ContentState.Result2.copy$default(result2, null, false, null, 0, null, null, 61);
            }
        } while (!screenState.k(expected, updated));
        qj.h_2.c(ViewModelKt.getViewModelScope(viewModel), null, null, new RefreshBalanceCoroutine(viewModel, null), 3);
        BelvaTraDetailsListPresenter belvaTraDetailsListPresenter = viewModel.scratchedListPresenter;
        belvaTraDetailsListPresenter.items.clear();
        // The list is cleared before reloading from index 0, so stale entries are not mixed with
        // fresh ones.
        belvaTraDetailsListPresenter.loadItems(0);
        ScratchCampaignModel scratchCampaignModel = viewModel.campaign;
        LoyaltyProgramContent loyaltyProgramContent = null;
        CampaignDetails campaignDetails = scratchCampaignModel != null ? scratchCampaignModel.getCampaignDetails() : null;
        if (campaignDetails != null) {
            loyaltyProgramContent = campaignDetails.getLoyaltyProgramContent();
        }
        if (loyaltyProgramContent != null) {
            easterEggUrl = loyaltyProgramContent.easterEggUrl;
        }
        MutableStateFlow tabState;
        Object expectedVisibility;
        Object newVisibility;
        do {
            tabState = viewModel.tabState;
            expectedVisibility = tabState.getValue();
            // The card appears only for result code 4 with a known URL; anything else hides it.
            if (resultCode == 4 && easterEggUrl != null) {
                EasterEggScreen easterEggScreen = new EasterEggScreen(viewModel.easterEggArgument);
                // This navigation send sits inside the retry loop, so it runs again each time the
                // compare-and-set fails.
                viewModel.navigationEvents.k(easterEggScreen);
                newVisibility = new CardVisibility.Shown(easterEggUrl);
            } else {
                newVisibility = CardVisibility.Hidden.INSTANCE;
            }
        } while (!tabState.k(expectedVisibility, newVisibility));
        return Unit.INSTANCE;
    }
}
