/*
 * Replays one of three composable calls chosen by kind, keeping their arguments in two untyped
 * slots and a generic Function. What first, second and callback hold depends on kind, so whoever
 * builds it must pair each kind with matching types; a mismatch shows up as ClassCastException
 * only at invoke. Each branch sets bit 0 of the stored change bits before updateChangedFlags.
 */
package app.compose.generated;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Function;

import androidx.compose.ui.Modifier;

import app.product.search.ProductSearchScreenKt;
import app.productsearch3.ProductSearchViewModel;
import app.productsearch4.ProductSearchScreenState;
import app.recipe.viewdata.ServingState;
import app.bubble.ui.ServingsSection;

import ixnobex.ShopHeaderViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MultiComposable implements Function2 {
    public final int kind;

    public final Object first;

    public final Function callback;

    public final Object second;

    public final int changedBits;

    /**
     * Parameter order differs from field order: change bits and kind come first, then callback,
     * first, second.
     */
    public MultiComposable(int changedBits, int kind, Function callback, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.callback = callback;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        int kind = this.kind;
        Composer composer = (Composer) o;
        Integer i = (Integer) o2;
        switch (kind) {
            // Kind 0: first is the Modifier, second the ShopHeaderViewData, callback a Function2.
            case 0: {
                i.getClass();
                int changed = changedBits | 1;
                ShopHeaderViewData shopHeader = (ShopHeaderViewData) second;
                Function2 callback = (Function2) this.callback;
                ShopHeaderCardKt.ShopHeaderCard((Modifier) first, shopHeader, callback, composer, RecomposeScopeImplKt.updateChangedFlags(changed));
                return Unit.INSTANCE;
            }
            // Kind 1 swaps the roles: first is the screen state, second the view model, callback a
            // Function0, and ProductSearchBody takes flags and composer ahead of them; intValue
            // still throws on a null Integer.
            case 1: {
                i.intValue();
                int changed = changedBits | 1;
                ProductSearchScreenState state = (ProductSearchScreenState) first;
                ProductSearchScreenKt.ProductSearchBody(RecomposeScopeImplKt.updateChangedFlags(changed), composer, (ProductSearchViewModel) second, state, (Function0) callback);
                return Unit.INSTANCE;
            }
            // Kind 2 and any other value reach showServings, with first as Modifier, second as
            // ServingState and callback as Function1.
            case 2:
            default: {
                i.getClass();
                int changed = changedBits | 1;
                ServingState servingState = (ServingState) second;
                Function1 callback = (Function1) this.callback;
                ServingsSection.showServings((Modifier) first, servingState, callback, composer, RecomposeScopeImplKt.updateChangedFlags(changed));
                return Unit.INSTANCE;
            }
        }
    }
}
