/*
 * Acts as a Compose restart callback. It stores a content slot, a modifier, a click action and a
 * change mask, and on each invoke reruns NavigationIconButton with them.
 */
package app.stamps.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restart lambda that re-invokes TopBarKt.NavigationIconButton with updated change flags.
public final class ContentSlotLambda implements Function2 {
    public final Function2 $content;
    public final Function0 $onClick;
    public final androidx.compose.ui.Modifier $modifier;
    public final int $$changed;

    /**
     * The mask comes first in this constructor, while the fields are assigned in a different
     * order; callers must follow the parameter order.
     */
    public ContentSlotLambda(int changed, androidx.compose.runtime.internal.ComposableLambdaImpl content, androidx.compose.ui.Modifier modifier, Function0 onClick) {
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$content = content;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        int changed = this.$$changed;
        androidx.compose.runtime.internal.ComposableLambdaImpl composableLambda = (androidx.compose.runtime.internal.ComposableLambdaImpl) this.$content;
        Function0 onClick = this.$onClick;
        // NavigationIconButton takes the updated mask and the Composer before the slot, modifier
        // and click action. For example, a stored mask of 4 goes in as 5.
        TopBarKt.NavigationIconButton(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer, composableLambda, this.$modifier, onClick);
        return Unit.INSTANCE;
    }
}
