/*
 * Replays one of four composable calls, picked by kind, from a captured target, a captured action
 * and a changed mask, using the Composer passed to invoke. Kind 0 renders
 * OverviewLaneKt.AdvertisementItem for a LaneHeaderItem with a Function2. Kind 1 calls Content on
 * an ActionItemView with a FirIconListViewDataExpandable. Kind 2 runs ScreenViewEffectWithKey with
 * a key and a Function0. Every other kind renders displayBubble for a Modifier and an
 * IngredientsViewState.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.bubble.ui.BubbleDisplayKt;
import app.fir.viewdata.FirIconListViewDataExpandable;
import app.home.lanes.LaneHeaderItem;
import app.productdetails.adapter.ActionItemView;
import app.recipe.viewdata.IngredientsViewState;
import app.design.utils.ScreenViewEffectKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeBinder implements Function2 {
    // Selects which composable invoke() forwards to.
    public final int kind;
    public final int changedFlags;
    /**
     * Typed Object so one class can serve every kind; invoke casts it to the type the chosen
     * branch needs.
     */
    public final Object target;
    /**
     * Cast per branch as well, to Function2, FirIconListViewDataExpandable, Function0 or
     * IngredientsViewState; a value that does not fit the kind throws ClassCastException only when
     * invoke runs.
     */
    public final Object action;

    /**
     * Parameters come in the order target, changedFlags, kind, action, which differs from field
     * order; callers must pair kind with matching target and action types.
     */
    public ComposeBinder(Object target, int changedFlags, int kind, Object action) {
        this.kind = kind;
        this.target = target;
        this.action = action;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                {
                    Composer p1i = (Composer) p1;
                    int p2i = (Integer) p2;
                    Object p0 = this.target;
                    // Each branch sets bit 0 of the stored mask before updateChangedFlags, so a
                    // mask of 0 is sent as 1 and a mask of 1 stays 1.
                    int p0i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    Object p0p = this.action;
                    OverviewLaneKt.AdvertisementItem((LaneHeaderItem) p0, (Function2) p0p, p1i, p0i);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer p1i = (Composer) p1;
                    int p2i = (Integer) p2;
                    Object p0 = this.target;
                    int p0i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    Object action = this.action;
                    ((ActionItemView) p0).Content((FirIconListViewDataExpandable) action, p1i, p0i);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer p1i = (Composer) p1;
                    int p2i = (Integer) p2;
                    Object p0 = this.target;
                    int p0i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    Object action = this.action;
                    // target is passed without a cast here, so any object type can act as the
                    // effect's key.
                    ScreenViewEffectKt.ScreenViewEffectWithKey(p0, (Function0) action, p1i, p0i);
                    return Unit.INSTANCE;
                }
            // Reached by every kind other than 0, 1 and 2, negative values included.
            default:
                {
                    Composer p1i = (Composer) p1;
                    int p2i = (Integer) p2;
                    Object p0 = this.target;
                    int p0i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    Object action = this.action;
                    BubbleDisplayKt.displayBubble((Modifier) p0, (IngredientsViewState) action, p1i, p0i);
                    return Unit.INSTANCE;
                }
        }
    }
}
