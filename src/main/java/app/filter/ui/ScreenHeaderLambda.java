/*
 * Restart lambda for ResultsSheetKt.ResultsSheet: it captures eleven arguments and three int words
 * at the first call and, on each rerun by the Compose runtime, calls ResultsSheet again with them.
 * Both change words go through updateChangedFlags, with bit 0 added to the first only, and flags
 * is passed as captured.
 */
package app.filter.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function3;

import app.ui.components.CampaignInfo;

import androidx.compose.ui.graphics.Shape;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenHeaderLambda implements Function2 {
    public final Modifier modifier;
    /**
     * Function3, like colors below; the two are easy to swap since the compiler cannot tell them
     * apart.
     */
    public final Function3 state;
    public final String title;
    public final Shape icon;
    public final CampaignInfo action;
    public final boolean enabled;
    /**
     * onBack, onClose, onHelp and onMore are all Function0; ResultsSheet gets them in this order
     * and a swap would still compile.
     */
    public final Function0 onBack;
    public final Function0 onClose;
    public final Function0 onHelp;
    public final Function0 onMore;
    public final Function3 colors;
    public final int changedBits;
    public final int extraBits;
    /**
     * Passed to ResultsSheet unchanged, the one int word not rewritten.
     */
    public final int flags;

    /**
     * Colors is stored as a Function3 and handed on as stored.
     */
    public ScreenHeaderLambda(
            Modifier modifier,
            Function3 state,
            String title,
            Shape icon,
            CampaignInfo action,
            boolean enabled,
            Function0 onBack,
            Function0 onClose,
            Function0 onHelp,
            Function0 onMore,
            ComposableLambdaImpl colors,
            int changedBits,
            int extraBits,
            int flags) {
        this.modifier = modifier;
        this.state = state;
        this.title = title;
        this.icon = icon;
        this.action = action;
        this.enabled = enabled;
        this.onBack = onBack;
        this.onClose = onClose;
        this.onHelp = onHelp;
        this.onMore = onMore;
        this.colors = colors;
        this.changedBits = changedBits;
        this.extraBits = extraBits;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer c = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        int updatedChangedBits = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        // The second word gets no bit 0; only the first carries the force flag.
        int updatedExtraBits = RecomposeScopeImplKt.updateChangedFlags(this.extraBits);
        ResultsSheetKt.ResultsSheet(
                this.modifier, this.state, this.title, this.icon, this.action, this.enabled,
                this.onBack, this.onClose, this.onHelp, this.onMore, this.colors,
                c, updatedChangedBits, updatedExtraBits, this.flags);
        return Unit.INSTANCE;
    }
}
