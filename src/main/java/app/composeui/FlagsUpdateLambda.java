/*
 * Replays drawImageRow with a stored resource id and changed word whenever the Composer invokes
 * it, so the image row can be composed again later.
 */
package app.composeui;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlagsUpdateLambda implements Function2 {
    public final int resId;
    public final int changed;

    public FlagsUpdateLambda(int resId, int changed) {
        this.resId = resId;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // Only the low bit is added before conversion. For example, a stored 4 goes in as 5.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        UploadFormKt.drawImageRow(resId, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
