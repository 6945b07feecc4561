/*
 * A zero-argument function whose effect and result depend on kind. Kind 0 sends the add-to-cart
 * event to a callback, and kind 1 launches a coroutine for a BelvaTraDetailsViewModel. Any other
 * kind reports whether a lane state currently holds LaneState.Loading. Kinds 0 and 1 return Unit
 * while the last returns a Boolean, so callers must know which kind they built.
 */
package app.productdetail;

import androidx.compose.runtime.State;

import app.home.LaneState;

import androidx.lifecycle.ViewModelKt;

import belvatra.BelvaTraDetailsViewModel;
import belvatra.OnIntroductionClosedCoroutine;

import ui.event.CartEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ViewStateAction implements Function0 {
    public final int kind;
    /**
     * Cast per kind to a Function1, to the view model, or to a Compose State holding a LaneState.
     */
    public final Object target;

    public ViewStateAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function1) this.target).invoke(CartEvent.AddToCartEvent.INSTANCE);
                break;
            case 1:
                BelvaTraDetailsViewModel belvaTraDetailsViewModel = (BelvaTraDetailsViewModel) this.target;
                belvaTraDetailsViewModel.getClass();
                // runs the introduction-closed handler in the view model's scope
                qj.h_2.c(ViewModelKt.getViewModelScope(belvaTraDetailsViewModel), null, null, new OnIntroductionClosedCoroutine(belvaTraDetailsViewModel, null), 3);
                break;
            default:
                // Reads the state's current value on each call, so the answer follows the latest
                // lane state.
                return Boolean.valueOf(((LaneState) ((State) this.target).getValue()) instanceof LaneState.Loading);
        }
        return Unit.INSTANCE;
    }
}
