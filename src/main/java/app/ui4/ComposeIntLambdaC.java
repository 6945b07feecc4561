/*
 * Re-runs showH3 with the Composer that Compose supplies. The int argument is unboxed and ignored.
 */
package app.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeIntLambdaC implements Function2 {
    public final int $iconRes;

    public ComposeIntLambdaC(int i) {
        this.$iconRes = i;
    }

    @Override
    public final Object invoke(Object obj, Object arg1) {
        Composer composer = (Composer) obj;
        ((Integer) arg1).intValue();
        // The only captured value, stored in $iconRes, is used only as the changed flags, with its
        // lowest bit set first.
        NavigationDestinationsKt.showH3(RecomposeScopeImplKt.updateChangedFlags(this.$iconRes | 1), composer);
        return Unit.INSTANCE;
    }
}
