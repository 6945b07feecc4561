package app.ui.components;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Replays one ButtonsKt.SideTitledButton call, which takes a single flag word.
 */
public final class TextFieldRestarter implements Function2 {
    public final boolean enabled;
    public final String label;
    public final String supportingText;
    public final Function0 onClick;
    public final Modifier modifier;
    public final String prefix;
    public final String suffix;
    public final Y0.c_2 leadingStyle;
    public final Y0.c_2 trailingStyle;
    public final V0.n0_2 shape;
    public final int changed;

    public TextFieldRestarter(boolean enabled, String label, String supportingText, Function0 onClick, Modifier modifier, String prefix, String suffix, Y0.c_2 leadingStyle, Y0.c_2 trailingStyle, V0.n0_2 shape, int changed) {
        this.enabled = enabled;
        this.label = label;
        this.supportingText = supportingText;
        this.onClick = onClick;
        this.modifier = modifier;
        this.prefix = prefix;
        this.suffix = suffix;
        this.leadingStyle = leadingStyle;
        this.trailingStyle = trailingStyle;
        this.shape = shape;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        // Bit 1 is set before conversion, which matches how the other restarters in this package
        // build their flag word.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Y0.c_2 trailingStyle = this.trailingStyle;
        V0.n0_2 shape = this.shape;
        ButtonsKt.SideTitledButton(this.enabled, this.label, this.supportingText, this.onClick, this.modifier, this.prefix, this.suffix, this.leadingStyle, trailingStyle, shape, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
