/*
 * Replays ProductListRenderer.renderSeeMoreLink with a captured SeeMoreLinkViewData and content
 * lambda, given a Composer and a boxed flags integer.
 */
package app.feed.content;

import androidx.compose.runtime.RecomposeScopeImplKt;
import ixnobex.SeeMoreLinkViewData;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentInvoker implements Function2 {
    public final SeeMoreLinkViewData state;
    public final Function2 content;
    public final int key;

    public ContentInvoker(final SeeMoreLinkViewData state, final Function2 content, final int key) {
        this.state = state;
        this.content = content;
        this.key = key;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object flagsArg) {
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) flagsArg).intValue();
        // The incoming flags are ignored, and key serves as the captured flags word. Example: key
        // 2 becomes 2 | 1 = 3 before updateChangedFlags.
        final int flags = RecomposeScopeImplKt.updateChangedFlags(this.key | 0x1);
        ProductListRenderer.renderSeeMoreLink(this.state, this.content, composer, flags);
        return Unit.INSTANCE;
    }
}
