/*
 * Recompose-scope lambda that repeats the call to ClickableContainer.ClickableContainer with the
 * click handler, modifier, enabled flag and child content it captured when Compose re-runs this
 * scope.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ClickableContainerRecomposeScope implements Function2 {
    /**
     * Declared as Function2, so invoke passes it on without a cast.
     */
    public final Function2 content;
    public final int changed;
    public final boolean enabled;
    public final Modifier modifier;
    public final Function0 onClick;

    /**
     * changed comes last here, matching its position before the composer in the ClickableContainer
     * call.
     */
    public ClickableContainerRecomposeScope(Function0 function0, Modifier modifier2, boolean z, ComposableLambda composableLambda, int i) {
        this.onClick = function0;
        this.modifier = modifier2;
        this.enabled = z;
        this.content = composableLambda;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // content is the ComposableLambda the constructor took.
        ClickableContainer.ClickableContainer(this.onClick, this.modifier, this.enabled, this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        // Returns Unit because Compose's scope lambdas are Kotlin functions that return Unit.
        return Unit.INSTANCE;
    }
}
