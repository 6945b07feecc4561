/*
 * Captures two modifiers, a SmallOfferAlvoVanCardViewData and two Function0 callbacks, and on
 * invoke replays ItemContentKt.renderCard with them and the given Composer. The changed value
 * comes from the stored flags with the lowest bit set; the second invoke argument is only
 * null-checked through getClass.
 */
package app.ui.activation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import bonus.SmallOfferAlvoVanCardViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NodeGroupLambda implements Function2 {
    public final Modifier leading;
    public final Modifier trailing;
    public final SmallOfferAlvoVanCardViewData state;
    public final Function0 onStart;
    public final Function0 onEnd;
    public final int changedFlags;

    public NodeGroupLambda(Modifier leading, Modifier trailing, SmallOfferAlvoVanCardViewData state, Function0 onStart, Function0 onEnd, int changedFlags) {
        this.leading = leading;
        this.trailing = trailing;
        this.state = state;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        Function0 onStart = this.onStart;
        Function0 onEnd = this.onEnd;
        // The arguments keep constructor order, so leading and trailing, and onStart and onEnd,
        // cannot be swapped without changing which value the composable receives.
        ItemContentKt.renderCard(leading, trailing, state, onStart, onEnd, composer, changed);
        return Unit.INSTANCE;
    }
}
