/*
 * Captures one ButtonsKt.PrimaryButton call for the Compose runtime to replay with a fresh
 * Composer. invoke sets the low bit of the first flag word and runs it through updateChangedFlags,
 * while the second word is passed unchanged as the last argument. The five value arguments keep
 * the constructor's order.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RadioRestarter implements Function2 {
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    /**
     * colors holds a CornerBasedShape and follows enabled directly, with no long color between
     * them as CheckboxRestarter has.
     */
    public final androidx.compose.foundation.shape.CornerBasedShape colors;
    public final kotlin.jvm.functions.Function3 content;
    public final int changed;
    public final int changedTwo;

    public RadioRestarter(Function0 onClick, Modifier modifier, boolean enabled, androidx.compose.foundation.shape.CornerBasedShape colors, kotlin.jvm.functions.Function3 content, int changed, int changedTwo) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.colors = colors;
        this.content = content;
        this.changed = changed;
        this.changedTwo = changedTwo;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ButtonsKt.PrimaryButton(this.onClick, this.modifier, this.enabled, this.colors, this.content, composer, updatedChanged, this.changedTwo);
        return Unit.INSTANCE;
    }
}
