/*
 * Three unrelated zero-argument actions chosen by kind. Kind 0 sends the remove-from-cart event to
 * a callback, and kind 1 tracks a get-started screen event for the view model's campaign. Any
 * other kind returns whether the held lane state is currently LaneState.Error. Only the last
 * branch returns a Boolean rather than Unit.
 */
package app.productdetail;

import androidx.compose.runtime.State;

import app.home.LaneState;
import app.scratchcard.GetStartedScreen;

import belvatra.BelvaTraDetailsViewModel;

import ui.event.CartEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ViewStateCheck implements Function0 {
    public final int kind;
    public final Object target;

    public ViewStateCheck(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((Function1) target).invoke(CartEvent.RemoveFromCartEvent.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                BelvaTraDetailsViewModel viewModel = (BelvaTraDetailsViewModel) target;
                // A new tracking event is built on every call from the campaign id the view model
                // holds at that moment.
                GetStartedScreen getStartedScreen = new GetStartedScreen(viewModel.campaignId);
                viewModel.tracker.track(getStartedScreen);
                return Unit.INSTANCE;
            default:
                return Boolean.valueOf(((LaneState) ((State) target).getValue()) instanceof LaneState.Error);
        }
    }
}
