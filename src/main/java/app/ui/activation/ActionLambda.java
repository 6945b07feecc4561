/*
 * Captures an AlvoVanOfferCardViewData, a Function0 callback and a changed-flags int, and when
 * called with a Composer replays ActivationCardRenderer.ActivationAction with those same values.
 * The second invoke argument is only unboxed, so its value never affects the call.
 */
package app.ui.activation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import bonus.AlvoVanOfferCardViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionLambda implements Function2 {
    public final AlvoVanOfferCardViewData state;
    public final Function0 onAction;
    public final int changedFlags;

    public ActionLambda(AlvoVanOfferCardViewData state, Function0 onAction, int changedFlags) {
        this.state = state;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The lowest bit is forced on before updateChangedFlags; for example, stored flags 6 go in
        // as 7.
        int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        ActivationCardRenderer.INSTANCE.ActivationAction(state, onAction, composer, changed);
        return Unit.INSTANCE;
    }
}
