/*
 * Replays one of three composable calls with stored arguments when Compose invokes it. Kind 0
 * draws the order button, kind 1 the action list for a Urls value, and any other kind the slot
 * result effect. Fields are typed Object and cast per branch, so content and callback must match
 * the chosen kind.
 */
package app.compose.lambda;

import androidx.compose.foundation.layout.d_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import actions.ActionList.Urls;
import app.compose.generated.ReviewPanelsKt;
import app.slot.ui.SelectSlotResultEffectKt;
import t0.u2_2;
import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CallbackComposeLambda implements Function2 {
    // Switch control flag
    public final int kind;
    
    // Common fields (use based on switch case)
    public final Object content;      // Modifier for kind 0
    public final Object callback;     // Function0 for kind 0, Urls for kind 1
    public final int changed;

    /**
     * Fixes kind 1 and fills content with d_2.a; the kind 1 branch passes only callback, the
     * composer and the mask.
     */
    public CallbackComposeLambda(Urls urls, int changed) {
        this.kind = 1;
        this.content = d_2.a;
        this.callback = urls;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object composerChanged) {
        switch (kind) {
            case 0:
                ((Integer) composerChanged).intValue();
                // The mask comes first and the Modifier and callback last, matching the callee's
                // parameter order.
                OrderComposables.OrderButton(
                    RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                    (Composer) composer,
                    (Modifier) content,
                    (Function0) callback
                );
                return Unit.INSTANCE;
            // Calls getClass instead of intValue. The cast still rejects a non-Integer second
            // argument, and a null fails either way.
            case 1:
                ((Integer) composerChanged).getClass();
                ReviewPanelsKt.showActionList(
                    (Urls) callback,
                    (Composer) composer,
                    RecomposeScopeImplKt.updateChangedFlags(changed | 1)
                );
                return Unit.INSTANCE;
            // Any kind other than 0 or 1 expects content to be an Flow and callback to be a u2_2.
            default:
                ((Integer) composerChanged).intValue();
                SelectSlotResultEffectKt.SelectSlotResultEffect(
                    (Flow) content,
                    (u2_2) callback,
                    (Composer) composer,
                    RecomposeScopeImplKt.updateChangedFlags(changed | 1)
                );
                return Unit.INSTANCE;
        }
    }

    /**
     * General constructor; kind is taken as given, so any value besides 0 and 1 leads to the
     * default branch.
     */
    public CallbackComposeLambda(Object content, int changed, int kind, Object callback) {
        this.kind = kind;
        this.content = content;
        this.callback = callback;
        this.changed = changed;
    }
}
