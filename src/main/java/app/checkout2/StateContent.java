/*
 * Calls SheetComponents.CollapsingTopBar with a click callback, two composable lambdas, an enabled
 * flag, a TopAppBarScrollBehavior, a Modifier and three TextStyle values. Unlike the other
 * wrappers it carries two flag ints. changedFlags gets bit 0 set and goes through
 * RecomposeScopeImplKt.updateChangedFlags, while extraFlags is passed on unchanged as the last
 * argument.
 */
package app.checkout2;

import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.text.TextStyle;

public final class StateContent implements Function2 {

    public final Function0 onClick;
    public final Function2 leadingContent;
    public final Function2 trailingContent;
    public final boolean enabled;
    public final TopAppBarScrollBehavior listState;
    public final Modifier modifier;
    public final TextStyle shape;
    public final TextStyle colors;
    public final TextStyle elevation;
    public final int changedFlags;
    /**
     * Stored from the constructor's final argument and never altered. For example, extraFlags 4
     * reaches CollapsingTopBar as 4, while changedFlags 4 would be passed as
     * updateChangedFlags(5).
     */
    public final int extraFlags;

    /**
     * Parameters are stored in order, and the three TextStyle arguments land in shape, colors and
     * elevation respectively.
     */
    public StateContent(Function0 isIconOnly, ComposableLambdaImpl iconContent, ComposableLambdaImpl actionIconContent, boolean leadingIcon, TopAppBarScrollBehavior imagePainter, Modifier disabledIconColor, TextStyle disabledContainerColor, TextStyle onClick,
                        TextStyle colors, int initialIndex, int selected) {
        this.onClick = isIconOnly;
        this.leadingContent = iconContent;
        this.trailingContent = actionIconContent;
        this.enabled = leadingIcon;
        this.listState = imagePainter;
        this.modifier = disabledIconColor;
        this.shape = disabledContainerColor;
        this.colors = onClick;
        this.elevation = colors;
        this.changedFlags = initialIndex;
        this.extraFlags = selected;
    }

    @Override
    public Object invoke(Object composer, Object index) {
        final int i = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // Both content fields are declared as Function2 but always hold the ComposableLambdaImpl values from the
        // constructor, so these casts succeed.
        ComposableLambdaImpl composableLambda = (ComposableLambdaImpl) leadingContent;
        final ComposableLambdaImpl c = (ComposableLambdaImpl) trailingContent;
        SheetComponents.CollapsingTopBar(onClick, composableLambda, c, enabled, listState, modifier, shape, colors, elevation, (Composer) composer, i, extraFlags);
        return Unit.INSTANCE;
    }
}
