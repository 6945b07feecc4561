/*
 * Captures the arguments of one ScratchScreenKt.ScratchStateContent call so it can be re-run with
 * the Composer passed to invoke: a ViewState, ten callbacks and two flag words. The callbacks are
 * forwarded in field order; action3 and action8 take one argument, action5 takes two and the
 * others take none. The Integer second argument is unboxed and ignored.
 */
package app.scratch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.belvatra.card.ViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SliderLambda implements Function2 {
    public final ViewState state;
    public final Function0 action1;
    public final Function0 action2;
    public final Function1 action3;
    public final Function0 action4;
    public final Function2 action5;
    public final Function0 action6;
    public final Function0 action7;
    public final Function1 action8;
    public final Function0 action9;
    public final Function0 action10;
    public final int changed;
    public final int changed2;

    public SliderLambda(ViewState state, Function0 action1, Function0 action2, Function1 action3,
                        Function0 action4, Function2 action5, Function0 action6, Function0 action7,
                        Function1 action8, Function0 action9, Function0 action10,
                        int changed, int changed2) {
        this.state = state;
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
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        Composer composer = (Composer) a;
        ((Integer) b).intValue();
        // Only the first flag word gets bit 0 forced on; a changed of 4 enters updateChangedFlags
        // as 5, while a changed2 of 4 enters the next conversion as 4.
        int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        int i2 = RecomposeScopeImplKt.updateChangedFlags(changed2);
        ScratchScreenKt.ScratchStateContent(state, action1, action2, action3, action4, action5, action6,
                action7, action8, action9, action10, composer, i, i2);
        return Unit.INSTANCE;
    }
}
