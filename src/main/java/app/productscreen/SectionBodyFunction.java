/*
 * Stores a modifier, an item list, a list state and two composable slots, then forwards them to
 * SuperShopsSection.render with the saved flags whenever it is invoked with a Composer.
 */
package app.productscreen;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import java.util.List;

import androidx.compose.foundation.lazy.LazyListState;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SectionBodyFunction implements Function2 {
    public final Function2 $footer;
    public final Function2 $header;
    public final List $items;
    public final LazyListState $listState;
    public final Modifier $modifier;
    public final int $$changed;

    /**
     * The first Function2 is kept as the header slot and the second as the footer, and render
     * receives them in that order.
     */
    public SectionBodyFunction(Modifier modifier, List list, LazyListState lazyListState, Function2 function2, Function2 function22, int i) {
        this.$modifier = modifier;
        this.$items = list;
        this.$listState = lazyListState;
        this.$header = function2;
        this.$footer = function22;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Saved flags 0 go into updateChangedFlags as 1, because the lowest bit is set first.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        SuperShopsSection.render(this.$modifier, this.$items, this.$listState, this.$header, this.$footer, composer, changed);
        return Unit.INSTANCE;
    }
}
