/*
 * Calls ActionButtonKt.showActionButton again with a captured click callback and modifier when
 * invoked with a Composer, forwarding both a changed-flag word and a default-mask word.
 */
package app.ui.menu;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionButtonContent implements Function2 {
    public final Function0 $onClick;
    public final Modifier $modifier;
    public final int $$changed;
    public final int $$default;

    /**
     * The first int is the changed flags and the second is the default mask; only the first gets
     * its lowest bit set in invoke.
     */
    public ActionButtonContent(int i, int i2, Modifier modifier, Function0 function0) {
        this.$onClick = function0;
        this.$modifier = modifier;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Function0 onClick = this.$onClick;
        Modifier modifier = this.$modifier;
        ActionButtonKt.showActionButton(onClick, modifier, composer, changed, this.$$default);
        return Unit.INSTANCE;
    }
}
