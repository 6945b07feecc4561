/*
 * Replays one of three composables, ChipList, NavigateEffect or FaqSection, from two captured
 * objects and the saved changed flags. kind picks the call and fixes what first and second must
 * hold. The boxed int given to invoke is unboxed and dropped, and each branch sets bit 0 to force
 * the call.
 */
package Do;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.benefit.FaqContentKt;
import app.design.utils.NavigateEffectKtKt;

import app.windowsize.ScreenSize;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restarts one of several composables; kind selects which.
public final class SwitchContentWrapper2 implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int changedFlags;

    /**
     * Parameter order is first, flags, kind, second, which differs from the field order.
     */
    public SwitchContentWrapper2(Object first, int content, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changedFlags = content;
    }

    @Override
    public final Object invoke(Object object, Object changedValue) {
        int kind = this.kind;
        Composer composer = (Composer) object;
        Integer changed = (Integer) changedValue;
        // The types of first and second depend on kind. Kind 0 takes a Modifier and an ArrayList,
        // kind 1 takes a kotlinx.coroutines.flow.Flow and a Function2, and anything else takes a ScreenSize and a
        // Function1.
        switch (kind) {
            case 0: {
                changed.getClass();
                // Each branch rebuilds the flags the same way: bit 0 forces the composable to run
                // instead of skipping.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ArrayList items = (ArrayList) this.second;
                ChipListKt.ChipList((Modifier) this.first, items, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                changed.intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                NavigateEffectKtKt.NavigateEffect((kotlinx.coroutines.flow.Flow) this.first, (Function2) this.second, composer, flags);
                return Unit.INSTANCE;
            }
            // Any kind other than 0 or 1 ends here, so an unexpected kind selects FaqSection and
            // fails only at the casts if first and second do not fit.
            default: {
                changed.intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FaqContentKt.FaqSection((ScreenSize) this.first, (Function1) this.second, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
