/*
 * Captures a modifier, a SubmitViewData and four callbacks, and re-calls
 * CheckoutSectionsKt.TermsFooter with them on each invocation with a Composer and an Integer.
 */
package app.checkout;

import androidx.compose.ui.Modifier;

import app.checkout.overview2.SubmitViewData;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FourActionContentLambda implements Function2 {
    public final Modifier modifier;
    public final SubmitViewData items;
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final Function0 onThird;
    public final Function0 onFourth;
    public final int flags;

    public FourActionContentLambda(Modifier modifier, SubmitViewData submitViewData, Function0 function0, Function0 function02, Function0 function03, Function0 function04, int i) {
        this.modifier = modifier;
        this.items = submitViewData;
        this.onFirst = function0;
        this.onSecond = function02;
        this.onThird = function03;
        this.onFourth = function04;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // The last argument is the literal 0, not a captured value, so every replay passes the
        // same second int however the first call was made.
        CheckoutSectionsKt.TermsFooter(this.modifier, this.items, this.onFirst, this.onSecond, this.onThird, this.onFourth, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
