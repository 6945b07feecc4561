/*
 * Replays one of two screen-level composables chosen by kind, both taking the captured ScreenSize
 * first. Kind 0 calls AuthorizationScreen with first and second as two callbacks. Any other kind
 * calls LaneScreen.LaneSection with first as lane view data and second as a HomeViewModel. first
 * and second are typed Object so the same fields serve both shapes.
 */
package app.checkout;

import app.home.ui.LaneScreen;
import app.home2.HomeEventListener;
import app.home2.HomeViewModel;
import app.entrypoint.MyAhLaneViewData;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.windowsize.ScreenSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TwoKindContentLambda implements Function2 {
    public final int kind;
    public final ScreenSize owner;
    public final Object first;
    public final Object second;
    public final int flags;

    /**
     * The fourth argument is the changed mask and the fifth is the branch selector.
     */
    public TwoKindContentLambda(ScreenSize screenSize, Object obj, Object obj2, int i, int i2) {
        this.kind = i2;
        this.owner = screenSize;
        this.first = obj;
        this.second = obj2;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                // Branch 0 unboxes the Integer and branch 1 calls getClass on it, but both only
                // reject null.
                num.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AuthorizationScreenKt.AuthorizationScreen(this.owner, (Function0) this.first, (Function0) this.second, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                num.getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                LaneScreen.LaneSection(this.owner, (MyAhLaneViewData) this.first, (HomeViewModel) (HomeEventListener) this.second, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
