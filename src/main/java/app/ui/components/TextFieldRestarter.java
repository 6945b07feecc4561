/*
 * Captures the ten value arguments and one flag word of a ButtonsKt.SideTitledButton call so the
 * Compose runtime can replay it with a new Composer. invoke sets the low bit of the flag word and
 * runs it through updateChangedFlags. It then passes everything in the constructor's order, with
 * the Composer and the word last.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextFieldRestarter implements Function2 {
    public final boolean enabled;
    public final String label;
    /**
     * label, supportingText, prefix and suffix are all Strings, and because the call is
     * positional, only keeping their order identical in the constructor and the call keeps each in
     * its slot.
     */
    public final String supportingText;
    public final Function0 onClick;
    public final Modifier modifier;
    public final String prefix;
    public final String suffix;
    public final androidx.compose.ui.graphics.painter.Painter leadingStyle;
    public final androidx.compose.ui.graphics.painter.Painter trailingStyle;
    /**
     * shape holds an androidx.compose.ui.graphics.Color object rather than a raw long and is
     * forwarded as that object.
     */
    public final androidx.compose.ui.graphics.Color shape;
    public final int changed;

    public TextFieldRestarter(boolean enabled, String label, String supportingText, Function0 onClick, Modifier modifier, String prefix, String suffix, androidx.compose.ui.graphics.painter.Painter leadingStyle, androidx.compose.ui.graphics.painter.Painter trailingStyle, androidx.compose.ui.graphics.Color shape, int changed) {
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
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        androidx.compose.ui.graphics.painter.Painter trailingStyle = this.trailingStyle;
        androidx.compose.ui.graphics.Color shape = this.shape;
        ButtonsKt.SideTitledButton(this.enabled, this.label, this.supportingText, this.onClick, this.modifier, this.prefix, this.suffix, this.leadingStyle, trailingStyle, shape, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
