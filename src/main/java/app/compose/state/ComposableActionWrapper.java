/*
 * Restart lambda that calls DataConsentScreensKt.PrimaryButton again with the title and the two
 * callbacks it captured, so the button can be recomposed on its own.
 */
package app.compose.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableActionWrapper implements Function2 {
    public final int $$changed;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final String title;

    public ComposableActionWrapper(String str, Function0 function0, Function0 function02, int i) {
        this.title = str;
        this.onConfirm = function0;
        this.onDismiss = function02;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // ORing in 1 sets the force bit on the captured change flags, and updateChangedFlags
        // adjusts them before they are passed back. The integer argument is ignored.
        int c = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        DataConsentScreensKt.PrimaryButton(this.title, this.onConfirm, this.onDismiss, composer, c);
        return Unit.INSTANCE;
    }
}
