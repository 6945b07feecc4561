/*
 * Compose restart lambda that calls DorviRelScreen.Preview again with the Composer from its first
 * argument and the stored changed flags, OR-ed with 1 and passed through updateChangedFlags. For
 * example, stored flags of 0 become 1.
 */
package app.compose.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ChangedFlagsUpdater implements Function2 {
    public final int changedFlags;

    public ChangedFlagsUpdater(int changed) {
        this.changedFlags = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        DorviRelScreen.Preview(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), composer);
        return Unit.INSTANCE;
    }
}
