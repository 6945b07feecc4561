/*
 * Holds the arguments of one CardViewsKt.cardWithActions call and replays that call each time
 * invoke runs with a Composer, so the same modifiers, small offer card data and four callbacks can
 * be drawn again later. On each replay the stored changedFlags get bit 0 set and are passed
 * through RecomposeScopeImplKt.updateChangedFlags before reaching the callee.
 */
package app.ui.card;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import bonus.SmallOfferProductCardViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableBinding implements Function2<Composer, Integer, Unit> {
    public final Modifier modifier;
    public final Modifier contentModifier;
    public final SmallOfferProductCardViewData state;
    public final Function0<Unit> onStart;
    public final Function0<Unit> onEnd;
    public final Function0<Unit> onRetry;
    public final Function0<Unit> onCancel;
    /**
     * Stored as given at construction; invoke never forwards it unmodified, it always ORs in 1 and
     * converts the result first.
     */
    public final int changedFlags;

    public ComposableBinding(Modifier modifier, Modifier contentModifier, SmallOfferProductCardViewData state, Function0<Unit> onStart, Function0<Unit> onEnd, Function0<Unit> onRetry, Function0<Unit> onCancel, int changedFlags) {
        this.modifier = modifier;
        this.contentModifier = contentModifier;
        this.state = state;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.onRetry = onRetry;
        this.onCancel = onCancel;
        this.changedFlags = changedFlags;
    }

    @Override public Unit invoke(Composer composer, Integer nextChanged) {
        // The Integer argument is only dereferenced, so a null value throws NullPointerException;
        // its value never reaches the callee.
        nextChanged.getClass();
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        Function0 onRetry = this.onRetry;
        Function0 onCancel = this.onCancel;
        CardViewsKt.cardWithActions(modifier, contentModifier, state, onStart, onEnd, onRetry, onCancel, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
