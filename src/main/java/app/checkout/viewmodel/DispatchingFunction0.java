/*
 * Zero-argument function whose result depends on kind. Kind 0 reads the required item_id from a
 * SavedStateHandle as a long, kind 1 dismisses a ComposeSheetFragment and returns Unit, and any
 * other kind returns the target itself as BaseBubbleViewData.
 */
package app.checkout.viewmodel;

import app.helpers.SavedStateHandleExtensions;

import androidx.lifecycle.SavedStateHandle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.bubble2.BaseBubbleViewData;
import app.hilt6.ComposeSheetFragment;

public final class DispatchingFunction0 implements Function0 {
    public final int kind;
    public final Object target;

    /**
     * The type the target must have depends on kind; a mismatch only shows up as a
     * ClassCastException inside invoke.
     */
    public DispatchingFunction0(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ((Number) SavedStateHandleExtensions.getRequired((SavedStateHandle) this.target, "item_id")).longValue();
            case 1:
                ((ComposeSheetFragment) this.target).dismiss();
                return Unit.INSTANCE;
            default:
                return (BaseBubbleViewData) this.target;
        }
    }
}
