/*
 * Replays one of four composables chosen by kind, using two untyped slots, source and target,
 * which each branch casts to its own types. Kind 0 draws the stamps screen from a view model and a
 * callback, kind 1 the more button, kind 2 the marketing header, and any other kind the rating
 * bar. Every branch forwards the Composer and the stored mask, with its lowest bit set, through
 * updateChangedFlags.
 */
package app.callbacks2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.bubble.ui.RatingComponents;
import app.compose.generated.MarketingHeaderKt;
import ixnobex.BrandHeaderViewData;
import app.recipe.viewdata.RatingViewData2;
import app.evlenia.overview.DorviRelOverviewViewModel;
import favorites.ui.MoreButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeSwitchInvoker implements Function2 {
    public final int kind;
    /**
     * Holds a callback, header view data or rating handler, depending on kind. A value that
     * doesn't match the kind fails with ClassCastException at invoke time, not at construction.
     */
    public final Object target;
    public final Object source;
    public final int changed;

    /**
     * Shortcut for kind 1: the callback goes to target and the modifier to source, matching the
     * casts in that branch.
     */
    public ComposeSwitchInvoker(int i, androidx.compose.ui.Modifier modifier, Function0 function0) {
        this.kind = 1;
        this.target = function0;
        this.source = modifier;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        Integer integer = (Integer) obj2;
        switch (i) {
            case 0:
                integer.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                StampsScreenKt.StampsScreen((DorviRelOverviewViewModel) this.source, (Function0) this.target, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                integer.getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MoreButtonKt.MoreButton(updateChangedFlags2, composer, (androidx.compose.ui.Modifier) this.source, (Function0) this.target);
                return Unit.INSTANCE;
            case 2:
                integer.getClass();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MarketingHeaderKt.MarketingHeader((androidx.compose.ui.Modifier) this.source, (BrandHeaderViewData) this.target, composer, updateChangedFlags3);
                return Unit.INSTANCE;
            default:
                integer.intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                RatingComponents.RatingBar((RatingViewData2) this.source, (Function1) this.target, composer, updateChangedFlags4);
                return Unit.INSTANCE;
        }
    }

    /**
     * General form, in which the caller must pair kind with the source and target types of that
     * branch. For example, kind 2 needs a Modifier source and a header view data target.
     */
    public ComposeSwitchInvoker(Object obj, int i, int i2, Object obj2) {
        this.kind = i2;
        this.source = obj;
        this.target = obj2;
        this.changed = i;
    }
}
