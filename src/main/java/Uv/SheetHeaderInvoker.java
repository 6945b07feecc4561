/*
 * Keeps a modifier, an AdvertisementModel, a click action and a changed mask so that
 * AdvertisementComposables.AdvertisementImageCard can be run again with a fresh Composer. invoke
 * passes the stored values in the same order the constructor took them.
 */
package Uv;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import advertisement3.AdvertisementModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class SheetHeaderInvoker implements Function2 {
    public final Modifier modifier;
    public final AdvertisementModel model;
    public final Function0 action;
    public final int changed;

    public SheetHeaderInvoker(Modifier modifier, AdvertisementModel model, Function0 action, int changed) {
        this.modifier = modifier;
        this.model = model;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // changed with bit 0 set goes through RecomposeScopeImplKt.updateChangedFlags; the incoming Integer is only unboxed.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // No defaults mask is passed, so every parameter of AdvertisementImageCard is supplied
        // from the stored fields.
        AdvertisementComposables.AdvertisementImageCard(this.modifier, this.model, this.action, composer, flags);
        return Unit.INSTANCE;
    }
}
