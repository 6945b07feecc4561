/*
 * Two-way Compose restart callback. Type 0 redraws the checkout content section for a ShowNpl
 * state, and any other type redraws a recipe preference row. Both branches reuse the stored
 * modifier, state and click callback, so the state object must match the type or the cast fails.
 */
package app.checkout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.cooking.composables.PreferenceItemRow;
import app.giftcard.NplViewState;
import app.home.lanes.RecipePreferenceItemViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ModifierInvoker implements Function2 {
    public final Modifier modifier;
    public final Object state;
    public final Function0 onClick;
    public final int changed;
    public final int type;

    /**
     * The first int is the changed mask and the second is the type selector.
     */
    public ModifierInvoker(Modifier modifier, Object obj, Function0 function0, int i, int i2) {
        this.type = i2;
        this.modifier = modifier;
        this.state = obj;
        this.onClick = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // ContentSection takes the forced mask and the Composer before its other
                // arguments, unlike the other branch, so the argument order must follow each
                // target's own signature.
                CheckoutSectionsKt.ContentSection(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, (NplViewState.ShowNpl) this.state, this.modifier, this.onClick);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The state must be a RecipePreferenceItemViewData here; a ShowNpl stored with a
                // nonzero type causes a ClassCastException.
                PreferenceItemRow.showPreferenceItem(this.modifier, (RecipePreferenceItemViewData) this.state, this.onClick,
                        composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
