/*
 * Replays FavoriteListScreenKt.ListBottomSheet with a stored Function0 and SnackbarHostState,
 * using the Composer passed to invoke. The stored changed mask is ORed with 1 before
 * updateChangedFlags, so 0 becomes 1 and 5 stays 5.
 */
package favorites.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.settings.SnackbarHostState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CallbackBinder implements Function2 {
    public final Function0 onClick;
    public final SnackbarHostState icon;
    public final int changedFlags;

    public CallbackBinder(Function0 onClick, SnackbarHostState icon, int changedFlags) {
        this.onClick = onClick;
        this.icon = icon;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer p1i = (Composer) p1;
        int p2i = (Integer) p2;
        int p0 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        FavoriteListScreenKt.ListBottomSheet(this.onClick, this.icon, p1i, p0);
        return Unit.INSTANCE;
    }
}
