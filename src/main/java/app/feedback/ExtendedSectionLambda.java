/*
 * Holds every argument of a DialogComposablesKt.showFeedbackLayout call so it can be repeated with
 * the Composer given to invoke. The constructor stores these unchanged: the owner, a UserAgent,
 * eight callbacks, the SnackbarData and two changed masks. invoke passes them back in the same
 * order. The SnackbarData sits between the seventh and eighth callbacks, matching the call's
 * parameter order.
 */
package app.feedback;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import webflow3.ScreenContent;
import clientinfo.UserAgent;
import app.settings.SnackbarData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ExtendedSectionLambda implements Function2 {
    public final ScreenContent owner;
    public final UserAgent navigator;
    public final Function1 onActionOne;
    public final Function1 onActionTwo;
    public final Function1 onActionThree;
    public final Function0 onActionFour;
    public final Function1 onActionFive;
    public final Function1 onActionSix;
    public final Function0 onActionSeven;
    public final SnackbarData state;
    public final Function0 onActionEight;
    /**
     * First changed mask; invoke sets its bit 0 before updateChangedFlags, so 0x10 becomes 0x11.
     */
    public final int flags;
    /**
     * Second mask goes through updateChangedFlags as it is, with no bit set first.
     */
    public final int extraFlags;

    public ExtendedSectionLambda(final ScreenContent owner, final UserAgent navigator, final Function1 onActionOne, final Function1 onActionTwo, final Function1 onActionThree, final Function0 onActionFour, final Function1 onActionFive, final Function1 onActionSix, final Function0 onActionSeven, final SnackbarData state, final Function0 onActionEight, final int flags, final int extraFlags) {
        this.owner = owner;
        this.navigator = navigator;
        this.onActionOne = onActionOne;
        this.onActionTwo = onActionTwo;
        this.onActionThree = onActionThree;
        this.onActionFour = onActionFour;
        this.onActionFive = onActionFive;
        this.onActionSix = onActionSix;
        this.onActionSeven = onActionSeven;
        this.state = state;
        this.onActionEight = onActionEight;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Number)o2).intValue();
        // Several callbacks share the type Function1, so a swapped argument still compiles. Adding
        // or reordering one means changing the constructor, the fields and this call together.
        DialogComposablesKt.showFeedbackLayout(this.owner, this.navigator, this.onActionOne, this.onActionTwo, this.onActionThree, this.onActionFour, this.onActionFive, this.onActionSix, this.onActionSeven, this.state, this.onActionEight, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1), RecomposeScopeImplKt.updateChangedFlags(this.extraFlags));
        return Unit.INSTANCE;
    }
}
