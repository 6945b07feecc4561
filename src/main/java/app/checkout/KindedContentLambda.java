/*
 * Replays one of two composables chosen by kind. Kind 0 renders CheckoutSectionsKt.InfoTextRow
 * with the model as a PaymentNote. Any other kind calls
 * FunctionRefRecommendedPreferencesClicked.render with the model as a PriceComponentViewData. Both
 * branches share a modifier and one changed mask, so model is stored as Object and cast in each
 * branch.
 */
package app.checkout;

import androidx.compose.ui.Modifier;

import app.checkout.overview2.PaymentNote;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.pricing2.PriceComponentViewData;
import app.compose.wrappers.FunctionRefRecommendedPreferencesClicked;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class KindedContentLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final int flags;
    public final Object model;

    /**
     * The first int is the changed mask and the second is the branch selector, the reverse of the
     * field order. Swapping them at a call site picks the wrong branch or mask without any error.
     */
    public KindedContentLambda(int i, int i2, Modifier modifier, Object obj) {
        this.kind = i2;
        this.modifier = modifier;
        this.model = obj;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                num.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                CheckoutSectionsKt.InfoTextRow(this.modifier, (PaymentNote) this.model, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                num.getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                FunctionRefRecommendedPreferencesClicked.render(this.modifier, (PriceComponentViewData) this.model, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
