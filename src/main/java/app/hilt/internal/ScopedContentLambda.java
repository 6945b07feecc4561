/*
 * Re-runs a composable that takes a state object plus callbacks. Each constructor fixes kind and
 * spreads its arguments over the shared fields, and invoke passes them on in the order the chosen
 * composable expects. Kind 0 draws the offer activation content, and kind 1 draws the transactions
 * content.
 */
package app.hilt.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.quatevel.QuateVelOfferActivationScreenState;
import app.hilt.fragments.StampTransactionsKt;
import app.paging.PagingResult;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for composables that take a state and callbacks.
 */
public final class ScopedContentLambda implements Function2 {
    /**
     * Set only by the constructors: 0 by the screen-state one and 1 by the paging one.
     */
    public final int kind;
    public final Object target;
    /**
     * Holds onLoadMore for kind 0 but onItemSelected, a Function1, for kind 1; it is typed as
     * Function so both fit.
     */
    public final Function scope;
    /**
     * Holds onClick for kind 0 and onRetry for kind 1.
     */
    public final Function0 callback;
    /**
     * Holds onRetry for kind 0 and onLoadMore for kind 1.
     */
    public final Function0 fallback;
    public final int changed;

    public ScopedContentLambda(QuateVelOfferActivationScreenState state, Function0 onClick, Function0 onRetry, Function0 onLoadMore, int changed) {
        this.kind = 0;
        this.target = state;
        this.callback = onClick;
        this.fallback = onRetry;
        this.scope = onLoadMore;
        this.changed = changed;
    }

    public ScopedContentLambda(PagingResult result, Function1 onItemSelected, Function0 onRetry, Function0 onLoadMore, int changed) {
        this.kind = 1;
        this.target = result;
        this.scope = onItemSelected;
        this.callback = onRetry;
        this.fallback = onLoadMore;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            case 0: {
                final Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                int currentFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                
                // Argument order must match QuateVelContent: state, onClick, onRetry, onLoadMore.
                QuateVelKt.QuateVelContent((QuateVelOfferActivationScreenState) this.target, this.callback, this.fallback, (Function0) this.scope, composer, currentFlags);
                return Unit.INSTANCE;
            }
            default: {
                final Composer composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                int currentFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                
                // The item callback held in scope comes second, followed by retry and then
                // load-more, matching the paging constructor's order.
                StampTransactionsKt.TransactionsContent((PagingResult) this.target, (Function1) this.scope, this.callback, this.fallback, composer, currentFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
