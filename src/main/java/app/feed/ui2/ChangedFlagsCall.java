/*
 * Holds a Compose changed mask and, when invoked with a Composer, re-runs SectionContent.Divider
 * with that mask.
 */
package app.feed.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ChangedFlagsCall implements Function2 {
    public final int changed;

    public ChangedFlagsCall(int i) {
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // ORing in 1 sets the lowest bit, which Compose reads as a forced recomposition, so
        // Divider runs its body instead of skipping.
        int valueOf = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SectionContent.Divider(valueOf, composer);
        return Unit.INSTANCE;
    }
}
