/*
 * Puts five composable calls behind one Function2 and picks one by kind; each gets the stored
 * target and argument plus the invoke's Composer. Kind 0 calls
 * StoreLocatorScreens.showLocationError with NoLocationAvailableViewData and a Function1. Kind 1
 * calls IngredientList with a Modifier and TipCollectionViewData. Kind 2 calls ConfirmationScreen
 * with Content and a Function0. Kind 3 calls ColorContent with a Modifier and a SolidColor. Any
 * other kind calls LegalTermsText with a Modifier and a Function0.
 */
package app.catalog2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import app.recipe.viewdata.TipCollectionViewData;
import app.ixrevia.NoLocationAvailableViewData;
import app.ui.render.IngredientListKt;
import app.ui.confirmation.ConfirmationScreenKt;
import app.adui.AdContentKt;
import app.loyalty.ThemeConfiguration;
import app.recipe.builder.RecipeBuilderScreenContentKt;
import app.ui.confirmation.viewdata.ConfirmationViewData;
import androidx.compose.runtime.Composer;

public final class MultiContentWrapper implements Function2 {
    public final Object target;
    public final Object argument;
    public final int flags;

    public final int kind;

    /**
     * The constructor order is target, flags, kind, argument. Target and argument must be the
     * types the chosen kind casts them to, or invoke throws ClassCastException.
     */
    public MultiContentWrapper(Object obj1, int flags, int id, Object obj2) {
        this.kind = id;
        this.target = obj1;
        this.argument = obj2;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Every branch derives its flags the same way: the stored value with bit 0 set, for
        // example 4 becoming 5.
        switch (kind) {
            case 0: {
                ((Integer) flags).intValue();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                StoreLocatorScreens.showLocationError((NoLocationAvailableViewData) this.target, (Function1) this.argument, (Composer) composer, updated);
                return Unit.INSTANCE;
            }
            case 1: {
                ((Integer) flags).getClass();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                IngredientListKt.IngredientList((Modifier) this.target, (TipCollectionViewData) this.argument, (Composer) composer, updated);
                return Unit.INSTANCE;
            }
            case 2: {
                ((Integer) flags).intValue();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ConfirmationScreenKt.ConfirmationScreen((ConfirmationViewData.Content) this.target, (Function0) this.argument, (Composer) composer, updated);
                return Unit.INSTANCE;
            }
            case 3: {
                ((Integer) flags).intValue();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AdContentKt.ColorContent((Modifier) this.target, (ThemeConfiguration.SolidColor) this.argument, (Composer) composer, updated);
                return Unit.INSTANCE;
            }
            default: {
                ((Integer) flags).getClass();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // LegalTermsText takes its parameters in a different order: flags and composer
                // first, then the Modifier and the Function0.
                RecipeBuilderScreenContentKt.LegalTermsText(updated, (Composer) composer, (Modifier) this.target, (Function0) this.argument);
                return Unit.INSTANCE;
            }
        }
    }
}
