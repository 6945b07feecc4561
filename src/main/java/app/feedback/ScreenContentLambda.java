/*
 * Captures every argument of a WebViewComponentKt.WebViewComponent call so it can be replayed with
 * the Composer passed to invoke. The stored values are the owner, a UserAgent, a Modifier, eight
 * callbacks, a Dct value and two changed masks. They are passed back in constructor order, with
 * the Dct value after all the callbacks.
 */
package app.feedback;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import webflow3.ScreenContent;
import clientinfo.UserAgent;
import androidx.compose.ui.Modifier;
import webview.Dct;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final ScreenContent owner;
    public final UserAgent navigator;
    public final Modifier modifier;
    public final Function1 onActionOne;
    public final Function1 onActionTwo;
    public final Function1 onActionThree;
    public final Function0 onActionFour;
    public final Function1 onActionFive;
    public final Function1 onActionSix;
    public final Function1 onActionSeven;
    public final Function0 onActionEight;
    public final Dct state;
    /**
     * First changed mask; bit 0 is set before updateChangedFlags, so 0x8 becomes 0x9.
     */
    public final int flags;
    /**
     * Second mask reaches updateChangedFlags unchanged, without bit 0 being set.
     */
    public final int extraFlags;

    public ScreenContentLambda(final ScreenContent owner, final UserAgent navigator, final Modifier modifier, final Function1 onActionOne, final Function1 onActionTwo, final Function1 onActionThree, final Function0 onActionFour, final Function1 onActionFive, final Function1 onActionSix, final Function1 onActionSeven, final Function0 onActionEight, final Dct state, final int flags, final int extraFlags) {
        this.owner = owner;
        this.navigator = navigator;
        this.modifier = modifier;
        this.onActionOne = onActionOne;
        this.onActionTwo = onActionTwo;
        this.onActionThree = onActionThree;
        this.onActionFour = onActionFour;
        this.onActionFive = onActionFive;
        this.onActionSix = onActionSix;
        this.onActionSeven = onActionSeven;
        this.onActionEight = onActionEight;
        this.state = state;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Number)o2).intValue();
        // Callbacks one to three and five to seven are all Function1, so the compiler cannot catch
        // a swap among them. Keep the order identical in the constructor, the fields and this
        // call.
        WebViewComponentKt.WebViewComponent(this.owner, this.navigator, this.modifier, this.onActionOne, this.onActionTwo, this.onActionThree, this.onActionFour, this.onActionFive, this.onActionSix, this.onActionSeven, this.onActionEight, this.state, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1), RecomposeScopeImplKt.updateChangedFlags(this.extraFlags));
        return Unit.INSTANCE;
    }
}
