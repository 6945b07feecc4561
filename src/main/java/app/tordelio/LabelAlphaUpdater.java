/*
 * Replays ProgressBar with a captured float and label, rebuilding the changed mask from the stored
 * flags with bit 0 forced on at each invoke.
 */
package app.tordelio;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelAlphaUpdater implements Function2 {

    public final float alpha;
    public final String label;
    public final int flags;

    /**
     * Parameters arrive as flags, label, float, the reverse of ProgressBar's order; invoke
     * reorders them.
     */
    public LabelAlphaUpdater(int i, String str, float f) {
        this.alpha = f;
        this.label = str;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer compose = (Composer) obj;
        ((Integer) obj2).intValue();
        final int changed = this.flags | 1;
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed);
        BenefitsViewKt.ProgressBar(this.alpha, this.label, compose, changedFlags);
        return Unit.INSTANCE;
    }
}
