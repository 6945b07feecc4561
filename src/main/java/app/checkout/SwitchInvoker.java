/*
 * Three-way Compose restart callback that stores two untyped values and a changed mask. Type 0
 * redraws the DCT error state with a retry callback, type 1 redraws a paging header from a Dp and
 * a content lambda, and any other type redraws a recipe author row. The stored values must match
 * the chosen type, or the casts fail.
 */
package app.checkout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.checkout.overview2.ContentState;
import app.compose.internal.PagingComposables;
import app.cart.ui3.AuthorRow;
import app.recipe.viewdata.RecipeSourceViewData;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchInvoker implements Function2 {
    public final int $$type;
    public final Object first;
    public final Object second;
    public final int changed;

    /**
     * The order here is first value, changed mask, type selector, second value, which differs from
     * the field order.
     */
    public SwitchInvoker(Object obj, int i, int i2, Object obj2) {
        this.$$type = i2;
        this.first = obj;
        this.second = obj2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$$type) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Type 0 needs a DctError first and a one-argument callback second.
                RetryScreen.ErrorState((ContentState.DctError) this.first, (Function1) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Type 1 needs a Dp first and a two-argument composable lambda second.
                PagingComposables.showHeader((androidx.compose.ui.unit.Dp) this.first, (Function2) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Every type above 1 needs a Modifier first and a RecipeSourceViewData second.
                AuthorRow.RenderAuthor((Modifier) this.first, (RecipeSourceViewData) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
