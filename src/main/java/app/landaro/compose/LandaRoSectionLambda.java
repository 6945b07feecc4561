/*
 * Restart block that redraws ProductShieldComposables.ProductShieldCard for a captured modifier
 * and receipt section. Only the changed mask is touched: bit 0 is set and the result goes through
 * updateChangedFlags.
 */
package app.landaro.compose;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import app.receipt.section.ReceiptSection;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LandaRoSectionLambda implements Function2 {
    public final Modifier modifier;
    public final ReceiptSection section;
    public final int flags;

    public LandaRoSectionLambda(Modifier modifier, ReceiptSection section, int flags) {
        this.modifier = modifier;
        this.section = section;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).getClass();
        // A captured mask of 2 reaches updateChangedFlags as 3.
        int updated = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        ProductShieldComposables.ProductShieldCard(modifier, section, composer, updated);
        return Unit.INSTANCE;
    }
}
