/*
 * Re-invokes one of two composables with a stored argument when Compose calls it with a Composer
 * and an Integer. Kind 0 draws Screen.Screen for a ScratchedOfferSegmentViewModel, and any other
 * kind, such as 1, draws PlaceholderKt.fillBox for a Modifier. target is cast to match the kind,
 * so a mismatched pair fails with ClassCastException.
 */
package app.offers.mapper;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import Xr.ScratchedOfferSegmentViewModel;

import app.ui.compose2.PlaceholderKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ButtonComposeWrapper implements Function2 {
    public final int changedFlags;
    public final int kind;
    public final Object target;

    public ButtonComposeWrapper(Object obj, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Sets the lowest bit of the stored flags before
                // RecomposeScopeImplKt.updateChangedFlags; for example, stored flags 4 pass in as
                // 5.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Screen.Screen((ScratchedOfferSegmentViewModel) this.target, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PlaceholderKt.fillBox((Modifier) this.target, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
