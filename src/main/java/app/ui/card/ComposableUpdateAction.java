/*
 * Captures the arguments of one ComposableGroup.cardWithActions call with large offer card data
 * and replays it on invoke with the supplied Composer. It has the same shape as the small-card
 * binding that calls CardViewsKt, and differs only in the view data type and the callee.
 */
package app.ui.card;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import bonus.LargeOfferProductCardViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableUpdateAction implements Function2<Composer, Integer, Unit> {
    public final Modifier modifier;
    public final Modifier contentModifier;
    public final LargeOfferProductCardViewData config;
    public final Function0<Unit> onStart;
    public final Function0<Unit> onEnd;
    public final Function0<Unit> onRetry;
    public final Function0<Unit> onCancel;
    /**
     * Stored raw; each invoke ORs in 1 and converts the result with updateChangedFlags before
     * making the call.
     */
    public final int changedFlags;

    public ComposableUpdateAction(Modifier modifier, Modifier contentModifier, LargeOfferProductCardViewData config, Function0<Unit> onStart, Function0<Unit> onEnd, Function0<Unit> onRetry, Function0<Unit> onCancel, int changedFlags) {
        this.modifier = modifier;
        this.contentModifier = contentModifier;
        this.config = config;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.onRetry = onRetry;
        this.onCancel = onCancel;
        this.changedFlags = changedFlags;
    }

    @Override public Unit invoke(Composer composer, Integer nextChanged) {
        // Dereferenced only so that a null Integer fails with NullPointerException; the value
        // itself is ignored.
        nextChanged.getClass();
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        Function0 onRetry = this.onRetry;
        Function0 onCancel = this.onCancel;
        ComposableGroup.cardWithActions(modifier, contentModifier, config, onStart, onEnd, onRetry, onCancel, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
