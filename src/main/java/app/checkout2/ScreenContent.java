/*
 * Forwards the checkout screen's inputs to CheckOutScreenKt.CheckOutContent. These are a
 * CheckoutScreenState, a CompleteOrderViewModel, a change callback, an o6_2 value, a G_2 value, an
 * N1_2 value, padding values and a Modifier. The constructor stores these eight values plus a
 * flags int, and invoke supplies the composer and the flags with bit 0 set.
 */
package app.checkout2;

import A0.N1_2;
import androidx.compose.material3.TopAppBarScrollBehavior;
import A0.o6_2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import app.checkout.state.CheckoutScreenState;
import androidx.compose.ui.Modifier;
import checkout.completeorder.CompleteOrderViewModel;
import androidx.compose.foundation.layout.PaddingValues;
import j0.G_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContent implements Function2 {

    public final CheckoutScreenState itemModel;
    public final CompleteOrderViewModel actionState;
    public final Function1 onChange;
    public final o6_2 progressState;
    public final G_2 textStyle;
    public final TopAppBarScrollBehavior listState;
    public final PaddingValues colors;
    public final Modifier modifier;
    public final int changedFlags;

    /**
     * Parameters are stored in the same order CheckOutContent takes them, which keeps the
     * constructor and the call in invoke aligned.
     */
    public ScreenContent(
            CheckoutScreenState shape,
            CompleteOrderViewModel colors,
            Function1 icon,
            o6_2 onActionClick,
            G_2 actionIcon,
            N1_2 actionLabel,
            PaddingValues state,
            Modifier click, int initialIndex) {
        itemModel = shape;
        actionState = colors;
        onChange = icon;
        progressState = onActionClick;
        textStyle = actionIcon;
        // The N1_2 argument is stored in a field declared as TopAppBarScrollBehavior, and invoke casts it back to
        // N1_2.
        listState = actionLabel;
        this.colors = state;
        modifier = click;
        changedFlags = initialIndex;
    }

    /**
     * The index argument is never read.
     */
    @Override
    public Object invoke(Object composer, Object index) {
        // The lowest bit of the stored flags is always set before RecomposeScopeImplKt.updateChangedFlags is applied, whatever
        // changedFlags holds.
        final int i = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // This cast succeeds because the constructor only accepts an N1_2 for this field.
        N1_2 spec = (N1_2) listState;
        final Modifier m = modifier;
        CheckOutScreenKt.CheckOutContent(itemModel, actionState, onChange, progressState, textStyle, spec, colors, m, (Composer) composer, i);
        return Unit.INSTANCE;
    }
}
