/*
 * Adapts ItemSection into a two-argument Compose restart function: the captured modifier, item
 * specs and three callbacks are replayed with whatever Composer it is handed, so the section can
 * be redrawn on its own.
 */
package app.cart.ui2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import lane.item.LaneItemViewDataSpecs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionLambda implements Function2 {

    public final androidx.compose.ui.Modifier modifier;
    public final Function0 onSecond;
    public final Function0 onThird;
    public final int flags;
    public final LaneItemViewDataSpecs state;
    public final Function0 onFirst;

    public ActionLambda(
            androidx.compose.ui.Modifier modifier,
            LaneItemViewDataSpecs state,
            Function0 onFirst,
            Function0 onSecond,
            Function0 onThird,
            int flags) {
        super();
        this.modifier = modifier;
        this.state = state;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The cast throws ClassCastException if the first argument is not a Composer; the Integer
        // that follows is only null-checked and its value is never used.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Setting bit 0 before updateChangedFlags marks the replay as forced, so ItemSection runs
        // instead of skipping on unchanged arguments; the other bits of the captured mask are
        // kept.
        int flagsWithChanged = flags | 1;
        int flags_c = RecomposeScopeImplKt.updateChangedFlags(flagsWithChanged);

        ItemViewsKtKt.ItemSection(modifier, state, onFirst, onSecond, onThird, composer, flags_c);
        return Unit.INSTANCE;
    }
}
