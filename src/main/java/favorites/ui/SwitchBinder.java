/*
 * Replays AnimatedItemContentKt.AnimatedItem with a stored SharedListState, a boolean, a Function0
 * and a Modifier, using the Composer passed to invoke.
 */
package favorites.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import sharedlist.viewdata.SharedListState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwitchBinder implements Function2 {
    public final SharedListState section;
    public final boolean enabled;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changedFlags;

    public SwitchBinder(SharedListState section, boolean enabled, Function0 onClick, Modifier modifier, int changedFlags) {
        this.section = section;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer p1i = (Composer) p1;
        int p2i = (Integer) p2;
        int p0 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Function0 p1p = this.onClick;
        Modifier p3 = this.modifier;
        // The trailing 0 is a fixed extra int passed on every invoke regardless of the stored
        // fields. The mask before it has bit 0 set, so a stored 4 arrives as 5.
        AnimatedItemContentKt.AnimatedItem(this.section, this.enabled, p1p, p3, p1i, p0, 0);
        return Unit.INSTANCE;
    }
}
