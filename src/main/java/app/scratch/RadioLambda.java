/*
 * Captures loading view data, a float and a changed value so ScratchScreenKt.ScratchResultContent
 * can be called later with the Composer passed to invoke; the Integer second argument is unboxed
 * and not used.
 */
package app.scratch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import scratchcard.viewdata.DigitalScratchLoadingViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RadioLambda implements Function2 {
    public final DigitalScratchLoadingViewData viewData;
    public final float size;
    public final int changed;

    public RadioLambda(DigitalScratchLoadingViewData viewData, float size, int changed) {
        this.viewData = viewData;
        this.size = size;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        Composer composer = (Composer) a;
        ((Integer) b).intValue();
        // changed is ORed with 1 before RecomposeScopeImplKt.updateChangedFlags converts it into the callee's flags.
        int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // viewData and size reach the callee exactly as given to the constructor.
        ScratchScreenKt.ScratchResultContent(viewData, size, composer, i);
        return Unit.INSTANCE;
    }
}
