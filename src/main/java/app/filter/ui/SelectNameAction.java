/*
 * Click callback with two behaviours chosen by kind: kind 0 opens the sort option bottom sheet on
 * a CheckoutViewModel and then clears focus, any other kind passes a campaign's name to a
 * Function1. The fields onSelect and owner change roles between the branches, so each must hold
 * the type its branch casts to.
 */
package app.filter.ui;

import androidx.compose.ui.focus.FocusManager;

import checkout.CheckoutViewModel;

import filter.BottomSheetState;

import velsario.campaign.CampaignViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectNameAction implements Function0 {
    public final int kind;
    public final Object onSelect;
    public final Object owner;

    public SelectNameAction(int kind, Object onSelect, Object owner) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object onSelect = this.onSelect;
        Object owner = this.owner;
        switch (this.kind) {
            case 0:
                CheckoutViewModel checkoutViewModel = (CheckoutViewModel) onSelect;
                checkoutViewModel.getClass();
                checkoutViewModel.setSheetState(BottomSheetState.SortOptionBottomSheet.INSTANCE);
                ((FocusManager) owner).clearFocus(false);
                return Unit.INSTANCE;
            default:
                // The name is read at click time, not when the callback is built.
                String campaign = ((CampaignViewData) owner).getCampaignName();
                ((Function1) onSelect).invoke(campaign);
                return Unit.INSTANCE;
        }
    }
}
