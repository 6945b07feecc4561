/*
 * Holds a Modifier, a float and the flags of one StepRow call for Compose to replay. invoke reads
 * the Composer from its first argument and ignores the value of the second.
 */
package Do;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restarts StepRow with its captured arguments.
public final class FloatContentWrapper implements Function2 {
    public final Modifier modifier;
    public final float value;
    public final int changedFlags;

    public FloatContentWrapper(Modifier modifier, float f, int content) {
        this.modifier = modifier;
        this.value = f;
        this.changedFlags = content;
    }

    @Override
    public final Object invoke(Object object, Object changed) {
        Composer composer = (Composer) object;
        ((Integer) changed).getClass();
        // Bit 0 forces StepRow to run instead of skipping, and the trailing 0 is passed unchanged
        // on every replay.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        StepSpacingKt.StepRow(this.modifier, this.value, composer, flags, 0);
        return Unit.INSTANCE;
    }
}
