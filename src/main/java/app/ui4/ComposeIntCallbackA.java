/*
 * Re-runs showSpacer with the Composer that Compose supplies. The int argument is unboxed and
 * ignored.
 */
package app.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeIntCallbackA implements Function2 {
    public final int $labelRes;

    public ComposeIntCallbackA(int i) {
        this.$labelRes = i;
    }

    @Override
    public final Object invoke(Object obj, Object arg1) {
        Composer composer = (Composer) obj;
        ((Integer) arg1).intValue();
        // The only captured value, stored in $labelRes, is used only as the changed flags, with
        // its lowest bit set first.
        NavigationElementsKt.showSpacer(RecomposeScopeImplKt.updateChangedFlags(this.$labelRes | 1), composer);
        return Unit.INSTANCE;
    }
}
