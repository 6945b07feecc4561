/*
 * Replays ProgressIndicatorKt.ProgressIndicator with a captured Modifier, ProgressIndicatorState
 * and click callback each time invoke receives a Composer. The Integer given to invoke is unboxed
 * and not otherwise used.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;
import evteTro.presenter.ProgressIndicatorState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ItemClickLambda implements Function2 {
    public final Modifier modifier;
    public final ProgressIndicatorState item;
    public final Function0 onClick;
    public final int changedFlags;
    public final int extraFlags;

    /**
     * Both int words are stored unchanged and adjusted only inside invoke, so the same instance
     * can be invoked repeatedly with identical flags.
     */
    public ItemClickLambda(Modifier modifier, ProgressIndicatorState item, Function0 onClick, int changedFlags, int extraFlags) {
        this.modifier = modifier;
        this.item = item;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public Object invoke(Object composer, Object i) {
        Composer composerRef = (Composer) composer;
        ((Integer) i).intValue();

        // Bit 0 goes on changedFlags before RecomposeScopeImplKt.updateChangedFlags; extraFlags is passed raw as the last argument.
        int b = this.changedFlags | 1;

        // Example: changedFlags 4 and extraFlags 4 arrive as updateChangedFlags(5) and 4.
        ProgressIndicatorKt.ProgressIndicator(this.modifier, this.item, this.onClick, composerRef, RecomposeScopeImplKt.updateChangedFlags(b), this.extraFlags);

        return Unit.INSTANCE;
    }
}
