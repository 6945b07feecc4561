/*
 * Compose content lambda with two modes, each fixed by one constructor: mode 0 draws
 * SlotsContainerKt.SlotsContainer from a list and two strings, and mode 1 draws
 * ReceiptRowsKt.ReceiptDetails from receipt totals, a map and a no-argument callback. The fields
 * data, details and extra are typed Object and cast back according to mode, so each constructor
 * must keep its own pairing. Both modes share the callback and the modifier.
 */
package app.compose.renderers;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import receipt.ReceiptTotalViewData;
import app.compose.screens3.ReceiptRowsKt;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListOrMapRenderer implements Function2 {
    // 0 renders the slots container, any other value the receipt details.
    public final int mode;
    public final Modifier modifier;
    public final Object data;
    public final Object details;
    public final Function1 callback;
    public final Object extra;
    public final int value;

    /**
     * Mode 1: data, details and extra hold the receipt totals, the Map and the Function0.
     */
    public ListOrMapRenderer(Modifier modifier, ReceiptTotalViewData data, Map details, Function1 callback,
            Function0 extra, int value) {
        mode = 1;
        this.modifier = modifier;
        this.data = data;
        this.details = details;
        this.callback = callback;
        this.extra = extra;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composer, Object p1) {
        switch (mode) {
            case 0:
                {
                    // value only seeds the mask: bit 0 is set, so 8 becomes 9 before
                    // updateChangedFlags.
                    int changed = RecomposeScopeImplKt.updateChangedFlags(value | 1);
                    SlotsContainerKt.SlotsContainer((ArrayList) data, (String) details, (String) extra, callback, modifier, (Composer) composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer1 = (Composer) composer;
                    int changed = RecomposeScopeImplKt.updateChangedFlags(value | 1);
                    ReceiptRowsKt.ReceiptDetails(modifier, (ReceiptTotalViewData) data, (Map) details, callback, (Function0) extra, composer1, changed);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Mode 0: data is the ArrayList, and details and extra are the two strings, in the order
     * SlotsContainer takes them.
     */
    public ListOrMapRenderer(ArrayList data, String details, String extra, Function1 callback, Modifier modifier,
            int value) {
        mode = 0;
        this.data = data;
        this.details = details;
        this.extra = extra;
        this.callback = callback;
        this.modifier = modifier;
        this.value = value;
    }
}
