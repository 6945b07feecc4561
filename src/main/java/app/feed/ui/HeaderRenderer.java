/*
 * Re-runs ListRow.renderListRow for one captured FirIconViewData, using the Composer passed to
 * invoke.
 */
package app.feed.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.fir.viewdata.FirIconViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HeaderRenderer implements Function2 {

    public final FirIconViewData $item;
    public final int $$changed;

    public HeaderRenderer(FirIconViewData iconViewData, int i) {
        this.$item = iconViewData;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The stored mask is ORed with 1 and then passed through updateChangedFlags; for example,
        // a stored 6 becomes 7 before that call.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ListRow.renderListRow(this.$item, (Composer) obj, changed);
        return Unit.INSTANCE;
    }
}
