package app.feed.content;

import C0.K0_2;
import ixnobex.SeeMoreLinkViewData;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Replays renderSeeMoreLink when the composer restarts this group.
 */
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
        final C0.k_2 composer = (C0.k_2) composerArg;
        ((Integer) flagsArg).intValue();
        // Here key holds the changed flags; bit 0 forces the restarted call to run.
        final int flags = K0_2.c(this.key | 0x1);
        ProductListRenderer.renderSeeMoreLink(this.state, this.content, composer, flags);
        return Unit.INSTANCE;
    }
}
