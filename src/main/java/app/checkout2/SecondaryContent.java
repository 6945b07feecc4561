package app.checkout2;

import C0.K0_2;
import C0.k_2;
import K0.a_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import s1.B_2;

/**
 * Re-invokes TitleSubtitleHeader with the captured contents, shape and collapsed-fraction getter.
 */
public final class SecondaryContent implements Function2 {

    public final Function2 leadingContent;
    public final Function2 trailingContent;
    public final B_2 shape;
    public final Function0 action;
    public final int changedFlags;

    public SecondaryContent(a_2 backgroundContent, a_2 leadingIcon, B_2 trailingIcon, CollapsedFractionGetter initialAlignment, int selected) {
        leadingContent = backgroundContent;
        trailingContent = leadingIcon;
        shape = trailingIcon;
        // The action field is declared as Function0, yet the constructor only accepts a
        // CollapsedFractionGetter, so the cast in invoke always succeeds.
        action = initialAlignment;
        changedFlags = selected;
    }

    @Override
    public Object invoke(Object composer, Object index) {
        final int i = K0_2.c(changedFlags | 1);
        a_2 composableLambda = (a_2) leadingContent;
        final a_2 c = (a_2) trailingContent;
        final CollapsedFractionGetter fraction = (CollapsedFractionGetter) action;
        SheetComponents.TitleSubtitleHeader(composableLambda, c, shape, fraction, (k_2) composer, i);
        return Unit.INSTANCE;
    }
}
