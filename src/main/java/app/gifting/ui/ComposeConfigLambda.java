/*
 * Re-invokes GiftingOutlinedTextField with the form state, action callback and content slot it
 * captured, the Composer from invoke, and the stored flags with bit 0 set.
 */
package app.gifting.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.gifting.GiftingState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeConfigLambda implements Function2 {
    public final GiftingState.GiftingForm state;
    public final Function1 onAction;
    public final Function2 content;
    public final int changedFlags;

    public ComposeConfigLambda(GiftingState.GiftingForm state, Function1 onAction, Function2 content, int changedFlags) {
        this.state = state;
        this.onAction = onAction;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object changedArg) {
        Composer composer = (Composer) obj;
        ((Integer) changedArg).getClass();
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Function1 function1 = this.onAction;
        Function2 function2 = this.content;
        GiftingOutlinedTextFieldKtKt.GiftingOutlinedTextField(this.state, function1, function2, composer, flags);
        return Unit.INSTANCE;
    }
}
