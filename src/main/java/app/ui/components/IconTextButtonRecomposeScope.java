/*
 * Recompose-scope lambda that repeats the DrawerComposables.IconTextButton call with the captured
 * click handler, vector icon, label text and enabled flag when Compose re-runs this scope.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import vector.VectorIcon;

public final class IconTextButtonRecomposeScope implements Function2 {
    public final int changed;
    /**
     * Passed to IconTextButton as its last argument without change, while changed gets bit 1 and
     * normalisation.
     */
    public final int defaultFlags;
    public final boolean enabled;
    public final VectorIcon icon;
    public final String label;
    public final Function0 onClick;

    public IconTextButtonRecomposeScope(Function0 function0, VectorIcon vectorIcon, String str, boolean z, int i, int i2) {
        this.onClick = function0;
        this.icon = vectorIcon;
        this.label = str;
        this.enabled = z;
        this.changed = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The composer comes from the scope argument, and the incoming Integer is only unboxed.
        DrawerComposables.IconTextButton(this.onClick, this.icon, this.label, this.enabled, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
