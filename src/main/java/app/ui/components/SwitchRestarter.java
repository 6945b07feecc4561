package app.ui.components;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Replays one ButtonsKt.SecondaryButton call.
 */
public final class SwitchRestarter implements Function2 {
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final p0.a_2 colors;
    public final Uh.n_2 paddingValues;
    public final int changed;

    public SwitchRestarter(Function0 onClick, Modifier modifier, boolean enabled, p0.a_2 colors, K0.a_2 paddingValues, int changed) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.colors = colors;
        this.paddingValues = paddingValues;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composerArg, Object changedArg) {
        C0.k_2 composer = (C0.k_2) composerArg;
        ((Number) changedArg).intValue();
        int updatedChanged = C0.K0_2.c(this.changed | 1);
        // The constructor only accepts a K0.a_2 for this field, so the cast is sound.
        K0.a_2 paddingValues = (K0.a_2) this.paddingValues;
        ButtonsKt.SecondaryButton(this.onClick, this.modifier, this.enabled, this.colors, paddingValues, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
