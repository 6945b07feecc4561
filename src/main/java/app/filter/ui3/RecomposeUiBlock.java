/*
 * Re-runs LoadMore with the captured LoadMoreViewData, modifier and no-argument action, using the
 * Composer given as the first argument.
 */
package app.filter.ui3;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import loading.LoadMoreViewData;

public final class RecomposeUiBlock implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final Function0<Unit> $content;
    public final LoadMoreViewData $resId;
    public final Modifier $trailing;

    public RecomposeUiBlock(LoadMoreViewData loadMoreViewData, Modifier modifier, Function0 function0, int i, int i2) {
        this.$resId = loadMoreViewData;
        this.$trailing = modifier;
        this.$content = function0;
        this.$$changed = i;
        this.$$default = i2;
    }

    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The changed mask is ORed with 1 and passed through updateChangedFlags, and the default
        // mask follows it unchanged as the last argument.
        LoadMoreKt.LoadMore(this.$resId, this.$trailing, this.$content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
