/*
 * Replays a MarketingHeader call with a captured title, subtitle, primary button and two
 * callbacks. invoke takes the Composer, checks only that the integer argument is non-null, and
 * forwards every captured argument along with the captured changed value, ORed with 1 and adjusted
 * by updateChangedFlags.
 */
package app.buttons2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import Ix.PrimaryButtonViewData;

import kotlin.jvm.functions.Function4;

import i0.CachedState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NamedContentLambda implements Function2 {

    public CachedState cachedState;

    public final String title;

    public final String subtitle;

    public final PrimaryButtonViewData button;

    /**
     * onLinkClick takes two arguments and onButtonClick four; both pass to MarketingHeader
     * unchanged.
     */
    public final Function2 onLinkClick;

    public final Function4 onButtonClick;

    public final int changed;

    public NamedContentLambda(String title, String subtitle, PrimaryButtonViewData button, Function2 onLinkClick, Function4 onButtonClick, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.button = button;
        this.onLinkClick = onLinkClick;
        this.onButtonClick = onButtonClick;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function2 function2 = this.onLinkClick;
        Function4 composableFunction4 = this.onButtonClick;
        MarketingHeaderKt.MarketingHeader(this.title, this.subtitle, this.button, function2, composableFunction4, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
