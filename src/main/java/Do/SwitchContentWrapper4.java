/*
 * Replays one of three single-argument composables from one captured target and the saved changed
 * flags: RecipeStepByStepNavigation for kind 0, ModelSummary for kind 1, and OrderScreen for any
 * other kind. Each branch casts target to the type its composable takes, drops the boxed int
 * handed to invoke, and forces the call by setting bit 0.
 */
package Do;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.cooking.activity.RecipeStepByStepViewModel;
import advertisement3.AdvertisementModel;
import Uv.ModelComposablesKt;
import app.compose.lambda.OrderScreenKt;
import nl.ah.appie.merge.order.MergeOrderViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restarts one of several composables; kind selects which.
public final class SwitchContentWrapper4 implements Function2 {
    public final int kind;
    public final Object target;
    public final int changedFlags;

    /**
     * Argument order is target, flags, kind.
     */
    public SwitchContentWrapper4(Object target, int changedFlag, int kind) {
        this.kind = kind;
        this.target = target;
        this.changedFlags = changedFlag;
    }

    @Override
    public final Object invoke(Object object, Object changedValue) {
        int kind = this.kind;
        Composer composer = (Composer) object;
        Integer changed = (Integer) changedValue;
        switch (kind) {
            case 0: {
                changed.intValue();
                // Bit 0 makes Compose run the body rather than skip it.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                RecipeStepByStepNavigationKt.RecipeStepByStepNavigation((RecipeStepByStepViewModel) this.target, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                changed.intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ModelComposablesKt.ModelSummary((AdvertisementModel) this.target, composer, flags);
                return Unit.INSTANCE;
            }
            // Kinds other than 0 and 1 all fall here, so target must then be a MergeOrderViewModel
            // or the cast throws.
            default: {
                changed.getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                OrderScreenKt.OrderScreen((MergeOrderViewModel) this.target, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
