/*
 * Composable restart callback. When the Compose runtime invokes it with a Composer and an Integer,
 * it re-runs ProductSearchFragment.renderContent with the launcher and the two callbacks captured
 * at construction, then returns Unit.
 */
package app.elledor;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import favorites.ui2.FavoritesBottomSheetLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchInjectionAction implements Function2 {
    public final ProductSearchFragment owner;
    public final FavoritesBottomSheetLauncher config;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    /**
     * Changed flags from the original call; invoke ORs in 1 and passes the result through
     * updateChangedFlags, so a stored 4 is sent on as 5.
     */
    public final int changed;

    public SearchInjectionAction(ProductSearchFragment productSearchFragment, FavoritesBottomSheetLauncher favoritesBottomSheetLauncher, Function1 function1, Function0 function0, int i) {
        this.owner = productSearchFragment;
        this.config = favoritesBottomSheetLauncher;
        this.onSelect = function1;
        this.onDismiss = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj3) {
        Composer composer = (Composer) obj;
        ((Integer) obj3).intValue();
        this.owner.renderContent(this.config, this.onSelect, this.onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
