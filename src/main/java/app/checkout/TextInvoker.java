/*
 * Three-way Compose restart callback over one untyped argument. Type 0 redraws a tinted label from
 * a String, type 1 redraws the miles show-all button with a callback, and any other type redraws a
 * benefit item. Each branch forces bit 0 of the stored mask.
 */
package app.checkout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.miles.ui.MilesLaneScreens;
import app.benefit.BenefitListContent;
import app.benefit.BenefitViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextInvoker implements Function2 {
    public final int changed;
    public final Object argument;
    public final int type;

    /**
     * The argument comes first, then the changed mask, then the type.
     */
    public TextInvoker(Object obj, int i, int i2) {
        this.type = i2;
        this.argument = obj;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Type 0 needs the argument to be a String.
                PaymentMethodComposablesKt.showTintedLabel((String) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // ShowAllEntryPointsButton takes the mask and the Composer before the callback, so
                // the argument comes last in this call.
                MilesLaneScreens.ShowAllEntryPointsButton(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, (Function1) this.argument);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Every type above 1 needs a BenefitViewData; any other object causes a
                // ClassCastException.
                BenefitListContent.BenefitItem((BenefitViewData) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
