/*
 * Three-way Compose restart callback that keeps one untyped argument and a changed mask. Type 0
 * redraws the placeholder screen with the argument as its Modifier, type 1 redraws a product list
 * item, and any other type redraws the merge-order title from a UiText. Each branch discards the
 * Integer argument and forces bit 0 of the mask.
 */
package app.checkout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.fragment.base.EmptyStateViewKt;
import app.fragment.base.SharedListItem;
import app.label.text.UiText;
import app.compose.lambda.MergeOrderContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MultiInvoker implements Function2 {
    public final int changed;
    public final Object argument;
    public final int type;

    /**
     * The argument comes first, then the changed mask, then the type selector.
     */
    public MultiInvoker(Object obj, int i, int i2) {
        this.type = i2;
        this.argument = obj;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Type 0 needs a Modifier as the argument.
                PlaceholderScreenKt.ShowPlaceholder((Modifier) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Type 1 needs a SharedListItem.Product as the argument.
                EmptyStateViewKt.ItemContent((SharedListItem.Product) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Every type above 1 needs a UiText, so a wrong pairing of type and argument fails
                // with a ClassCastException.
                MergeOrderContentKt.MergeOrderTitle((UiText) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
