/*
 * Replays one of two list composables from a recompose scope, chosen by variant. Variant 0 renders
 * ShareOptionsContent for a RequestViewData, and every other value renders quickOptionsRow for a
 * List. The data and both callbacks are stored untyped and cast inside each branch, so the
 * constructor must get the types that branch expects or invoke throws ClassCastException.
 */
package app.compose.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.home.ui.EntryPointSections;
import app.stamps.RequestViewData;

import kotlin.Function;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListBlock implements Function2 {
    public final Object data;
    public final Function firstCallback;
    public final Function secondCallback;
    public final int changed;
    public final int variant;

    public ListBlock(Object data, Function firstCallback, Function secondCallback, int changed, int variant) {
        this.variant = variant;
        this.data = data;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object o1, Object o2) {
        int i = this.variant;
        Composer composer = (Composer) o1;
        Integer num = (Integer) o2;
        switch (i) {
            case 0:
                int i2 = this.changed | 1;
                // getClass on the boxed integer only checks that it is non-null; its value is
                // never read.
                num.getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(i2);
                Function2 function2 = (Function2) this.firstCallback;
                Function2 function22 = (Function2) this.secondCallback;
                ShareOptionsContentKt.ShareOptionsContent((RequestViewData) this.data, function2, function22, composer, flags);
                return Unit.INSTANCE;
            default:
                num.intValue();
                // Here both callbacks are treated as one-argument functions, whereas variant 0
                // treats them as two-argument ones.
                EntryPointSections.quickOptionsRow((List) this.data, (Function1) this.firstCallback, (Function1) this.secondCallback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
