/*
 * Re-runs showSectionHeader with the captured value and the Composer supplied by Compose. The int
 * argument is ignored.
 */
package app.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeTwoIntCallback implements Function2 {
    public final int $labelRes;
    public final int $onClick;

    public ComposeTwoIntCallback(int i, int i2) {
        this.$labelRes = i;
        this.$onClick = i2;
    }

    @Override
    public final Object invoke(Object obj, Object arg1) {
        Composer composer = (Composer) obj;
        ((Integer) arg1).intValue();
        // The second constructor int, $onClick, is the flags value. The first, $labelRes, goes to
        // showSectionHeader as data.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$onClick | 1);
        NavigationElementsKt.showSectionHeader(this.$labelRes, changed, composer);
        return Unit.INSTANCE;
    }
}
