/*
 * Stores a target, an argument, a flag word and an id, and when called with a Composer it makes
 * one of three composable calls. Id 1 shows a title and subtitle, taking both strings from the
 * target and the argument. Any other id draws the terms and privacy text with two callbacks. Each
 * branch passes the stored flags, with bit 0 set, through updateChangedFlags as the changed mask.
 */
package app.productdetails.adapter;

import app.fir.viewdata.FirClimateViewDataExpandable;

import app.benefit.LegalTextKt;

import app.savings.details.ProgressViewsKt;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StringComposable implements Function2 {
    public final Object argument;
    public final int flags;
    public final int id;
    public final Object target;

    /**
     * The second parameter is the flag word and the third is the id, so each call site must keep
     * the two ints in that order.
     */
    public StringComposable(Object obj, int i, int i2, Object obj2) {
        this.id = i2;
        this.target = obj;
        this.argument = obj2;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int id = this.id;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // id selects which composable this lambda calls
        switch (id) {
            // Id 0 expects a ClimateLinkItemView target and FirClimateViewDataExpandable argument; a
            // mismatch throws ClassCastException on recomposition.
            case 0:
                {
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                    ((ClimateLinkItemView) this.target).Content((FirClimateViewDataExpandable) this.argument, composer, changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                    // The target supplies the first string, taken as the title, and the argument
                    // supplies the second, taken as the subtitle. Swapping them at construction
                    // swaps the two on screen.
                    ProgressViewsKt.TitleSubtitle((String) this.target, (String) this.argument, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                    // Both the target and the argument must be Function0 callbacks, and they are
                    // passed in that order.
                    LegalTextKt.drawTermsAndPrivacy((Function0) this.target, (Function0) this.argument, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
