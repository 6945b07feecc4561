/*
 * Re-invokes InfoScreen's Content composable with a captured modifier, the select and dismiss
 * callbacks, and the disclaimer view model, in the (Composer, Integer) restart-block shape. Only
 * the changed-flags mask is altered before the call, and the Integer argument's value is ignored.
 */
package app.compose.sheet;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import app.ui.wrappers2.PaymentDisclaimerViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SheetContentLambda implements Function2 {
    public final Modifier modifier;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    public final PaymentDisclaimerViewModel content;
    public final int flags;

    public SheetContentLambda(Modifier modifier, Function1 onSelect, Function0 onDismiss, PaymentDisclaimerViewModel content, int flags) {
        this.modifier = modifier;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).getClass();
        // OR-ing in 1 sets the lowest bit of the stored mask, so a captured 0 becomes 1 before
        // updateChangedFlags runs.
        int updated = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        Function0 onDismissLambda = onDismiss;
        PaymentDisclaimerViewModel contentLambda = content;
        InfoScreen.INSTANCE.Content(modifier, onSelect, onDismissLambda, contentLambda, composer, updated);
        return Unit.INSTANCE;
    }
}
