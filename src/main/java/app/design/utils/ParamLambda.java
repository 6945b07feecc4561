/*
 * Re-runs keyboardAwareContent with the captured content lambda when Compose invokes it, passing
 * along the composer it is given.
 */
package app.design.utils;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ParamLambda implements Function2 {
    public final Function2 content;
    public final int flags;

    /**
     * The content is taken as a ComposableLambda and stored as the Function2 that
     * keyboardAwareContent receives.
     */
    public ParamLambda(ComposableLambda composableLambda, int i) {
        this.content = composableLambda;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 1 forces recomposition, and the derived value, not the raw flags, is what the callee
        // receives.
        int changedInstance = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        KeyboardVisibilityContentKt.keyboardAwareContent(content, composer, changedInstance);
        return Unit.INSTANCE;
    }
}
