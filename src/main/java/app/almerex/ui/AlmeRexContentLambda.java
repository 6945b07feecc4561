/*
 * Restart lambda for AlmeRexView.Content. When Compose calls invoke with a Composer, it re-runs
 * Content on the captured view, passes the stored change flags with bit 0 set through
 * updateChangedFlags, and returns Unit.
 */
package app.almerex.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import nl.ah.appie.product.details.ui.view.almerex.AlmeRexView;

// Represents the lambda used for rendering the content of the AlmeRexView
public final class AlmeRexContentLambda implements Function2 {
    public final AlmeRexView $tmp1_rcvr;
    /**
     * Flags from the original Content call; e.g. 4 becomes 4 | 1 = 5 before updateChangedFlags.
     */
    public final int $$changed;

    public AlmeRexContentLambda(final AlmeRexView almeRexView, final int n) {
        $tmp1_rcvr = almeRexView;
        this.$$changed = n;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Number)o2).intValue();
        final AlmeRexView almeRexView = $tmp1_rcvr;
        final int stable = AlmeRexView.$stable;
        final int c = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1);
        almeRexView.Content(composer, c);
        return Unit.INSTANCE;
    }
}
