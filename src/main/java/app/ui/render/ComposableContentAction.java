/*
 * Restarts NotificationSnackbar with the captured ScaffoldPadding and boolean when Compose invokes
 * it with a composer.
 */
package app.ui.render;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import scaffold.ScaffoldPadding;

public final class ComposableContentAction implements Function2 {
    public final ScaffoldPadding content;
    public final boolean forceRecompose;
    public final int flags;

    public ComposableContentAction(ScaffoldPadding scaffoldPadding, boolean z, int i) {
        this.content = scaffoldPadding;
        this.forceRecompose = z;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // ORing in 1 forces the snackbar to recompose, while the boolean is forwarded exactly as
        // captured.
        int changedInstance = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        NotificationSnackbarKt.NotificationSnackbar(this.content, this.forceRecompose, composer, changedInstance);
        return Unit.INSTANCE;
    }
}
