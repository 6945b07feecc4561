/*
 * Reruns ActionCardKt.TitledActionCard with a captured label, value, menu flag and two callbacks
 * when the Compose runtime calls invoke. The Integer second argument is only null-checked, through
 * getClass, and otherwise unused. No defaults mask is kept, so every run relies on the stored
 * values alone.
 */
package app.compose.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldContent implements Function2 {
    public final String $label;
    public final String $value;
    public final boolean $showMenu;
    public final Function0 $onClick;
    public final Function1 $onValueChange;
    public final int $$changed;

    public TextFieldContent(String label, String value, boolean showMenu, Function0 onClick, Function1 onValueChange, int changed) {
        this.$label = label;
        this.$value = value;
        this.$showMenu = showMenu;
        this.$onClick = onClick;
        this.$onValueChange = onValueChange;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // The low bit forces the run; the result is computed once and handed to TitledActionCard
        // as its final argument.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Function0 onClick = this.$onClick;
        Function1 onValueChange = this.$onValueChange;
        // The composer is passed before the flags, matching TitledActionCard's parameter order.
        ActionCardKt.TitledActionCard(this.$label, this.$value, this.$showMenu, onClick, onValueChange, composer, changed);
        return Unit.INSTANCE;
    }
}
