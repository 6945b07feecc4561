/*
 * Compose restart lambda that calls MfaScreen again with the captured view model, title, mode and
 * close callback, using the composer passed as the first argument.
 */
package app.mfa;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ParentContentWrapper implements Function2 {

    public final MfaViewModel viewModel;

    public final String title;

    public final String mode;

    public final Function0 onClose;

    public final int changedFlags;

    public ParentContentWrapper(MfaViewModel viewModel, String title, String mode, Function0 onClose, int changedFlags) {
        this.viewModel = viewModel;
        this.title = title;
        this.mode = mode;
        this.onClose = onClose;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit value 1 is ORed into the captured flags before updateChangedFlags: for example 6
        // becomes 7, and 7 stays 7.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        MfaScreenKt.MfaScreen(this.viewModel, this.title, this.mode, this.onClose, composer, flags);
        return Unit.INSTANCE;
    }
}
