package Uv;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import shopping.intent.state.GarleTroState.Available;

import screen.ScreenSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

/**
 * Restart lambda for AdvertisementItemAdapter.renderItemWithClick with the captured index and
 * state.
 */
public final class SheetDetailInvoker implements Function2 {
    public final AdvertisementItemAdapter Core;
    public final ScreenSize screenSize;
    public final Modifier modifier;
    public final int changed;
    public final Available available;
    public final int index;

    /**
     * The parameter order differs from the field order; callers pass index first and modifier
     * last.
     */
    public SheetDetailInvoker(int index, int changed, Available available, AdvertisementItemAdapter adapter, ScreenSize screenSize, Modifier modifier) {
        this.index = index;
        this.Core = adapter;
        this.available = available;
        this.screenSize = screenSize;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // The incoming Integer is ignored; changed with bit 0 set goes through RecomposeScopeImplKt.updateChangedFlags.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        this.Core.renderItemWithClick(this.index, flags, composer, this.available, this.screenSize, this.modifier);
        return Unit.INSTANCE;
    }
}
