/*
 * One shared replay lambda serves two composables. classId picks whether invoke calls
 * showFilterPanel or MergeOrderRow, and owner, value and onClick are cast to that target's
 * parameter types. A mismatched id and argument set therefore fails with ClassCastException only
 * when invoke runs.
 */
package app.content2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.compose.lambda.MergeOrderRowKt;
import app.hilt.fragment3.CookbookViewModel;
import app.orderstatus.OrderListItem;
import app.search5.InternalSearchState;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DispatchLambda implements Function2 {
    // Selects which composable this shared lambda class renders.
    public final int classId;
    public final Object owner;
    public final Object value;
    public final Function0 onClick;
    public final int flags;

    public DispatchLambda(Object owner, Object value, Function0 onClick, int i, int classId) {
        this.classId = classId;
        this.owner = owner;
        this.value = value;
        this.onClick = onClick;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only id 0 reaches showFilterPanel; every other id, including negative ones, falls to
        // MergeOrderRow.
        switch (this.classId) {
            case 0:
                ((Number) obj2).intValue();
                // Both branches set the lowest changed bit with flags | 1 before
                // updateChangedFlags, so a captured flags of 0 is passed in as 1 before it is
                // normalized.
                SearchFilterSheetsKt.showFilterPanel((CookbookViewModel) this.owner, (InternalSearchState) this.value, this.onClick, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                MergeOrderRowKt.MergeOrderRow((Modifier) this.owner, (OrderListItem.SectionExpandState) this.value, this.onClick, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
