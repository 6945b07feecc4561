/*
 * Replays one of two composable calls, chosen by kind, from four untyped captured values plus a
 * changed mask. Kind 0 renders RecipeViewComposables.ViewRecipeScreen from a Modifier, a
 * QuickEntryLaneViewData, a Function0 and a Function1. Any other kind runs
 * ShowCookbookCategoryOverviewNotificationEffect from a CookbookCategoryOverviewViewModel, an
 * androidx.fragment.app.t_2, a t0.u2_2 and a MutableState. The four slots follow each callee's
 * parameter order, so the caller fills them in that order for the kind it sets.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.cookbook.CookbookCategoryOverviewViewModel;
import app.home.lanes.QuickEntryLaneViewData;
import cookbook.navigation.ShowCookbookCategoryOverviewNotificationEffectKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MultiBinder implements Function2 {
    // Selects which composable invoke() forwards to.
    public final int kind;
    public final int changedFlags;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * kind is the last parameter but picks the branch. An object whose type does not match that
     * branch's casts makes invoke throw ClassCastException, not the constructor.
     */
    public MultiBinder(Object first, Object second, Object third, Object fourth, int changedFlags, int kind) {
        this.kind = kind;
        this.changedFlags = changedFlags;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                {
                    Composer p1i = (Composer) p1;
                    int p2i = (Integer) p2;
                    Object p0 = this.first;
                    // Bit 0 is set first, so a stored mask of 4 is passed on as 5.
                    int p0i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    Object p2p = this.second;
                    Object p0p = this.third;
                    Function0 p2i0 = (Function0) p0p;
                    Object p3 = this.fourth;
                    Function1 p3i = (Function1) p3;
                    RecipeViewComposables.ViewRecipeScreen((Modifier) p0, (QuickEntryLaneViewData) p2p, p2i0, p3i, p1i, p0i);
                    return Unit.INSTANCE;
                }
            // Any kind other than 0, negative or larger, takes this branch.
            default:
                {
                    Composer p1i = (Composer) p1;
                    int p2i = (Integer) p2;
                    Object p0 = this.first;
                    int p0i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    Object p2p = this.second;
                    Object p0p = this.third;
                    t0.u2_2 p2i0 = (t0.u2_2) p0p;
                    Object p3p = this.fourth;
                    ShowCookbookCategoryOverviewNotificationEffectKt.ShowCookbookCategoryOverviewNotificationEffect((CookbookCategoryOverviewViewModel) p0, (androidx.fragment.app.t_2) p2p, p2i0, (androidx.compose.runtime.MutableState) p3p, p1i, p0i);
                    return Unit.INSTANCE;
                }
        }
    }
}
