/*
 * Restart lambda for the week-menu section. It stores the modifier, lane state, visibility model,
 * five callbacks and two Function3 slot contents, and on invoke recomposes WeekMenuSection.Content
 * with them. The Composer comes from p1, the value in p2 is cast and discarded, and a forced flag
 * value is derived from changedFlags.
 */
package app.cooking.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;
import app.home.lanes.MemberLaneState;
import app.picker.model.VisibilityState;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AnimatedContentLambda implements Function2 {
    public final Modifier modifier;
    public final MemberLaneState state;
    public final VisibilityState model;
    public final Function0 onAction;
    public final Function1 onSelect;
    public final Function0 onBack;
    public final Function0 onClose;
    public final Function3 headerContent;
    public final Function3 footerContent;
    public final Function0 onRefresh;
    /**
     * Flags recorded at the original call; invoke sets bit 0 on a copy, and the final field itself
     * never changes.
     */
    public final int changedFlags;

    public AnimatedContentLambda(Modifier modifier, MemberLaneState state, VisibilityState model, Function0 onAction, Function1 onSelect, Function0 onBack, Function0 onClose, Function3 headerContent, Function3 footerContent, Function0 onRefresh, int changedFlags) {
        this.modifier = modifier;
        this.state = state;
        this.model = model;
        this.onAction = onAction;
        this.onSelect = onSelect;
        this.onBack = onBack;
        this.onClose = onClose;
        this.headerContent = headerContent;
        this.footerContent = footerContent;
        this.onRefresh = onRefresh;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Example: stored 0 becomes updateChangedFlags(1), while stored 3 is passed as
        // updateChangedFlags(3) because bit 0 was already set.
        int c = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        Function3 header = this.headerContent;
        Function3 footer = this.footerContent;
        Function0 refresh = this.onRefresh;
        // Arguments go in constructor order, with the composer and derived flags appended last.
        WeekMenuSection.Content(modifier, state, model, onAction, onSelect, onBack, onClose, header, footer, refresh, composer, c);
        return Unit.INSTANCE;
    }
}
