/*
 * Replays one of three composables with two stored arguments when Compose invokes it. Kind 0 draws
 * a reopenable order row, kind 1 an error state with its callback, and anything else the bubble
 * display. content and callback hold different types per kind, so each constructor caller must
 * pair them to fit its kind.
 */
package app.compose.lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.orderstatus.OrderListItem;
import app.recipe.viewdata.IngredientsViewState;
import app.ui.compose2.ErrorStateKt;
import app.bubble.ui.BubbleDisplayKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class KindComposeLambda implements Function2 {
    // Switch control flag
    public final int kind;
    
    // Common fields (use based on switch case)
    public final Object callback;  // Function0 or IngredientsViewState
    public final Object content;  // ReopenableOrderViewData or Modifier
    public final int changed;

    /**
     * Fixes kind 1, the error state branch, so modifier must be a Modifier and callback a
     * Function0.
     */
    public KindComposeLambda(
        int changed,
        Modifier modifier,
        Function0 callback
    ) {
        this.kind = 1;
        this.callback = callback;
        this.content = modifier;
        this.changed = changed;
    }

    /**
     * kind is stored as given and target lands in content. For the default branch, callback must
     * be an IngredientsViewState rather than a function.
     */
    public KindComposeLambda(
        Object target,  // ReopenableOrderViewData or Modifier
        int changed,
        int kind,
        Object callback
    ) {
        this.kind = kind;
        this.content = target;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object composerChanged) {
        switch (kind) {
            case 0:
                ((Integer) composerChanged).intValue();
                OrderComposables.ReopenableOrderRow(
                    (OrderListItem.OrderItemViewData.ReopenableOrderViewData) content,
                    (Function0) callback,
                    (Composer) composer,
                    RecomposeScopeImplKt.updateChangedFlags(changed | 1)
                );
                return Unit.INSTANCE;
            // getClass stands in for intValue here; both fail on null, and the cast still rejects
            // non-Integer values.
            case 1:
                ((Integer) composerChanged).getClass();
                // ErrorState takes the mask first, then the composer, the Modifier and the
                // callback.
                ErrorStateKt.ErrorState(
                    RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                    (Composer) composer,
                    (Modifier) content,
                    (Function0) callback
                );
                return Unit.INSTANCE;
            default:
                ((Integer) composerChanged).intValue();
                BubbleDisplayKt.displayBubble(
                    (Modifier) content,
                    (IngredientsViewState) callback,
                    (Composer) composer,
                    RecomposeScopeImplKt.updateChangedFlags(changed | 1)
                );
                return Unit.INSTANCE;
        }
    }
}
