/*
 * Keeps a modifier, an Address2.Hint, a click action and a changed mask so that
 * TipView.renderLinkButton can be run again with a fresh Composer. invoke passes them in
 * constructor order, with the composer and the updated flags last.
 */
package app.tooltip2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import address.Address2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ItemRowInvoker implements Function2 {
    public final Modifier modifier;
    public final Address2.Hint entry;
    public final Function0 action;
    public final int changed;

    /**
     * There is no defaults mask here, so each renderLinkButton parameter must be supplied.
     */
    public ItemRowInvoker(Modifier modifier, Address2.Hint entry, Function0 action, int changed) {
        this.modifier = modifier;
        this.entry = entry;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // The lowest bit of changed is always set before RecomposeScopeImplKt.updateChangedFlags; the incoming Integer is unboxed
        // and ignored.
        TipView.renderLinkButton(this.modifier, this.entry, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
