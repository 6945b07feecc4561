/*
 * Calls either PremiumBanner (kind 0) or ActionsScreen (kind 1), chosen by the constructor used,
 * from two captured objects and two ints. The two ints swap roles between the branches. For kind
 * 0, changedFlags is PremiumBanner's first argument and changedFlags2 is the mask that gets bit 0
 * and conversion. For kind 1, changedFlags is the converted mask and changedFlags2 goes to
 * ActionsScreen unconverted as its last argument.
 */
package app.callbacks2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import app.pelnetro.ui.PelneTroScreenActions;
import app.content.ActionsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PairContentLambda implements Function2 {
    public final int kind;
    public final int changedFlags;
    public final Object first;
    public final Object second;
    public final int changedFlags2;

    /**
     * The first int is stored in changedFlags and reaches PremiumBanner as a plain value, not as a
     * mask.
     */
    public PairContentLambda(int changedFlags, int changedFlags2, Function0 first, Function0 second) {
        this.kind = 0;
        this.changedFlags = changedFlags;
        this.first = first;
        this.second = second;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object rawComposer, Object changed) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) rawComposer;
                ((Integer) changed).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags2 | 1);
                BannerKt.PremiumBanner(changedFlags, (Function0) first, (Function0) second,
                        composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) rawComposer;
                ((Integer) changed).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ActionsScreenKt.ActionsScreen((Modifier) first,
                        (PelneTroScreenActions) second, composer, flags, changedFlags2);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Sets kind 1, so invoke takes the default branch and casts first to Modifier and second to
     * PelneTroScreenActions.
     */
    public PairContentLambda(Modifier modifier, PelneTroScreenActions actions,
                              int changedFlags, int changedFlags2) {
        this.kind = 1;
        this.first = modifier;
        this.second = actions;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }
}
