/*
 * Replays PlaceholderSectionKt.ShowPlaceholder with the Composer it is given and the stored mask,
 * forced.
 */
package app.feed.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SimpleFlagsAction implements Function2 {
    public final int changed;

    public SimpleFlagsAction(int i) {
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // ORing in 1 forces ShowPlaceholder to recompose. Changed 0 becomes 1, and an odd mask
        // stays the same.
        int valueOf = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PlaceholderSectionKt.ShowPlaceholder(composer, valueOf);
        return Unit.INSTANCE;
    }
}
