/*
 * Stores a target, an argument, a flag word and an id, and when called with a Composer and an
 * Integer it makes one of two composable calls. Id 0 renders a BannerItemView's content for a
 * FirIngredientsViewDataExpandable. Any other id shows info text. In both branches the flags get
 * bit 0 set and go through updateChangedFlags.
 */
package app.productdetails.adapter;

import androidx.compose.ui.Modifier;

import app.fir.viewdata.FirIngredientsViewDataExpandable;

import app.goal.ui.GoalEditorKt;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextComposable implements Function2 {
    public final Object argument;
    public final int flags;
    public final int id;
    public final Object target;

    public TextComposable(Object obj, int i, int i2, Object obj2) {
        this.id = i2;
        this.target = obj;
        this.argument = obj2;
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
                    ((BannerItemView) this.target).Content((FirIngredientsViewDataExpandable) this.argument, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // A null Integer throws here, and its value is ignored.
                    integer.getClass();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                    // In this branch the target holds the String and the argument holds the
                    // Modifier, which is the reverse of the Modifier-first layout in the other
                    // adapters. InfoText then takes the changed mask first and the text last.
                    String text = (String) this.target;
                    GoalEditorKt.InfoText(changed, composer, (Modifier) this.argument, text);
                    return Unit.INSTANCE;
                }
        }
    }
}
