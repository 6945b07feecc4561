/*
 * Keeps a target, an argument, a flag word and an id, and when called with a Composer it makes one
 * of three composable calls. Id 0 has a TitleItemDelegate render a FirOriginViewDataExpandable. Id
 * 1 draws a new-order button that fires the stored callback. Any other id shows a Belbetor screen.
 * Each branch passes the stored flags, with bit 0 set, through updateChangedFlags as the changed
 * mask, and returns Unit.
 */
package app.productdetails.adapter;

import common.Placeholder;

import app.compose.lambda.NewOrderComposables;

import app.fir.viewdata.FirOriginViewDataExpandable;

import app.viewdata.BelbetorLaunchViewData;

import bridevel.BelbetorScreenKt;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ThemedComposable implements Function2 {
    public final Object argument;
    public final int flags;
    public final int id;
    public final Object target;

    /**
     * The flag word comes first here, unlike in the four-argument constructor. The id is fixed at
     * 1 and the target is set to Placeholder.INSTANCE. The id 1 branch uses only the callback, so
     * that target is never read.
     */
    public ThemedComposable(int i, Function0 function0) {
        this.id = 1;
        Placeholder placeholder = Placeholder.INSTANCE;
        this.target = placeholder;
        this.argument = function0;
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
                    ((TitleItemDelegate) this.target).renderTitle((FirOriginViewDataExpandable) this.argument, composer, changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // Only throws on a null Integer. The value itself is not used.
                    integer.getClass();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                    NewOrderComposables.NewOrderButton((Function0) this.argument, composer, changed);
                    return Unit.INSTANCE;
                }
            // Every id other than 0 and 1 lands here, needing a BelbetorLaunchViewData target and
            // Function1 argument.
            default:
                {
                    integer.intValue();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                    BelbetorScreenKt.BelbetorScreen((BelbetorLaunchViewData) this.target, (Function1) this.argument, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Order is target, flags, id, argument. For id 1 only the argument needs to be a Function0.
     */
    public ThemedComposable(Object obj, int i, int i2, Object obj2) {
        this.id = i2;
        this.target = obj;
        this.argument = obj2;
        this.flags = i;
    }
}
