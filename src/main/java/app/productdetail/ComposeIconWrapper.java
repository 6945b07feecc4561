/*
 * Runs one of two composables when called with a Composer. Kind 0 renders
 * PriceHeaderKt.PriceHeaderContent from a Modifier and a PriceHeaderViewData. Any other kind
 * renders AgendaComposablesKt.showItemList from a checkout ViewState.Content and a zero-argument
 * action. Both branches take the stored changed value with bit 0 set and pass it through
 * updateChangedFlags.
 */
package app.productdetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.agenda.ui.AgendaComposablesKt;
import app.checkout.viewdata.ViewState;

import productdetail.viewdata.PriceHeaderViewData;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeIconWrapper implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int changed;

    /**
     * The argument order is first, changed, kind, second. First and second must match the casts of
     * the chosen kind, or invoke throws ClassCastException.
     */
    public ComposeIconWrapper(Object first, int changed, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int flags;
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        switch (kind) {
            case 0:
                ((Integer) changedArg).getClass();
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PriceHeaderKt.PriceHeaderContent((Modifier) this.first, (PriceHeaderViewData) this.second, composer, flags);
                break;
            default:
                ((Integer) changedArg).intValue();
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AgendaComposablesKt.showItemList((ViewState.Content) this.first, (Function0) this.second, composer, flags);
                break;
        }
        return Unit.INSTANCE;
    }
}
