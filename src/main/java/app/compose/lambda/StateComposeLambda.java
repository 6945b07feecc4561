/*
 * Replays the order info text composable with a stored Modifier and text when Compose invokes it
 * with a composer and mask.
 */
package app.compose.lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.label.text.UiText;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StateComposeLambda implements Function2 {
    public final Modifier content;
    public final UiText state;
    public final int changed;

    public StateComposeLambda(int changed, Modifier content, UiText state) {
        this.content = content;
        this.state = state;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object composerChanged) {
        Composer composerImpl = (Composer) composer;

        // The cast checks that the second argument is an Integer; its value is discarded in favour
        // of the stored mask.
        int composerChangedValue = ((Integer) composerChanged).intValue();
        // A stored mask of 6 becomes 7 here before updateChangedFlags adjusts it.
        int composerChangedFlags = this.changed | 1;
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(composerChangedFlags);
        
        // The Modifier and text come before the composer and mask, matching the callee's parameter
        // order.
        OrderComposables.OrderInfoText(this.content, this.state, composerImpl, updatedChanged);
        
        return Unit.INSTANCE;
    }
}
