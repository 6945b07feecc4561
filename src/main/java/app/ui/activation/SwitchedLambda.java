/*
 * Replays one of two single-argument composables chosen by kind: kind 0 calls
 * ActivationCardRenderer.CardTexts, and any other value calls SheetComponents.CloseButton. Both
 * paths compute changed the same way from the stored flags and return Unit.
 */
package app.ui.activation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.checkout2.SheetComponents;

import bonus.AlvoVanOfferCardViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwitchedLambda implements Function2 {
    public final int kind;
    public final Object target;
    public final int changedFlags;

    /**
     * The parameter order is target, flags, kind, as in ContentSwitchLambda. kind is not
     * range-checked, so negative or large values take the default branch.
     */
    public SwitchedLambda(Object target, int changedFlags, int kind) {
        this.kind = kind;
        this.target = target;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Kind 0 expects target to be a AlvoVanOfferCardViewData. Any other kind falls to
        // default and expects a Function0, so a wrong pairing throws ClassCastException only when
        // invoked.
        switch (kind) {
            case 0:
                {
                    int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    ActivationCardRenderer.INSTANCE.CardTexts((AlvoVanOfferCardViewData) this.target, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    // Here target is the Function0 handed straight to CloseButton.
                    SheetComponents.CloseButton((Function0) this.target, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
