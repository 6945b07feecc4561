/*
 * Holds a ViewState, two callbacks and a changed value so ScratchScreenKt.ScratchTopBar can be
 * called later with the Composer passed to invoke; the Integer second argument is unboxed and
 * unused.
 */
package app.scratch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.belvatra.card.ViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleLambda implements Function2 {
    public final ViewState state;
    public final Function0 onBack;
    public final Function0 onHelp;
    public final int changed;

    public ToggleLambda(ViewState state, Function0 onBack, Function0 onHelp, int changed) {
        this.state = state;
        this.onBack = onBack;
        this.onHelp = onHelp;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        Composer composer = (Composer) a;
        ((Integer) b).intValue();
        // Bit 0 is forced on here, so a stored 0 reaches updateChangedFlags as 1.
        int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        ScratchScreenKt.ScratchTopBar(state, onBack, onHelp, composer, i);
        return Unit.INSTANCE;
    }
}
