/*
 * Keeps an Address2, a Function1 callback, a modifier and the changed and defaults masks so that
 * TipView.renderTip can be run again with a fresh Composer. invoke unboxes and discards its
 * Integer, then passes the address, callback, modifier, composer, flags and defaults in that
 * order.
 */
package app.tooltip2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import address.Address2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ConfigPanelInvoker implements Function2 {
    public final Modifier modifier;
    public final Address2 address;
    public final Function1 callback;
    public final int changed;
    public final int defaults;

    /**
     * The constructor takes address and callback before the modifier, matching renderTip's order,
     * with both masks last.
     */
    public ConfigPanelInvoker(Address2 address, Function1 callback, Modifier modifier, int changed, int defaults) {
        this.address = address;
        this.callback = callback;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // A first argument that is not a Composer throws ClassCastException here.
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // changed | 1 sets the lowest bit before RecomposeScopeImplKt.updateChangedFlags; defaults goes through unchanged so
        // omitted parameters stay omitted.
        TipView.renderTip(this.address, this.callback, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
