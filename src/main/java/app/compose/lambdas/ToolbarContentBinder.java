/*
 * Captures all inputs of BackPressedLambda.ToolbarContent and replays the call with the Composer
 * given to invoke. The inputs are a modifier, a ZalbeBexLaneViewData, an int mode, a long run of
 * Function2, Function3, Function1 and Function4 slots, and two changed masks. Values are passed in
 * the order the constructor takes them, so adding or moving a parameter means changing the
 * constructor, the fields and the call together.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.home.lanes.ZalbeBexLaneViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToolbarContentBinder implements Function2 {
    public final Modifier modifier;
    public final ZalbeBexLaneViewData state;
    public final int mode;
    public final Function2 leading;
    public final Function2 center;
    public final Function2 trailing;
    public final Function2 actions;
    public final Function2 menu;
    public final Function2 footer;
    public final kotlin.jvm.functions.Function3 titleSpec;
    public final kotlin.jvm.functions.Function3 subtitleSpec;
    public final Function2 body;
    public final Function1 onBack;
    public final kotlin.jvm.functions.Function4 style;
    public final kotlin.jvm.functions.Function3 icon;
    public final int changedFlags;
    public final int extraFlags;

    public ToolbarContentBinder(Modifier modifier, ZalbeBexLaneViewData state, int mode, Function2 leading, Function2 center, Function2 trailing, Function2 actions, Function2 menu, Function2 footer, kotlin.jvm.functions.Function3 titleSpec, kotlin.jvm.functions.Function3 subtitleSpec, Function2 body, Function1 onBack, kotlin.jvm.functions.Function4 style, kotlin.jvm.functions.Function3 icon, int changedFlags, int extraFlags) {
        this.modifier = modifier;
        this.state = state;
        this.mode = mode;
        this.leading = leading;
        this.center = center;
        this.trailing = trailing;
        this.actions = actions;
        this.menu = menu;
        this.footer = footer;
        this.titleSpec = titleSpec;
        this.subtitleSpec = subtitleSpec;
        this.body = body;
        this.onBack = onBack;
        this.style = style;
        this.icon = icon;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer p1i = (Composer) p1;
        int p2i = (Integer) p2;
        Modifier p0 = this.modifier;
        int p0i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // extraFlags is not ORed with 1; only the first mask gets bit 0. With changedFlags 8 and
        // extraFlags 8, updateChangedFlags receives 9 and 8.
        int p4i = RecomposeScopeImplKt.updateChangedFlags(this.extraFlags);
        kotlin.jvm.functions.Function4 p13 = this.style;
        kotlin.jvm.functions.Function3 p14 = this.icon;
        // The fifteen captured values come first, then the Composer, then the two converted masks,
        // in the order ToolbarContent's parameters are declared.
        BackPressedLambda.ToolbarContent(p0, this.state, this.mode, this.leading, this.center, this.trailing, this.actions, this.menu, this.footer, this.titleSpec, this.subtitleSpec, this.body, this.onBack, p13, p14, p1i, p0i, p4i);
        return Unit.INSTANCE;
    }
}
