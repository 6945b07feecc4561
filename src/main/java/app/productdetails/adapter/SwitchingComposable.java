/*
 * Holds a target, an argument, a flag word and an id, and when called with a Composer it makes one
 * of three composable calls chosen by the id. Id 0 has an InfoItemDelegate render a
 * FirShortDescriptionViewDataExpandable. Id 1 draws a card from two callbacks. Any other id shows
 * a String in a given TextStyle. Each branch sets bit 0 of the stored flags and normalizes them
 * with updateChangedFlags before the call, and then returns Unit.
 */
package app.productdetails.adapter;

import app.quatevel.ui.QuateVelCards;

import app.compose.generated.ReviewPanelsKt;

import app.fir.viewdata.FirShortDescriptionViewDataExpandable;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.text.TextStyle;

public final class SwitchingComposable implements Function2 {
    public final Object argument;
    public final int flags;
    public final int id;
    public final Object target;

    /**
     * Parameters are target, flags, id, argument, so the flag word comes before the id.
     */
    public SwitchingComposable(Object obj, int i, int i2, Object obj2) {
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
            case 0:
                {
                    // The delegate is the target and the view data is the argument. Passing them
                    // the other way round throws ClassCastException here.
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                    ((InfoItemDelegate) this.target).renderInfo((FirShortDescriptionViewDataExpandable) this.argument, composer, changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                    // The target callback is passed first and the argument callback second, so
                    // their order at construction decides which parameter each one fills.
                    QuateVelCards.quateVelCard((Function0) this.target, (Function0) this.argument, composer, changed);
                    return Unit.INSTANCE;
                }
            // Any id other than 0 or 1 lands here, so target must be a String and argument a
            // TextStyle, or the casts throw.
            default:
                {
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                    ReviewPanelsKt.showStyledText((String) this.target, (TextStyle) this.argument, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
