/*
 * Keeps every argument of one ScratchScreenKt.ScratchScreen call so that call can be repeated with
 * the Composer passed to invoke: a ViewState, a SnackbarHostState, eleven callbacks and three
 * ints. The callbacks go through in field order, action1 to action11, and their arities differ:
 * action6 and action9 take one argument, action8 takes two and the rest take none. The Integer
 * second argument of invoke is unboxed and never used.
 */
package app.scratch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.belvatra.card.ViewState;
import app.settings.SnackbarHostState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScaffoldLambda implements Function2 {
    public final ViewState state;
    public final SnackbarHostState snackbarState;
    public final Function0 action1;
    public final Function0 action2;
    public final Function0 action3;
    public final Function0 action4;
    public final Function0 action5;
    public final Function1 action6;
    public final Function0 action7;
    public final Function2 action8;
    public final Function1 action9;
    public final Function0 action10;
    public final Function0 action11;
    public final int changed;
    public final int changed2;
    public final int flags;

    /**
     * Parameters follow the callee's own order, so swapping two callbacks of the same type would
     * still compile but would wire the wrong handler.
     */
    public ScaffoldLambda(ViewState state, SnackbarHostState snackbarState, Function0 action1,
                          Function0 action2, Function0 action3, Function0 action4, Function0 action5,
                          Function1 action6, Function0 action7, Function2 action8,
                          Function1 action9, Function0 action10, Function0 action11,
                          int changed, int changed2, int flags) {
        this.state = state;
        this.snackbarState = snackbarState;
        this.action1 = action1;
        this.action2 = action2;
        this.action3 = action3;
        this.action4 = action4;
        this.action5 = action5;
        this.action6 = action6;
        this.action7 = action7;
        this.action8 = action8;
        this.action9 = action9;
        this.action10 = action10;
        this.action11 = action11;
        this.changed = changed;
        this.changed2 = changed2;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        Composer composer = (Composer) a;
        ((Integer) b).intValue();
        // Only the first flag word gets its low bit forced; the second goes through RecomposeScopeImplKt.updateChangedFlags
        // unchanged, and flags is passed through as is.
        int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // For example, changed 2 and changed2 2 enter the conversion as 3 and 2.
        int i2 = RecomposeScopeImplKt.updateChangedFlags(changed2);
        ScratchScreenKt.ScratchScreen(state, snackbarState, action1, action2, action3, action4, action5,
                action6, action7, action8, action9, action10, action11, composer, i, i2, flags);
        return Unit.INSTANCE;
    }
}
