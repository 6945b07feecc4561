/*
 * Calls MelvoNixKt.showMelvoNix with the stored boolean, callback and modifier, plus the Composer
 * and the adjusted flags, whenever it is invoked.
 */
package app.ui.menu;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition callback for MelvoNixKt.showMelvoNix, holding the expanded flag, action
 * and modifier.
 */
public final class ToggleContent implements Function2 {
    public final boolean $expanded;
    public final Function0 $action;
    public final Modifier $modifier;
    public final int $$changed;

    /**
     * The constructor order is flags, modifier, callback, boolean, the reverse of the call order,
     * so new ToggleContent(0, m, a, true) leads to showMelvoNix(true, a, m, composer, ...).
     */
    public ToggleContent(int i, Modifier modifier, Function0 function0, boolean flag) {
        this.$expanded = flag;
        this.$action = function0;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Saved flags 0 become 1 before updateChangedFlags.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Function0 function0 = this.$action;
        MelvoNixKt.showMelvoNix(this.$expanded, function0, this.$modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
