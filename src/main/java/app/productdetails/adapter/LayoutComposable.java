/*
 * Stores a target, an argument, a flag word and an id, and when called with a Composer it makes
 * one of three composable calls. Id 0 renders a TitleOnlyItemView's content for a
 * FirContactsViewDataExpandable. Id 1 shows the primary action for a MarketingBackgroundViewData.
 * Any other id appends styled text, a String, to an AnnotatedTextBuilder that is held as the
 * target. Each branch sets bit 0 of the flags and normalizes them with updateChangedFlags before
 * the call.
 */
package app.productdetails.adapter;

import androidx.compose.foundation.layout.d_2;

import app.benefit.LegalTextKt;

import app.compose.generated.ReviewPanelsKt;

import app.fir.viewdata.FirContactsViewDataExpandable;

import ixnobex.MarketingBackgroundViewData;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import text.AnnotatedText;

public final class LayoutComposable implements Function2 {
    public final Object argument;
    public final int flags;
    public final int id;
    public final Object target;

    /**
     * Always builds an id 1 instance and stores d_2.a as the target. Because the case 1 branch
     * reads only the argument, that target is not passed to anything.
     */
    public LayoutComposable(MarketingBackgroundViewData marketingBackgroundViewData, int i) {
        this.id = 1;
        d_2 scope = d_2.a;
        this.target = scope;
        this.argument = marketingBackgroundViewData;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int id = this.id;
        Composer composer = (Composer) obj;
        Integer integer = (Integer) obj2;
        // id selects which composable this lambda calls
        switch (id) {
            case 0:
                {
                    integer.intValue();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                    ((TitleOnlyItemView) this.target).Content((FirContactsViewDataExpandable) this.argument, composer, changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // getClass is used only so that a null Integer throws a NullPointerException.
                    // Its result is discarded, just as the intValue results are in the other
                    // branches.
                    integer.getClass();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                    ReviewPanelsKt.showPrimaryAction((MarketingBackgroundViewData) this.argument, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    integer.intValue();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                    LegalTextKt.appendStyledText((AnnotatedText.AnnotatedTextBuilder) this.target, (String) this.argument, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Parameters come in the order target, flags, id, argument, and the types stored must match
     * the branch the id selects.
     */
    public LayoutComposable(Object obj, int i, int i2, Object obj2) {
        this.id = i2;
        this.target = obj;
        this.argument = obj2;
        this.flags = i;
    }
}
