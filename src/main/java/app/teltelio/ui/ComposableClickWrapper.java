/*
 * Calls SelectableRow again with the captured selected flag, modifier and select/deselect
 * callbacks, plus the composer passed to invoke. The constructor takes changed first and selected
 * last, which differs from the SelectableRow argument order.
 */
package app.teltelio.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableClickWrapper implements Function2 {
    public final Modifier modifier;
    public final boolean selected;
    public final Function0 onSelect;
    public final Function0 onDeselect;
    public final int changed;

    public ComposableClickWrapper(int changed, Modifier modifier, Function0 onSelect, Function0 onDeselect, boolean selected) {
        this.modifier = modifier;
        this.selected = selected;
        this.onSelect = onSelect;
        this.onDeselect = onDeselect;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).getClass();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SelectableRowKtKt.SelectableRow(this.selected, this.modifier, this.onSelect, this.onDeselect, (Composer) composer, changedFlags);
        return Unit.INSTANCE;
    }
}
