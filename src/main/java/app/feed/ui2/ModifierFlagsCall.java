/*
 * Replays EmptyStateScreenKt.StateIcon with the stored modifier and int value on the Composer it
 * is invoked with.
 */
package app.feed.ui2;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ModifierFlagsCall implements Function2 {
    public final Modifier modifier;
    /**
     * Passed straight to StateIcon as its second argument; it is not part of the change mask.
     */
    public final int value;
    public final int changed;

    public ModifierFlagsCall(Modifier modifier, int i, int i2) {
        this.modifier = modifier;
        this.value = i;
        this.changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting bit 0 forces the replayed StateIcon to recompose. For example, changed 2 becomes
        // 3.
        int valueOf = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        EmptyStateScreenKt.StateIcon(this.modifier, this.value, composer, valueOf);
        return Unit.INSTANCE;
    }
}
