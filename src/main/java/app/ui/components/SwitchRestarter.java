/*
 * Captures one ButtonsKt.SecondaryButton call so the Compose runtime can replay it with a fresh
 * Composer. Only one flag word is captured, and invoke sets its low bit, runs it through
 * updateChangedFlags and passes it after the Composer. The last argument is always the literal 0,
 * not a captured value, so every replay sends SecondaryButton the same final int.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwitchRestarter implements Function2 {
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final androidx.compose.foundation.shape.CornerBasedShape colors;
    public final kotlin.jvm.functions.Function3 paddingValues;
    public final int changed;

    /**
     * This takes four value arguments, the lambda and one flag word, so unlike RadioRestarter
     * there is no second word to capture.
     */
    public SwitchRestarter(Function0 onClick, Modifier modifier, boolean enabled, androidx.compose.foundation.shape.CornerBasedShape colors, androidx.compose.runtime.internal.ComposableLambdaImpl paddingValues, int changed) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.colors = colors;
        this.paddingValues = paddingValues;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The constructor only accepts a androidx.compose.runtime.internal.ComposableLambdaImpl for this field, so the cast is sound.
        androidx.compose.runtime.internal.ComposableLambdaImpl paddingValues = (androidx.compose.runtime.internal.ComposableLambdaImpl) this.paddingValues;
        ButtonsKt.SecondaryButton(this.onClick, this.modifier, this.enabled, this.colors, (kotlin.jvm.functions.Function3) paddingValues, composer, updatedChanged, 0);
        return Unit.INSTANCE;
    }
}
