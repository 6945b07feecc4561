/*
 * Recompose-scope lambda that calls DateMessageSectionKt.showDateMessage again with the captured
 * modifier and UiText when Compose re-runs this scope.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.label.text.UiText;

public final class DateMessageRecomposeScope implements Function2 {
    public final int changed;
    public final int flags;
    public final Modifier modifier;
    public final UiText text;

    /**
     * The two ints come first in this constructor but last in the showDateMessage call, so callers
     * must pass changed before flags.
     */
    public DateMessageRecomposeScope(int i, int i2, Modifier modifier2, UiText uiText) {
        this.modifier = modifier2;
        this.text = uiText;
        this.changed = i;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only changed gets the force bit and normalisation. flags is passed through unchanged.
        DateMessageSectionKt.showDateMessage(this.modifier, this.text, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.flags);
        return Unit.INSTANCE;
    }
}
