/*
 * Stores a product offer card's view data, a modifier, an alpha value and four callbacks. On each
 * invoke it passes them with the given Composer to CardSections.renderCard. The flags it hands on
 * are the stored changedFlags with bit 0 set, run through RecomposeScopeImplKt.updateChangedFlags.
 */
package app.ui.card;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import bonus.ProductOfferCardViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableUpdateWithAlpha implements Function2<Composer, Integer, Unit> {
    public final ProductOfferCardViewData spec;
    public final Modifier modifier;
    /**
     * Passed through unchanged as the float argument of renderCard; no range is enforced here.
     */
    public final float alpha;
    public final Function0<Unit> onStart;
    public final Function0<Unit> onEnd;
    public final Function0<Unit> onRetry;
    public final Function0<Unit> onCancel;
    public final int changedFlags;

    public ComposableUpdateWithAlpha(ProductOfferCardViewData spec, Modifier modifier, float alpha, Function0<Unit> onStart, Function0<Unit> onEnd, Function0<Unit> onRetry, Function0<Unit> onCancel, int changedFlags) {
        this.spec = spec;
        this.modifier = modifier;
        this.alpha = alpha;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.onRetry = onRetry;
        this.onCancel = onCancel;
        this.changedFlags = changedFlags;
    }

    @Override public Unit invoke(Composer composer, Integer nextChanged) {
        // This is only a null check; the incoming Integer does not influence the flags.
        nextChanged.getClass();
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        Function0 onRetry = this.onRetry;
        Function0 onCancel = this.onCancel;
        CardSections.renderCard(spec, modifier, alpha, onStart, onEnd, onRetry, onCancel, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
