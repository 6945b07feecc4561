/*
 * Restart lambda for ProductFilterKt.FilterRoute. It holds the view model, the enabled flag and
 * the changed word from the first call, and invoke repeats that call on the composer Compose
 * supplies, with the lowest bit of the word set to force it.
 */
package app.document.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import alvovan.AlvoVanViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {

    public final AlvoVanViewModel viewModel;
    public final boolean enabled;
    public final int changedFlags;

    public ContentLambda(AlvoVanViewModel viewModel, boolean enabled, int changedFlags) {
        this.viewModel = viewModel;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flagsWord) {
        Composer composer2 = (Composer) composer;
        int flagsInt = ((Integer) flagsWord).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1);
        ProductFilterKt.FilterRoute(viewModel, enabled, composer2, changed);
        return Unit.INSTANCE;
    }
}
