/*
 * Shared restart callback for two composables, chosen by kind. Kind 0 re-runs TaxonomyHeader with
 * a Modifier and a UiText, and any other kind re-runs CompleteOrderNavigationEffect with the two
 * view models. first and second are cast per kind only at invoke time, so a mismatched pairing
 * fails with ClassCastException.
 */
package app.functions;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.checkout2.CompleteOrderNavigationEffectKt;

import androidx.compose.ui.Modifier;

import app.checkout.ui.CheckOutViewModel;

import checkout.completeorder.CompleteOrderViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.label.text.UiText;

public final class ComposeCallable implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int value;

    /**
     * Argument order differs from field order: value comes second and kind third, so (modifier, 6,
     * 0, text) builds a TaxonomyHeader callback with flags 6.
     */
    public ComposeCallable(Object obj, int i, int i5, Object obj2) {
        this.kind = i5;
        this.first = obj;
        this.second = obj2;
        this.value = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj3) {
        int r3 = this.kind;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj3;
        switch (r3) {
            case 0:
                num.getClass();
                // ORs 1 into value before updateChangedFlags (6 becomes 7) and passes a fixed 0 as
                // the last argument.
                TaxonomyHeaderKtKt.TaxonomyHeader((Modifier) this.first, (UiText) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.value | 1), 0);
                return Unit.INSTANCE;
            default:
                num.intValue();
                CompleteOrderNavigationEffectKt.CompleteOrderNavigationEffect((CompleteOrderViewModel) this.first, (CheckOutViewModel) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.value | 1));
                return Unit.INSTANCE;
        }
    }
}
