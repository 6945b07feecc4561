/*
 * Recompose-scope lambda that repeats the TintedCheckIcon.TintedCheckIcon call with the captured
 * modifier, checked and enabled flags, and three raw long colours, when Compose re-runs this
 * scope.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TintedCheckIconRecomposeScope implements Function2 {
    public final long checkedColor;
    public final int changed;
    public final int defaultFlags;
    public final boolean enabled;
    public final Modifier modifier;
    public final long uncheckedColor;

    /**
     * The three long parameters are positional: checked colour, unchecked colour, then disabled
     * colour, the same order used in invoke.
     */
    public TintedCheckIconRecomposeScope(Modifier modifier2, boolean z, long j2, long j3, long j4, boolean z2, int i, int i2) {
        this.modifier = modifier2;
        this.checked = z;
        this.checkedColor = j2;
        this.uncheckedColor = j3;
        this.disabledColor = j4;
        this.enabled = z2;
        this.changed = i;
        this.defaultFlags = i2;
    }

    /**
     * Declared after the constructor, which Java allows; the constructor still assigns these
     * before invoke can read them.
     */
    public final long disabledColor;
    public final boolean checked;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // changed is re-flagged with bit 1 and normalised, while defaultFlags is passed as stored.
        TintedCheckIcon.TintedCheckIcon(this.modifier, this.checked, this.checkedColor, this.uncheckedColor, this.disabledColor, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
