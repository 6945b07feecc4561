/*
 * Replays either the hint text (kind 0) or the slot selector route (any other kind) with one
 * stored argument when Compose invokes it.
 */
package app.compose.lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.slot.ui.SlotSelectorScreenKt;
import slot.selector.SlotViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchingComposeLambda implements Function2 {
    // Switch control flag
    public final int kind;
    
    // Modifier for kind 0, SlotViewModel otherwise
    public final Object target;
    public final int changed;

    /**
     * No check ties target to kind; a Modifier given with kind 1 fails the SlotViewModel cast at
     * invoke time.
     */
    public SwitchingComposeLambda(Object target, int changed, int kind) {
        this.kind = kind;
        this.target = target;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object composerChanged) {
        // The second argument is neither cast nor read; only the stored mask with bit 0 set is
        // forwarded.
        switch (kind) {
            case 0:
                HintTextKt.HintText((Modifier) target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            default:
                SlotSelectorScreenKt.SlotSelectorRoute(
                    (SlotViewModel) target,
                    (Composer) composer,
                    RecomposeScopeImplKt.updateChangedFlags(changed | 1)
                );
                return Unit.INSTANCE;
        }
    }
}
