package app.ui.components;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Replays one Surfaces.ClickableSurface call. Its constructor keeps its own argument order; the
 * call passes them in ClickableSurface's order.
 */
public final class ButtonRestarter implements Function2 {
    public final Function0 onClick;
    public final Modifier modifier;
    public final androidx.compose.ui.graphics.Shape shape;
    public final long color;
    public final long contentColor;
    public final androidx.compose.foundation.BorderStroke border;
    public final float elevation;
    public final androidx.compose.foundation.interaction.MutableInteractionSource interactionSource;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function3 paddingValues;
    public final int changed;
    public final int changedTwo;

    public ButtonRestarter(float elevation, int changed, int changedTwo, long color, long contentColor, androidx.compose.runtime.internal.ComposableLambdaImpl paddingValues, androidx.compose.ui.graphics.Shape shape, Modifier modifier, androidx.compose.foundation.BorderStroke border, androidx.compose.foundation.interaction.MutableInteractionSource interactionSource, Function0 onClick, boolean enabled) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.shape = shape;
        this.color = color;
        this.contentColor = contentColor;
        this.border = border;
        this.elevation = elevation;
        this.interactionSource = interactionSource;
        this.enabled = enabled;
        this.paddingValues = paddingValues;
        this.changed = changed;
        this.changedTwo = changedTwo;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        // The first flag word gets bit 1 and goes through androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags, while the second is passed on
        // unchanged. Both follow the composer, the changed word and then the default mask.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int changedTwo = this.changedTwo;
        // This cast is safe only because the constructor accepts a androidx.compose.runtime.internal.ComposableLambdaImpl for this field.
        androidx.compose.runtime.internal.ComposableLambdaImpl paddingValues = (androidx.compose.runtime.internal.ComposableLambdaImpl) this.paddingValues;
        Surfaces.ClickableSurface(this.onClick, this.modifier, this.shape, this.color, this.contentColor, this.border, this.elevation, this.interactionSource, this.enabled, (Function2) paddingValues, composer, updatedChanged, changedTwo);
        return Unit.INSTANCE;
    }
}
