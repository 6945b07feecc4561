/*
 * Repeats an ExpandToggle call with the stored expanded state, toggle callback and modifier when
 * invoked with a Composer and an Integer flags value. It passes a default mask of 0.
 */
package app.compose.actions2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RecomposeActionFour implements Function2 {
    public final int changed;
    public final boolean expanded;
    public final Function0 onToggle;
    public final Modifier modifier;

    /**
     * The parameter order (changed, modifier, onToggle, expanded) differs from the order
     * ExpandToggle takes in invoke, so callers must follow this constructor, not that call.
     */
    public RecomposeActionFour(int changed, Modifier modifier, Function0 onToggle, boolean expanded) {
        this.expanded = expanded;
        this.onToggle = onToggle;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function0 function0 = this.onToggle;
        ExpandToggleKt.ExpandToggle(this.expanded, function0, this.modifier, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
