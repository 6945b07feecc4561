/*
 * Rebuilds an OrderSummaryList call when Compose invokes this object with a composer. The stored
 * modifier, header view data, two one-argument callbacks and two composable lambdas go to
 * OrderSummaryComposables.OrderSummaryList in that order.
 */
package app.zalvelia.details2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.order.viewdata2.ZalveLiaViewData;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SectionRenderer implements Function2 {
    public final Modifier modifier; public final ZalveLiaViewData header; public final Function1 onExpand;
    public final Function1 onCollapse; public final Function2 headerContent; public final Function2 bodyContent;
    public final int flags;

    public SectionRenderer(Modifier modifier, ZalveLiaViewData header, Function1 onExpand, Function1 onCollapse, Function2 headerContent, Function2 bodyContent, int flags) {
        this.modifier = modifier; this.header = header; this.onExpand = onExpand; this.onCollapse = onCollapse;
        this.headerContent = headerContent; this.bodyContent = bodyContent; this.flags = flags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The changed mask comes from the stored flags with bit 0 set, adjusted by
        // updateChangedFlags. onExpand is passed before onCollapse, so swapping the arguments
        // swaps the callbacks.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        Modifier modifier = this.modifier; ZalveLiaViewData header = this.header; Function2 hc = this.headerContent;
        Function2 bc = this.bodyContent;
        OrderSummaryComposables.OrderSummaryList(modifier, header, this.onExpand, this.onCollapse, hc, bc, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
