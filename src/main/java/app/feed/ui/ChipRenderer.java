/*
 * Re-invokes TextLinesKt.renderLines for one captured FirOriginViewDataExpandable, so it can be
 * called again later as a two-argument function taking a Composer and an int.
 */
package app.feed.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.fir.viewdata.FirOriginViewDataExpandable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChipRenderer implements Function2 {

    public final FirOriginViewDataExpandable $item;
    public final int $$changed;

    public ChipRenderer(FirOriginViewDataExpandable originViewDataExpandable, int i) {
        this.$item = originViewDataExpandable;
        this.$$changed = i;
    }

    /**
     * The second argument is cast to Number and then dropped, so a non-Number throws. The captured
     * mask gets bit 0 set before updateChangedFlags.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        TextLinesKt.renderLines(this.$item, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
