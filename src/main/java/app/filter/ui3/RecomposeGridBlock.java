/*
 * Two-argument callback that re-runs TaxonomyFilterRow with the modifier, row state, list and
 * callback captured at construction, taking the Composer from its first argument and ignoring the
 * int in the second.
 */
package app.filter.ui3;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import lazyrow.LazyRowState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RecomposeGridBlock implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final Function1 $content;
    public final List $resId;
    public final Modifier $state;
    public final LazyRowState $trailing;

    public RecomposeGridBlock(int i, int i2, Modifier modifier, LazyRowState lazyRowState, List list, Function1 function1) {
        this.$state = modifier;
        this.$resId = list;
        this.$trailing = lazyRowState;
        this.$content = function1;
        this.$$changed = i;
        this.$$default = i2;
    }

    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // Only the changed mask gets its lowest bit ORed in and goes through updateChangedFlags,
        // while the default mask is passed as captured; the call order differs from the
        // constructor's.
        TaxonomyRowKt.TaxonomyFilterRow(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default, (Composer) obj, this.$state, this.$trailing, this.$resId, this.$content);
        return Unit.INSTANCE;
    }
}
