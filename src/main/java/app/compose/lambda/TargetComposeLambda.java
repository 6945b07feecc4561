/*
 * Replays either the order info for a reopenable order (kind 0) or a card's item content for a
 * click event (any other kind) when Compose invokes it with a composer.
 */
package app.compose.lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.card2.CardKt2;
import event.ClickEvent;
import app.orderstatus.OrderListItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TargetComposeLambda implements Function2 {
    // Switch control flag
    public final int kind;
    
    // Common fields (use based on switch case)
    public final Object target;  // ReopenableOrderViewData or ClickEvent
    public final int changed;

    /**
     * target's type must match kind, because invoke casts it without checking; a mismatch throws
     * ClassCastException.
     */
    public TargetComposeLambda(Object target, int changed, int kind) {
        this.kind = kind;
        this.target = target;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object composerChanged) {
        // The second argument is ignored, and each branch passes changed | 1 through
        // updateChangedFlags; for example, 0 becomes updateChangedFlags(1).
        switch (kind) {
            case 0:
                OrderComposables.OrderInfo(
                    (OrderListItem.OrderItemViewData.ReopenableOrderViewData) target,
                    (Composer) composer,
                    RecomposeScopeImplKt.updateChangedFlags(changed | 1)
                );
                return Unit.INSTANCE;
            default:
                CardKt2.ItemContent(
                    (ClickEvent) target,
                    (Composer) composer,
                    RecomposeScopeImplKt.updateChangedFlags(changed | 1)
                );
                return Unit.INSTANCE;
        }
    }
}
