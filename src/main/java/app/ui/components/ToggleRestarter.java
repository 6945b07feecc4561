/*
 * Captures one ButtonsKt.OutlinedButton call so the Compose runtime can replay it with a fresh
 * Composer. invoke sets the low bit of the single captured flag word, runs it through
 * updateChangedFlags and passes it after the Composer, followed by the literal 0 rather than any
 * captured value. The five value arguments go back in the constructor's order.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleRestarter implements Function2 {
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final androidx.compose.foundation.shape.CornerBasedShape colors;
    /**
     * color is a long placed after colors, the reverse of CheckboxRestarter, where the long comes
     * before the shape, because each class follows its own target's order.
     */
    public final long color;
    public final kotlin.jvm.functions.Function3 content;
    public final int changed;

    public ToggleRestarter(Function0 onClick, Modifier modifier, boolean enabled, androidx.compose.foundation.shape.CornerBasedShape colors, long color, androidx.compose.runtime.internal.ComposableLambdaImpl content, int changed) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.colors = colors;
        this.color = color;
        this.content = content;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The constructor only stores a androidx.compose.runtime.internal.ComposableLambdaImpl in this field, so the cast cannot fail.
        androidx.compose.runtime.internal.ComposableLambdaImpl content = (androidx.compose.runtime.internal.ComposableLambdaImpl) this.content;
        ButtonsKt.OutlinedButton(this.onClick, this.modifier, this.enabled, this.colors, this.color, (kotlin.jvm.functions.Function3) content, composer, updatedChanged, 0);
        return Unit.INSTANCE;
    }
}
