/*
 * Captures the 18 value arguments and three flag words of one BrandedSurfaceKt.BrandedSurface call
 * so the Compose runtime can replay it with a new Composer. The constructor stores each value in a
 * final field. invoke passes them back in the same order, then the Composer, then the three words.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextInputRestarter implements Function2 {
    public final Modifier modifier;
    public final t0.g2_2 textStyle;
    /**
     * content, placeholder and trailingContent are Function2 values, and onValueChange and
     * interactionHandler are Function3. All of them are forwarded without being invoked here.
     */
    public final Function2 content;
    public final Function2 placeholder;
    public final kotlin.jvm.functions.Function3 onValueChange;
    public final Function2 trailingContent;
    /**
     * flags is a value argument forwarded in seventh place. It is not one of the flag words and is
     * never passed through updateChangedFlags.
     */
    public final int flags;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function3 interactionHandler;
    public final boolean singleLine;
    public final V0.L1_2 shape;
    public final float elevation;
    /**
     * The five long values run in sequence from color to focusedColor. Since they share one type,
     * only the constructor and call order keep each in its parameter.
     */
    public final long color;
    public final long contentColor;
    public final long backgroundColor;
    public final long borderColor;
    public final long focusedColor;
    public final kotlin.jvm.functions.Function3 paddingValues;
    /**
     * These are the captured flag words, and invoke works on local copies, so the fields stay
     * fixed across replays.
     */
    public final int changed;
    public final int changedTwo;
    public final int changedThree;

    public TextInputRestarter(Modifier modifier, t0.g2_2 textStyle, Function2 content, Function2 placeholder, kotlin.jvm.functions.Function3 onValueChange, Function2 trailingContent, int flags, boolean enabled, kotlin.jvm.functions.Function3 interactionHandler, boolean singleLine, V0.L1_2 shape, float elevation, long color, long contentColor, long backgroundColor, long borderColor, long focusedColor, androidx.compose.runtime.internal.ComposableLambdaImpl paddingValues, int changed, int changedTwo, int changedThree) {
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.content = content;
        this.placeholder = placeholder;
        this.onValueChange = onValueChange;
        this.trailingContent = trailingContent;
        this.flags = flags;
        this.enabled = enabled;
        this.interactionHandler = interactionHandler;
        this.singleLine = singleLine;
        this.shape = shape;
        this.elevation = elevation;
        this.color = color;
        this.contentColor = contentColor;
        this.backgroundColor = backgroundColor;
        this.borderColor = borderColor;
        this.focusedColor = focusedColor;
        this.paddingValues = paddingValues;
        this.changed = changed;
        this.changedTwo = changedTwo;
        this.changedThree = changedThree;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        // The first flag word gets bit 1 set before androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags is applied; the second is passed
        // through androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags without that bit, and the third goes through unchanged. The order must
        // match the parameter order BrandedSurface declares.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updatedChangedTwo = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedTwo);
        int changedThree = this.changedThree;
        // The field is declared as kotlin.jvm.functions.Function3 but the constructor only accepts androidx.compose.runtime.internal.ComposableLambdaImpl, so this cast
        // matches the type BrandedSurface expects.
        androidx.compose.runtime.internal.ComposableLambdaImpl paddingValues = (androidx.compose.runtime.internal.ComposableLambdaImpl) this.paddingValues;
        BrandedSurfaceKt.BrandedSurface(this.modifier, this.textStyle, this.content, this.placeholder, this.onValueChange, this.trailingContent, this.flags, this.enabled, this.interactionHandler, this.singleLine, this.shape, this.elevation, this.color, this.contentColor, this.backgroundColor, this.borderColor, this.focusedColor, paddingValues, composer, updatedChanged, updatedChangedTwo, changedThree);
        // Unit.INSTANCE is returned once BrandedSurface has returned, and any exception from it
        // propagates to the caller.
        return Unit.INSTANCE;
    }
}
