/*
 * Holds the arguments of one of two composable calls and replays that call when invoked with a
 * Composer and an Integer. The constructor that ran fixes kind, and kind picks the branch: 0
 * renders WalletSection from a StampSelectionState, and 1 renders FaqItem from an unavailable
 * payment method. Both branches share the model, onClick, modifier and flags fields. That is why
 * model is typed Object and cast back in each branch.
 */
package app.checkout;

import androidx.compose.ui.Modifier;

import app.checkout.overview2.StampSelectionState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.bank.ui.PaymentComposablesKt;
import payment.ui.PaymentMethodState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BranchedContentLambda implements Function2 {
    /**
     * Set to 0 by the StampSelectionState constructor and to 1 by the
     * PaymentMethodState.Unavailable constructor. invoke treats any value other than 0 as the
     * FaqItem branch.
     */
    public final int kind;
    public final Object model;
    public final Function1 onClick;
    public final Modifier modifier;
    public final int flags;

    public BranchedContentLambda(StampSelectionState stampSelectionState, Function1 function1, Modifier modifier, int i) {
        this.kind = 0;
        this.model = stampSelectionState;
        this.onClick = function1;
        this.modifier = modifier;
        this.flags = i;
    }

    public BranchedContentLambda(Modifier modifier, PaymentMethodState.Unavailable unavailable, Function1 function1, int i) {
        this.kind = 1;
        this.modifier = modifier;
        this.model = unavailable;
        this.onClick = function1;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                // Both branches set bit 0 of the stored mask before updateChangedFlags adjusts it.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                WalletSectionKt.WalletSection((StampSelectionState) this.model, this.onClick, this.modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                PaymentComposablesKt.FaqItem(this.modifier, (PaymentMethodState.Unavailable) this.model, this.onClick, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
