/*
 * Re-invokes DividerKt.showDivider with a captured modifier when given a Composer; the trailing 0
 * in the call is a default mask with no bits set.
 */
package app.ui.menu;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContainerContent implements Function2 {
    public final Modifier $modifier;
    public final int $$changed;

    public ContainerContent(Modifier modifier, int i) {
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The lowest bit is set first, so saved flags 0 become 1 here.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        DividerKt.showDivider(this.$modifier, composer, changed, 0);
        return Unit.INSTANCE;
    }
}
