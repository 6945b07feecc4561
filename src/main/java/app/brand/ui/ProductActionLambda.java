/*
 * Re-runs the FilterScreen composable with arguments captured when the lambda was built, in the
 * (Composer, Integer) shape Compose uses for a restart block. The view model, the launcher and
 * both callbacks pass through unchanged, and only the changed-flags mask is adjusted.
 */
package app.brand.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.brand.ProductBrandViewModel;

import favorites.ui2.FavoritesBottomSheetLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProductActionLambda implements Function2 {
    public final ProductBrandViewModel presenter;
    public final FavoritesBottomSheetLauncher analytics;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    public final int flags;

    public ProductActionLambda(ProductBrandViewModel presenter, FavoritesBottomSheetLauncher analytics, Function1 onSelect, Function0 onDismiss, int flags) {
        this.presenter = presenter;
        this.analytics = analytics;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).getClass();
        // Bit 0 is set on the captured mask before updateChangedFlags, so a stored 6 goes in as 7.
        // The Integer argument is cast, but its value is not used.
        int updated = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        Function1 onSelectFn = onSelect;
        Function0 onDismissFn = onDismiss;
        FilterScreenKtKt.FilterScreen(presenter, analytics, onSelectFn, onDismissFn, composer, updated, 0);
        return Unit.INSTANCE;
    }
}
