/*
 * Replays DataConsentScreensKt.ConsentToggleRow with the captured text, enabled flag, selection
 * flag and toggle callback whenever Compose reruns this lambda with a Composer.
 */
package app.compose.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableTextWrapper implements Function2 {
    public final int $$changed;
    public final boolean enabled;
    public final boolean $isSelected;
    public final Function1 onToggleChange;
    public final String text;

    public ComposableTextWrapper(String str, boolean z, boolean z2, Function1 function1, int i) {
        this.text = str;
        this.enabled = z;
        this.$isSelected = z2;
        this.onToggleChange = function1;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The low bit added to $$changed forces the rerun to treat its inputs as changed instead
        // of skipping them. The integer passed in is unboxed but not used.
        int c = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        DataConsentScreensKt.ConsentToggleRow(this.text, this.enabled, this.$isSelected, this.onToggleChange, composer, c);
        return Unit.INSTANCE;
    }
}
