/*
 * Stores the arguments of one showSortSheet call so it can be repeated: invoke takes a Composer
 * and an int, then calls showSortSheet with every captured field and a changed mask derived from
 * flags.
 */
package app.content2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.callable.CallableFunction;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChoiceListLambda implements Function2 {
    public final boolean enabled;
    public final List items;
    public final CallableFunction primary;
    public final CallableFunction secondary;
    public final Function0 onSelect;
    public final Function0 onDismiss;
    public final int flags;

    public ChoiceListLambda(boolean z, List list, CallableFunction callableFunction, CallableFunction callableFunction2, Function0 function0, Function0 function02, int i) {
        this.enabled = z;
        this.items = list;
        this.primary = callableFunction;
        this.secondary = callableFunction2;
        this.onSelect = function0;
        this.onDismiss = function02;
        this.flags = i;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The int argument is unboxed but not used. The mask passed on is flags with its lowest
        // bit set, so flags 4 becomes 5, and then goes through updateChangedFlags.
        SearchFilterSheetsKt.showSortSheet(this.enabled, this.items, (CallableFunction<?>) this.primary, (CallableFunction<?>) this.secondary, this.onSelect, this.onDismiss, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
