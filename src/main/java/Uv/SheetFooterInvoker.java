package Uv;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import shopping.intent.state.GarleTroState.Available;

import screen.ScreenSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

/**
 * Restart lambda for AdvertisementItemAdapter.renderContent with the captured index and state.
 */
public final class SheetFooterInvoker implements Function2 {
    public final AdvertisementItemAdapter Core;
    public final ScreenSize screenSize;
    public final int index;
    public final Modifier modifier;
    public final int changed;
    public final Available available;

    /**
     * Same argument order as SheetDetailInvoker, but this one calls renderContent rather than
     * renderItemWithClick.
     */
    public SheetFooterInvoker(int index, int changed, Available available, AdvertisementItemAdapter adapter, ScreenSize screenSize, Modifier modifier) {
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
        // Bit 0 of changed is set before RecomposeScopeImplKt.updateChangedFlags; the incoming Integer is ignored.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        this.Core.renderContent(this.index, flags, composer, this.available, this.screenSize, this.modifier);
        return Unit.INSTANCE;
    }
}
