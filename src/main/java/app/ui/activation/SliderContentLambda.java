/*
 * Holds the full argument list for ActivationCardRenderer.ActivationCard (view data, modifier,
 * width and two Function0 callbacks) and replays that call with a supplied Composer. Every call
 * reuses the same captured values, and the fields are final, so different arguments need a new
 * instance.
 */
package app.ui.activation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import bonus.AlvoVanOfferCardViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SliderContentLambda implements Function2 {
    public final AlvoVanOfferCardViewData state;
    public final Modifier modifier;
    public final float width;
    public final Function0 onValueChange;
    public final Function0 onFinished;
    public final int changedFlags;

    public SliderContentLambda(AlvoVanOfferCardViewData state, Modifier modifier, float width, Function0 onValueChange, Function0 onFinished, int changedFlags) {
        this.state = state;
        this.modifier = modifier;
        this.width = width;
        this.onValueChange = onValueChange;
        this.onFinished = onFinished;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        Function0 onValueChange = this.onValueChange;
        Function0 onFinished = this.onFinished;
        // onValueChange goes before onFinished, as in the constructor; both are Function0, so
        // swapping them at construction would go unnoticed by the compiler.
        ActivationCardRenderer.INSTANCE.ActivationCard(state, modifier, width, onValueChange, onFinished, composer, changed);
        return Unit.INSTANCE;
    }
}
