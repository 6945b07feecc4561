package app.ui.components;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Replays one Dividers.Divider call.
 */
public final class IconRestarter implements Function2 {
    public final Modifier modifier;
    public final long color;
    public final int width;
    public final int height;

    public IconRestarter(Modifier modifier, long color, int width, int height) {
        this.modifier = modifier;
        this.color = color;
        this.width = width;
        this.height = height;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        // The value stored as width is the one that gets bit 1 and androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags, and height goes in
        // as the last argument. Divider treats these two ints as its flag arguments, not as sizes.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.width | 1);
        Dividers.Divider(this.modifier, this.color, composer, updatedChanged, this.height);
        return Unit.INSTANCE;
    }
}
