/*
 * Recomposition callback that redraws GiftingSurface from its captured form state and action
 * callback. It uses the Composer it is given and the stored flags with bit 0 set, so stored flags
 * of 4 go in as 5 before updateChangedFlags.
 */
package app.gifting.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.gifting.GiftingState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeModifierLambda implements Function2 {
    public Modifier modifier;
    public final GiftingState.GiftingForm state;
    public final Function1 onAction;
    public final int changedFlags;

    public ComposeModifierLambda(GiftingState.GiftingForm state, Function1 onAction, int changedFlags) {
        this.state = state;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object changedArg) {
        Composer composer = (Composer) obj;
        ((Integer) changedArg).getClass();
        GiftingOutlinedTextFieldKt.GiftingSurface(
                this.state, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
