/*
 * Replays one of four single-argument composables with a stored value when Compose invokes it.
 * Kind 0 draws the order subtitle, 1 the marketing background, 2 a section title, and any other
 * kind the slot day header. The target is cast per branch, so its type must match the kind chosen
 * at construction.
 */
package app.compose.lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.label.text.UiText;
import app.compose.generated.ReviewPanelsKt;
import app.ui.compose2.SectionTitleKt;
import app.slot.ui.SlotSelectorScreenKt;
import app.design.utils.NestedScrollHolder;
import ixnobex.MarketingBackgroundViewData;
import section.SectionTitleData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DispatchComposeLambda implements Function2 {
    // Switch control flag
    public final int kind;
    
    // Common fields (use based on switch case)
    public final Object target;  // UiText, MarketingBackgroundViewData, SectionTitleData or NestedScrollHolder
    public final int changed;

    /**
     * kind is not checked, so a negative or out-of-range value also reaches the slot day header
     * branch.
     */
    public DispatchComposeLambda(Object target, int changed, int kind) {
        this.kind = kind;
        this.target = target;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object composerChanged) {
        // Unlike the sibling lambdas, this one never casts or reads the second argument, so any
        // object passed as the composer mask is accepted.
        switch (kind) {
            case 0:
                // Every branch forwards changed with bit 0 set; for example, 2 becomes
                // updateChangedFlags(3).
                OrderComposables.OrderSubtitleText(
                    (UiText) target,
                    (Composer) composer,
                    RecomposeScopeImplKt.updateChangedFlags(changed | 1)
                );
                return Unit.INSTANCE;
            case 1:
                ReviewPanelsKt.showViewData(
                    (MarketingBackgroundViewData) target,
                    (Composer) composer,
                    RecomposeScopeImplKt.updateChangedFlags(changed | 1)
                );
                return Unit.INSTANCE;
            case 2:
                SectionTitleKt.sectionTitle(
                    (SectionTitleData) target,
                    (Composer) composer,
                    RecomposeScopeImplKt.updateChangedFlags(changed | 1)
                );
                return Unit.INSTANCE;
            default:
                SlotSelectorScreenKt.SlotDayHeader(
                    (NestedScrollHolder) target,
                    (Composer) composer,
                    RecomposeScopeImplKt.updateChangedFlags(changed | 1)
                );
                return Unit.INSTANCE;
        }
    }
}
