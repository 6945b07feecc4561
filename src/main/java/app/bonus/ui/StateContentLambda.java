/*
 * Restart lambda that calls Title again with the captured UiText whenever the Compose runtime
 * reruns this scope.
 */
package app.bonus.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.label.text.UiText;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StateContentLambda implements Function2 {
    public final UiText state;
    public final int changedBits;

    /**
     * Parameter order is changedBits then state; the types differ, so a swapped call fails to
     * compile.
     */
    public StateContentLambda(int changedBits, UiText state) {
        this.state = state;
        this.changedBits = changedBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer c = (Composer) composerObj;
        ((Integer)changedObj).intValue();
        // Bit 0 forces the rerun to recompose rather than skip.
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        SeldeNexKt.Title(this.state, c, updated);
        return Unit.INSTANCE;
    }
}
