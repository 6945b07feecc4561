/*
 * Compose restart callback that draws the checkout divider again with the stored modifier and a
 * changed mask whose bit 0 is forced.
 */
package app.checkout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierFlagInvoker implements Function2 {
    public final Modifier modifier;
    public final int changed;

    public ModifierFlagInvoker(Modifier modifier, int i) {
        this.modifier = modifier;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // A stored mask of 0 reaches updateChangedFlags as 1.
        CheckoutSectionsKt.Divider(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
