/*
 * Replays one of two composables chosen by kind. Kind 0 shows SnackbarComponents.SnackbarMessage
 * with first as a String and second as a Function0, and any other value shows
 * ViewDataItemKt.viewDataItem with first as a Modifier and second as a BulletViewData.
 */
package app.ui.snackbar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.help.ViewDataItemKt;

import content.view.BulletViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RecomposeWrapper implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int flags;

    /**
     * kind is not checked against the argument types, so a mismatch shows up as a
     * ClassCastException in invoke.
     */
    public RecomposeWrapper(Object first, int flags, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i = this.kind;
        Composer composer = (Composer) p1;
        Integer num = (Integer) p2;
        switch (i) {
            case 0:
                num.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SnackbarComponents.INSTANCE.SnackbarMessage((String) this.first, (Function0) this.second, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                num.intValue();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // The trailing 0 fills viewDataItem's last int argument, and only flags gets bit 0
                // set, so 8 becomes updateChangedFlags(9).
                ViewDataItemKt.viewDataItem((Modifier) this.first, (BulletViewData) this.second, composer, changedFlags2, 0);
                return Unit.INSTANCE;
        }
    }
}
