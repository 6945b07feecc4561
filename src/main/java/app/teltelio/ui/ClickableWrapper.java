/*
 * Calls the AddButtons composable again with the count, modifier and two callbacks captured at
 * construction, plus the composer handed to invoke. The changed mask is stored once and reused on
 * every call with its lowest bit set.
 */
package app.teltelio.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ClickableWrapper implements Function2 {
    public final int count;
    public final Modifier modifier;
    public final Function0 onIncrease;
    public final Function0 onDecrease;
    public final int changed;

    public ClickableWrapper(int count, int changed, Modifier modifier, Function0 onIncrease, Function0 onDecrease) {
        this.modifier = modifier;
        this.count = count;
        this.onIncrease = onIncrease;
        this.onDecrease = onDecrease;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).getClass();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        AddButtonsKtKt.AddButtons(this.count, this.modifier, this.onIncrease, this.onDecrease, (Composer) composer, changedFlags);
        return Unit.INSTANCE;
    }
}
