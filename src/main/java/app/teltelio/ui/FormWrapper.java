/*
 * Stores the eleven arguments of a TelteLioRow call, from title through onDismiss, plus two
 * changed masks. Each invoke replays them in the same order together with the composer it
 * receives.
 */
package app.teltelio.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.model.basket.ProductCardViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for TelteLioRow. Because of the number of parameters, the changed bits
 * are spread across two ints, changed and changed1.
 */
public final class FormWrapper implements Function2 {
    public final String title;
    public final ProductCardViewData productCard;
    public final boolean selected;
    public final boolean enabled;
    public final Function0 onClick;
    /**
     * This is the only callback that takes an argument; the other six are Function0.
     */
    public final Function1 onQuantityChange;
    public final Function0 onAddClick;
    public final Function0 onRemoveClick;
    public final Function0 onFavoriteClick;
    public final Function0 onDetailsClick;
    public final Function0 onDismiss;
    public final int changed;
    public final int changed1;

    /**
     * Each constructor argument maps one-to-one to the field of the same name, in declaration
     * order.
     */
    public FormWrapper(String title, ProductCardViewData productCard, boolean selected, boolean enabled, Function0 onClick, Function1 onQuantityChange, Function0 onAddClick, Function0 onRemoveClick, Function0 onFavoriteClick, Function0 onDetailsClick, Function0 onDismiss, int changed, int changed1) {
        this.title = title;
        this.productCard = productCard;
        this.selected = selected;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onQuantityChange = onQuantityChange;
        this.onAddClick = onAddClick;
        this.onRemoveClick = onRemoveClick;
        this.onFavoriteClick = onFavoriteClick;
        this.onDetailsClick = onDetailsClick;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        // Only the first mask gets bit 1, which marks the call as forced; changed1 goes to RecomposeScopeImplKt.updateChangedFlags
        // unchanged.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // For example, changed1 of 0b0100 stays 0b0100 before updateChangedFlags, while changed of
        // 0b0100 becomes 0b0101.
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // Fields reach TelteLioRow in constructor order, so adding a parameter means changing the
        // constructor, the fields and this call together, and possibly the split between the two
        // masks.
        TelteLioComposableKt.TelteLioRow(this.title, this.productCard, this.selected, this.enabled, this.onClick, this.onQuantityChange, this.onAddClick, this.onRemoveClick, this.onFavoriteClick, this.onDetailsClick, this.onDismiss, (Composer) composer, changedFlags, changedFlags1);
        return Unit.INSTANCE;
    }
}
