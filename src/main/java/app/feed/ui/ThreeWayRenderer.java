/*
 * Picks one of three composables by kind: an item header for a
 * FirContentAndWeightViewDataExpandable, TelvoRio content for a Modifier, or a navigation effect
 * driven by an event source.
 */
package app.feed.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.address.ui.NavigationEffectKt;
import app.scratch2.TelvoRioContentKt;
import app.fir.viewdata.FirContentAndWeightViewDataExpandable;

import flow.EventSource;
import flow.SharedEventSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThreeWayRenderer implements Function2 {

    public final Object $items;
    public final int $$changed;
    public final int $kind;

    /**
     * Arguments are (items, changed, kind); $items must match the type that the chosen kind casts
     * it to.
     */
    public ThreeWayRenderer(Object obj, int i, int i2) {
        this.$kind = i2;
        this.$items = obj;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$kind;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                ItemHeader.renderItemHeader((FirContentAndWeightViewDataExpandable) this.$items, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 1:
                TelvoRioContentKt.TelvoRioContent((Modifier) this.$items, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            default:
                // The value is cast to EventSource and then narrowed to SharedEventSource, so an
                // EventSource of any other class throws ClassCastException here.
                NavigationEffectKt.NavigationEffect((SharedEventSource) ((EventSource) this.$items), composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
