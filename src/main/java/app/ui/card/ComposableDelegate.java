/*
 * Replays one of two stored composable calls with a Composer: mode 0 calls
 * CardSections.renderActions for a product offer card, and any other mode calls
 * TalmeVioToolbarKt.TalmeVioToolbar. The untyped first and second fields change meaning with mode,
 * and invoke casts them on every call. A mismatch therefore surfaces as a ClassCastException when
 * the call is replayed, not at construction.
 */
package app.ui.card;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import bonus.ProductOfferCardViewData;

import bonus5.TalmeVioToolbarKt;

import bonus5.TalmeVioToolbarViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableDelegate implements Function2 {
    // selects the composable that invoke() forwards to
    public final int mode;
    public final Object first;
    public final Function0<Unit> onStart;
    public final Function0<Unit> onEnd;
    public final Object second;
    public final int changedFlags;

    /**
     * Argument order differs from field order: changedFlags and mode come first, then first,
     * second, onStart and onEnd.
     */
    public ComposableDelegate(int changedFlags, int mode, Object first, Object second, Function0<Unit> onStart, Function0<Unit> onEnd) {
        this.mode = mode;
        this.first = first;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    @Override public Unit invoke(Object obj, Object obj2) {
        switch (mode) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer)obj2).intValue();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // In this branch second must be a Function0, and it is passed after onStart and
                // onEnd.
                CardSections.renderActions((ProductOfferCardViewData)first, onStart, onEnd, (Function0)second, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer)obj2).getClass();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                Function0 onEnd = this.onEnd;
                // In this branch second must be a Modifier, and it goes last before the composer.
                Modifier second = (Modifier)this.second;
                TalmeVioToolbarKt.TalmeVioToolbar((TalmeVioToolbarViewData)first, onStart, onEnd, second, composer, updatedChanged);
                return Unit.INSTANCE;
            }
        }
    }
}
