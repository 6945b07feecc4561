/*
 * Restarts GarleTroToolbarComponents.SemanticText with the captured UiText, packed long color and
 * boolean, deriving the changed flags with bit 0 set. The Integer argument is unboxed and unused.
 */
package app.buttons;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.label.text.UiText;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TimedStateLambda implements Function2 {
    public final boolean flag;
    public final long color;
    public final UiText text;
    public final int changed;

    /**
     * Constructor and call order are text, color, flag, changed; the field declarations list them
     * in a different order, which does not affect behaviour.
     */
    public TimedStateLambda(UiText uiText, long j, boolean z, int i) {
        this.text = uiText;
        this.color = j;
        this.flag = z;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        GarleTroToolbarComponents.SemanticText(this.text, this.color, this.flag, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
