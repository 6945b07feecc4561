/*
 * Stores the card view data, a float, four callbacks and a changed value so
 * ScratchScreenKt.WinContent can be called later with the Composer passed to invoke. The arguments
 * are forwarded in field order; action3 is the only one-argument callback, and the other three
 * take none. The Integer second argument is unboxed and ignored.
 */
package app.scratch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import scratchcard.viewdata.DigitalScratchCardViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProgressLambda implements Function2 {
    public final DigitalScratchCardViewData cardViewData;
    public final float size;
    public final Function0 action1;
    public final Function0 action2;
    public final Function1 action3;
    public final Function0 action4;
    public final int changed;

    public ProgressLambda(DigitalScratchCardViewData cardViewData, float size, Function0 action1,
                          Function0 action2, Function1 action3, Function0 action4, int changed) {
        this.cardViewData = cardViewData;
        this.size = size;
        this.action1 = action1;
        this.action2 = action2;
        this.action3 = action3;
        this.action4 = action4;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        Composer composer = (Composer) a;
        ((Integer) b).intValue();
        // ORing with 1 sets bit 0, so a stored 8 becomes 9 before updateChangedFlags.
        int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        ScratchScreenKt.WinContent(cardViewData, size, action1, action2, action3, action4, composer, i);
        return Unit.INSTANCE;
    }
}
