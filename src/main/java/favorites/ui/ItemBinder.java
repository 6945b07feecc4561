/*
 * Replays FavoriteListNavigationEffectKt.handleNavigationEvents for a stored Flow, using the
 * Composer passed to invoke. The Flow is held by reference, so each replay hands the same Flow
 * object to the effect. The changed mask gets bit 0 set first, so 0 becomes 1.
 */
package favorites.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemBinder implements Function2 {
    public final kotlinx.coroutines.flow.Flow item;
    public final int changedFlags;

    public ItemBinder(kotlinx.coroutines.flow.Flow item, int changedFlags) {
        this.item = item;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer p1i = (Composer) p1;
        int p2i = (Integer) p2;
        int p0 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        FavoriteListNavigationEffectKt.handleNavigationEvents(this.item, p1i, p0);
        return Unit.INSTANCE;
    }
}
