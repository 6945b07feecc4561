/*
 * Captures a modifier, BrivaLioViewData, confirm and cancel callbacks, and flags so
 * InfoSheet.InfoSheetContent can be called again from a two-argument function taking a Composer.
 * Each call passes modifier, view data, onConfirm, onCancel, the composer and the adjusted flags
 * in that order, returning Unit.
 */
package app.ui.dialog3;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import app.ui.payment.BrivaLioViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogInvoker implements Function2 {
    public final Modifier modifier;
    public final BrivaLioViewData viewData;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    /**
     * Kept as given; with flags 0 every call passes updateChangedFlags(1).
     */
    public final int flags;

    public DialogInvoker(Modifier modifier,
                         BrivaLioViewData viewData,
                         Function0 onConfirm,
                         Function0 onCancel,
                         int flags) {
        this.modifier = modifier;
        this.viewData = viewData;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The flags get bit 0 set and go through RecomposeScopeImplKt.updateChangedFlags before being passed on.
        int v0 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
        // onConfirm goes before onCancel in the call, matching the constructor order, so swapping
        // them would swap the sheet's actions.
        Function0 onCancel = this.onCancel;
        Function0 onConfirm = this.onConfirm;
        Modifier modifier = this.modifier;
        InfoSheet.InfoSheetContent(modifier, this.viewData, onConfirm, onCancel, composer, v0);
        return Unit.INSTANCE;
    }
}
