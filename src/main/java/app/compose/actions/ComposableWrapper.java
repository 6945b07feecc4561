/*
 * Holds the arguments of a gift card screen call and replays it as a composable lambda: invoke
 * treats its first argument as the Composer, ignores the second, and passes every stored value to
 * GiftCardScreenKt.renderScreen before returning Unit.
 */
package app.compose.actions;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.giftcard.GiftCardFormViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Calls the gift card screen composable with the stored arguments and the given composer.
 */
public final class ComposableWrapper implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final GiftCardFormViewData state;
    public final Function0 onAction;
    public final Function0 onDismiss;
    public final Function2 content;
    public final int flags;

    public ComposableWrapper(
            androidx.compose.ui.Modifier modifier,
            GiftCardFormViewData state,
            Function0 onAction,
            Function0 onDismiss,
            Function2 content,
            int i) {
        this.modifier = modifier;
        this.state = state;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.content = content;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object p, Object c) {
        Composer composer = (Composer) p;
        // Bit 0 is always ORed into the stored flags before updateChangedFlags, so flags 4 reaches
        // it as 5. The incoming second argument plays no part in the changed bits.
        int changedBits = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        Function0 onDismiss = this.onDismiss;
        Function2 content = this.content;
        GiftCardScreenKt.renderScreen(modifier, state, onAction, onDismiss, content, composer, changedBits);
        return Unit.INSTANCE;
    }
}
