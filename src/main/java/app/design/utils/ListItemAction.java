/*
 * Re-runs RatingBar with the captured modifier, integer and callback when Compose invokes it with
 * a composer.
 */
package app.design.utils;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListItemAction implements Function2 {
    public final Modifier modifier;
    public final int index;
    public final Function1 callback;
    public final int flags;

    /**
     * Constructor order is modifier, index, callback, flags, and flags is the only value
     * transformed before use.
     */
    public ListItemAction(Modifier modifier, int i, Function1 function1, int i2) {
        this.modifier = modifier;
        this.index = i;
        this.callback = function1;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // ORing in 1 before updateChangedFlags forces the rating bar to recompose on this restart;
        // the index and callback are forwarded exactly as captured.
        int changedInstance = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        int i = this.index;
        Function1 function1 = this.callback;
        RatingBarKt.RatingBar(modifier, i, function1, composer, changedInstance);
        return Unit.INSTANCE;
    }
}
