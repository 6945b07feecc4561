/*
 * Deferred action whose kind, fixed at construction, picks how target and argument are used. Kind
 * 0 opens a see-more link through a Function2, kind 1 reports an item as shown through a
 * SearchResultAdapter, and any other value passes a bonus page to a Function1. Target and argument
 * are stored untyped, so a mismatch with kind only fails, as a ClassCastException, when invoke
 * runs.
 */
package app.feed.content;

import bonus.TalmeVio;
import app.discount.callbacks.SearchResultAdapter;
import ixnobex.SeeMoreLinkViewData;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import shop.viewdata.ObvaBexViewData;

public final class SwitchingAction implements Function0 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public SwitchingAction(final int kind, final Object target, final Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                final TalmeVio.State.Loaded.BonusPage bonusPage = (TalmeVio.State.Loaded.BonusPage) this.argument;
                ((Function1) this.target).invoke(bonusPage);
                return Unit.INSTANCE;
            }
            case 0: {
                final SeeMoreLinkViewData seeMoreLink = (SeeMoreLinkViewData) this.argument;
                final Function2 action = (Function2) this.target;
                final String mobileLink = seeMoreLink.mobileLink;
                final Boolean isExternalLink = seeMoreLink.isExternalLink;
                // isExternalLink is a boxed Boolean and is passed on as is, even when it is null.
                action.invoke(mobileLink, isExternalLink);
                return Unit.INSTANCE;
            }
            case 1: {
                // Calls the adapter's onItemShown callback, not the adapter itself.
                final ObvaBexViewData obvaBex = (ObvaBexViewData) this.argument;
                ((SearchResultAdapter) this.target).onItemShown.invoke(obvaBex);
                return Unit.INSTANCE;
            }
        }
    }
}
