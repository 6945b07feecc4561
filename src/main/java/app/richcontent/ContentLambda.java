/*
 * Compose content lambda with two modes, set by the constructor that ran. Kind 0 renders
 * RichContentLane.LaneContent from a lane view data and a callback; kind 1 renders
 * CampaignProductSections.ProductSummary from an action state and a pricing status. first and
 * second hold each mode's two arguments as Object and are cast back in invoke. Every call passes
 * the stored changed bits through updateChangedFlags with bit 0 set before calling the composable.
 */
package app.richcontent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.campaign5.CampaignProductSections;
import app.pricing.ActionState;
import app.pricing.PricingStatus;

import ixnobex.ZalbeBexRichContentLaneViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {

    /**
     * 0 for the lane constructor and 1 for the product-summary constructor; any value other than 0
     * takes the default branch.
     */
    public final int kind;
    public final int changed;
    public final Object first;
    public final Object second;
    public final Modifier modifier;

    public ContentLambda(ActionState actionState, PricingStatus pricingStatus, Modifier modifier, int i) {
        this.kind = 1;
        this.first = actionState;
        this.second = pricingStatus;
        this.modifier = modifier;
        this.changed = i;
    }

    public ContentLambda(Modifier modifier, ZalbeBexRichContentLaneViewData laneViewData, Function0 function0, int i) {
        this.kind = 0;
        this.modifier = modifier;
        this.first = laneViewData;
        this.second = function0;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Modifier modifier;
        Composer composer = (Composer) obj;
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                // OR with 1 sets the lowest bit before updateChangedFlags processes the mask; for
                // example, changed 6 becomes 7.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ZalbeBexRichContentLaneViewData laneViewData = (ZalbeBexRichContentLaneViewData) this.first;
                Function0 function0 = (Function0) this.second;
                RichContentLane.LaneContent(this.modifier, laneViewData, function0, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                modifier = this.modifier;
                CampaignProductSections.ProductSummary((ActionState) this.first, (PricingStatus) this.second, modifier, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
