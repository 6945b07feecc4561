/*
 * Click callback chosen by kind: kind 0 sets the filter overview bottom sheet on a
 * CheckoutViewModel and then calls n(false) on a FocusManager, any other kind hands a campaign's
 * terms and conditions URL to a Function1.
 */
package app.filter.ui;

import androidx.compose.ui.focus.FocusManager;

import checkout.CheckoutViewModel;

import filter.BottomSheetState;

import velsario.campaign.CampaignViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectStringAction implements Function0 {
    public final int kind;
    public final Object onSelect;
    public final Object owner;

    public SelectStringAction(int kind, Object onSelect, Object owner) {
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
                checkoutViewModel.setSheetState(BottomSheetState.FilterOverViewBottomSheet.INSTANCE);
                ((FocusManager) owner).n(false);
                return Unit.INSTANCE;
            default:
                // The URL is read from the field when clicked, so it reflects the object's value
                // at that time; a null URL is passed on as null.
                String url = ((CampaignViewData.AboutViewData) owner).termsAndConditionsUrl;
                ((Function1) onSelect).invoke(url);
                return Unit.INSTANCE;
        }
    }
}
