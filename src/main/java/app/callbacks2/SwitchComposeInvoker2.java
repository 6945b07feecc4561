/*
 * Replays one of four composables selected by kind, with an untyped target cast per branch. Kind 0
 * draws the stamps top bar with a click callback, kind 1 the empty-orders title, kind 2 a subtitle
 * string, and any other kind an error details view for a subtitle tile. Each branch passes the
 * stored mask, with its lowest bit set, through updateChangedFlags.
 */
package app.callbacks2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.compose.generated.ReviewPanelsKt;
import app.compose.lambda.NewOrderComposables;
import app.errorstate.ErrorDetailsView;
import app.state.EmptyAction;
import app.ui.viewdata2.OrderModeTileViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwitchComposeInvoker2 implements Function2 {
    public final int kind;
    public final Object target;
    public final int changed;

    /**
     * General form taking target, mask and kind. The target must match the cast of the chosen
     * kind, or invoke throws ClassCastException.
     */
    public SwitchComposeInvoker2(Object obj, int i, int i2) {
        this.kind = i2;
        this.target = obj;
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
                StampsScreenKt.StampsTopBar((Function0) this.target, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                integer.getClass();
                // Kind 1 ignores target entirely; only the mask and the Composer are passed.
                NewOrderComposables.EmptyOrdersTitle(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer);
                return Unit.INSTANCE;
            case 2:
                integer.intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ReviewPanelsKt.showSubtitle((String) this.target, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                integer.intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ErrorDetailsView.render((OrderModeTileViewData.ShowSubtitleTile) this.target, composer, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }

    /**
     * Shortcut for kind 1; target is set to the shared empty action instance, which the kind-1
     * branch never reads.
     */
    public SwitchComposeInvoker2(int i) {
        this.kind = 1;
        EmptyAction action = EmptyAction.INSTANCE;
        this.target = action;
        this.changed = i;
    }
}
