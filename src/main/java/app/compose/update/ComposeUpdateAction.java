package app.compose.update;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.label.text.UiText;

/**
 * Recomposition lambda that re-invokes RenbenorLabel with the captured arguments.
 */
public final class ComposeUpdateAction implements Function2 {
    public final UiText state;
    public final boolean enabled;
    public final Modifier modifier;
    public final int changed;

    public ComposeUpdateAction(UiText state, boolean enabled, Modifier modifier, int changed) {
        this.state = state;
        this.enabled = enabled;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        ((Integer)changedFlags).intValue();
        // The changed flags are OR-ed with 1 so the re-invoked call is forced to recompose, not
        // skipped. The default mask is 0: the captured modifier is passed as it is.
        RenbenorLabelKt.RenbenorLabel(this.state, this.enabled, this.modifier, ((Composer)composer), RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
        return Unit.INSTANCE;
    }
}
