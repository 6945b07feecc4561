/*
 * Function2 for the Compose runtime whose kind selects which content to run again. Kind 0 calls
 * SuccessContent with the target as a SuccessState; any other kind calls ProgressContent with the
 * target as a Function0.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import campaign.state.ScreenState;
import app.savings.details.ProgressViewsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeSwitchAdapter implements Function2 {
    public final int kind;
    public final Object target;
    public final int flags;

    /**
     * The second argument is the flags and the third the kind, so new ComposeSwitchAdapter(state,
     * 6, 0) runs SuccessContent with updateChangedFlags(7).
     */
    public ComposeSwitchAdapter(Object obj, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                int iC = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ShareScreens.SuccessContent((ScreenState.SuccessState) this.target, composer, iC);
                break;
            default:
                int iC2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ProgressViewsKt.ProgressContent((Function0) this.target, composer, iC2);
                break;
        }
        return Unit.INSTANCE;
    }
}
