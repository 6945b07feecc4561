/*
 * Captures the arguments of one ButtonsKt.LabeledIconButton call so the Compose runtime can run it
 * again with a new Composer. It carries a single flag word, which invoke sets the low bit on and
 * passes through updateChangedFlags before handing it over last, after the Composer. The seven
 * value arguments go back in the constructor's order.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabelRestarter implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final String text;
    public final String contentDescription;
    /**
     * textStyle and labelStyle both hold Painter values and are forwarded fifth and sixth.
     * Swapping them would still compile but would send each to the other's slot.
     */
    public final androidx.compose.ui.graphics.painter.Painter textStyle;
    public final androidx.compose.ui.graphics.painter.Painter labelStyle;
    public final Function0 onClick;
    public final int changed;

    public LabelRestarter(Modifier modifier, boolean enabled, String text, String contentDescription, androidx.compose.ui.graphics.painter.Painter textStyle, androidx.compose.ui.graphics.painter.Painter labelStyle, Function0 onClick, int changed) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.text = text;
        this.contentDescription = contentDescription;
        this.textStyle = textStyle;
        this.labelStyle = labelStyle;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        androidx.compose.ui.graphics.painter.Painter labelStyle = this.labelStyle;
        Function0 onClick = this.onClick;
        ButtonsKt.LabeledIconButton(this.modifier, this.enabled, this.text, this.contentDescription, this.textStyle, labelStyle, onClick, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
