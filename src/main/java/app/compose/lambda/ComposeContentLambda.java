/*
 * Holds a Modifier, a callback and two integer masks. On each invoke it casts the composer,
 * rebuilds the changed mask and forwards all four stored values.
 */
package app.compose.lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for NewOrderComposablesKt.EmptyOrdersContent. It keeps the original call's
 * arguments so the composable can be called again with the same inputs.
 */
public final class ComposeContentLambda implements Function2 {
    public final Modifier content;
    public final Function0 callback;
    public final int changed;
    /**
     * flags reaches the callee unchanged as its last argument, unlike changed, which gets bit 0
     * set first.
     */
    public final int flags;

    public ComposeContentLambda(int changed, int flags, Modifier content, Function0 callback) {
        this.content = content;
        this.callback = callback;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object composerChanged) {
        Composer composerImpl = (Composer) composer;

        // The Integer cast checks the second argument's type; a non-Integer raises
        // ClassCastException, and its value is otherwise unused.
        int composerChangedValue = ((Integer) composerChanged).intValue();
        int composerChangedFlags = this.changed | 1;
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(composerChangedFlags);
        
        NewOrderComposablesKt.EmptyOrdersContent(
            this.content,
            this.callback,
            composerImpl,
            updatedChanged,
            this.flags
        );
        
        return Unit.INSTANCE;
    }
}
