/*
 * Replays ItemEntry with the captured enabled flag, recipe view data and four callbacks, acting as
 * a two-argument Compose restart function that receives the Composer and a changed mask.
 */
package app.cart.ui2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import app.recipe2.RecipeModelViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BoolStateLambda implements Function2 {

    public final Function0 onFirst;
    public final Function0 onSecond;
    public final Function0 onThird;
    public final boolean enabled;
    public final Function0 onFourth;
    public final int flags;
    public final RecipeModelViewData state;

    public BoolStateLambda(
            boolean enabled,
            RecipeModelViewData state,
            Function0 onFirst,
            Function0 onSecond,
            Function0 onThird,
            Function0 onFourth,
            int flags) {
        super();
        this.enabled = enabled;
        this.state = state;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.onFourth = onFourth;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Unboxing throws if the second argument is null or not an Integer; its value is otherwise
        // unused, because the mask passed on comes from the captured flags.
        int i = (Integer) p2;
        // Bit 0 forces the replayed ItemEntry call to run rather than skip.
        int flagsWithChanged = flags | 1;
        int c = RecomposeScopeImplKt.updateChangedFlags(flagsWithChanged);
        int i2 = c;
        ItemViewsKtKt.ItemEntry(
                enabled, state, onFirst, onSecond, onThird, onFourth, (Composer) p1, i2);
        return Unit.INSTANCE;
    }
}
