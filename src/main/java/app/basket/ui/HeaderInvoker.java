/*
 * Re-runs CardScreenKt.renderCardBody with a captured SmallProductCardViewData, a no-argument
 * click action and a three-argument composable for the actions area, drawing into the Composer
 * passed to invoke and returning Unit.
 */
package app.basket.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function3;

import app.model.basket.SmallProductCardViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HeaderInvoker implements Function2 {
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ Function3 $actionsState;
    public final /* synthetic */ Function0 $onHeaderClick;
    public final /* synthetic */ SmallProductCardViewData $headerState;

    /**
     * No modifier is captured here; the int comes last and is the caller's change mask.
     */
    public HeaderInvoker(SmallProductCardViewData smallProductCardViewData, Function0 function0, Function3 composableFunction3, int i) {
        this.$headerState = smallProductCardViewData;
        this.$onHeaderClick = function0;
        this.$actionsState = composableFunction3;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // View data goes first and the Composer fourth; the second invoke argument only has to be
        // a non-null Integer.
        CardScreenKt.renderCardBody(this.$headerState, this.$onHeaderClick, this.$actionsState, (Composer) obj, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
