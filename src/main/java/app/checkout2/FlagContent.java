/*
 * Passes a boolean, a Modifier and a ComposableLambdaImpl to
 * CompleteOrderComponents.ContentWithDivider whenever it is invoked with a composer.
 */
package app.checkout2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlagContent implements Function2 {

    public final boolean enabled;
    public final Modifier modifier;
    public final Function2 content;
    public final int changedFlags;

    /**
     * Parameter names do not match the fields: onClick fills enabled, enabled fills modifier, and
     * selectedIndex2 fills changedFlags.
     */
    public FlagContent(boolean onClick, Modifier enabled, ComposableLambdaImpl label, int selectedIndex2) {
        this.enabled = onClick;
        this.modifier = enabled;
        this.content = label;
        this.changedFlags = selectedIndex2;
    }

    @Override
    public Object invoke(Object composer, Object index) {
        final int i = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // The content field was set from a ComposableLambdaImpl parameter, so this downcast of the
        // Function2 field succeeds.
        ComposableLambdaImpl content = (ComposableLambdaImpl) this.content;
        CompleteOrderComponents.ContentWithDivider(enabled, modifier, content, (Composer) composer, i);
        return Unit.INSTANCE;
    }
}
