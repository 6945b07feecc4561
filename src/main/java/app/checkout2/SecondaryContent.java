/*
 * Builds a title-and-subtitle header by calling SheetComponents.TitleSubtitleHeader with two
 * composable lambdas, a TextStyle and a CollapsedFractionGetter. The lambda and getter fields are
 * declared with wider types, so invoke downcasts each back to the type the constructor accepted
 * before making the call.
 */
package app.checkout2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.text.TextStyle;

public final class SecondaryContent implements Function2 {

    public final Function2 leadingContent;
    public final Function2 trailingContent;
    public final TextStyle shape;
    public final Function0 action;
    public final int changedFlags;

    /**
     * The constructor accepts only ComposableLambdaImpl and CollapsedFractionGetter values for the
     * widened fields, which is what makes the casts in invoke succeed.
     */
    public SecondaryContent(ComposableLambdaImpl backgroundContent, ComposableLambdaImpl leadingIcon, TextStyle trailingIcon, CollapsedFractionGetter initialAlignment, int selected) {
        leadingContent = backgroundContent;
        trailingContent = leadingIcon;
        shape = trailingIcon;
        action = initialAlignment;
        changedFlags = selected;
    }

    @Override
    public Object invoke(Object composer, Object index) {
        // For example, changedFlags 8 becomes 9 here.
        final int i = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        ComposableLambdaImpl composableLambda = (ComposableLambdaImpl) leadingContent;
        final ComposableLambdaImpl c = (ComposableLambdaImpl) trailingContent;
        final CollapsedFractionGetter fraction = (CollapsedFractionGetter) action;
        SheetComponents.TitleSubtitleHeader(composableLambda, c, shape, fraction, (Composer) composer, i);
        return Unit.INSTANCE;
    }
}
