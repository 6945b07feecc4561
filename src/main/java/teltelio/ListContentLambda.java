/*
 * Re-runs one of three composables that each take one value and one callback. Kind 0 draws the
 * TelteLio content from a view model, kind 1 draws the favorite store block from a current
 * favorite store, and any other kind draws the product list from a List. Each branch reads the
 * Composer from the first argument and sets the low bit on the captured flags before
 * updateChangedFlags.
 */
package teltelio;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.catalog2.FavoriteStoreBlock;
import app.ixrevia.FavoriteStoreState;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import productlist.ProductList;

/**
 * Restart lambda for composables that take a value and a callback.
 */
public final class ListContentLambda implements Function2 {
    /**
     * Only 0 and 1 are matched; every other value draws the product list.
     */
    public final int kind;
    /**
     * Must match kind as a TelteLioViewModel, a FavoriteStoreState.CurrentFavoriteStore or a List,
     * or the cast in invoke throws.
     */
    public final Object target;
    /**
     * Typed as Function so one field can hold the Function1 used by kind 0 and the default branch,
     * and the Function0 used by kind 1.
     */
    public final Function callback;
    public final int changed;

    public ListContentLambda(Object target, Function callback, int changed, int kind) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            case 0: {
                final Composer composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TelteLioKt.TelteLioContent((TelteLioViewModel) target, (Function1) callback, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                final Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FavoriteStoreBlock.content((FavoriteStoreState.CurrentFavoriteStore) target, (Function0) callback, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                final Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ProductList.content((List) target, (Function1) callback, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
