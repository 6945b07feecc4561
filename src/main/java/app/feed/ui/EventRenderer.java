/*
 * Re-runs OptionalText.renderOptionalText for one captured FirExtraDescriptionViewDataExpandable.
 * It takes the Composer from invoke's first argument and passes the saved change mask, with bit 0
 * set, through updateChangedFlags.
 */
package app.feed.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.fir.viewdata.FirExtraDescriptionViewDataExpandable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EventRenderer implements Function2 {

    public final FirExtraDescriptionViewDataExpandable $item;
    public final int $$changed;

    public EventRenderer(FirExtraDescriptionViewDataExpandable extraDescriptionViewDataExpandable, int i) {
        this.$item = extraDescriptionViewDataExpandable;
        this.$$changed = i;
    }

    /**
     * Always returns Unit; the int second argument is cast but not read.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        OptionalText.renderOptionalText(this.$item, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
