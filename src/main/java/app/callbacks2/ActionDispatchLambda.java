/*
 * Calls one of four composable functions, chosen by the captured kind, with a Composer and the
 * values captured earlier. Each instance holds a target whose type depends on kind, a Function0
 * callback and the change mask of the first call. invoke unboxes and drops the changed value it
 * receives. It sets bit 0 of the stored mask, converts the mask with
 * RecomposeScopeImplKt.updateChangedFlags and passes it with the target and the callback.
 */
package app.callbacks2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import nl.ah.appie.customerservice.webview.ui.CustomerServiceWebContent;
import nl.ah.appie.customerservice.webview.ui.CustomerServiceWebState;
import app.bubble.ui.ReviewComponents;
import app.recipe.viewdata.RecipeVariantsViewData;
import app.giftcard.ui.ProductBundleViewModel;
import app.giftcard.ui.ProductBundleScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionDispatchLambda implements Function2 {
    /**
     * Picks the branch in invoke. The values 0, 1 and 2 each map to their own composable, and any
     * other value, including a negative one, falls to the ProductBundleScreen branch.
     */
    public final int kind;
    /**
     * Cast in invoke to the type that kind expects. A mismatch throws ClassCastException when
     * invoke runs, not at construction.
     */
    public final Object target;
    public final Function0 onAction;
    public final int changedFlags;

    public ActionDispatchLambda(Object target, Function0 onAction, int changedFlags, int kind) {
        this.kind = kind;
        this.target = target;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object rawComposer, Object changed) {
        Composer composer = (Composer) rawComposer;
        ((Integer) changed).intValue();
        switch (this.kind) {
            case 0: {
                // Example: a stored mask of 6 becomes 7 before conversion, while 7 stays 7. Every
                // branch ORs the same bit.
                int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                StampsScreenKt.StampsFooter((Function1) target, (Function0) onAction, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                CustomerServiceWebContent.renderScreen(
                        (CustomerServiceWebState) target, (Function0) onAction, composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ReviewComponents.ReviewCard((RecipeVariantsViewData) target, (Function0) onAction, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ProductBundleViewModel viewModel = (ProductBundleViewModel) target;
                ProductBundleScreenKt.ProductBundleScreen(viewModel, onAction, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
