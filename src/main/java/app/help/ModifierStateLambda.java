/*
 * Compose restart callback that calls HelpActions.TitledSection again with the captured modifier,
 * UiText, help section type and onValueChange function.
 */
package app.help;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import app.label.text.UiText;
import content.view.FaqViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ModifierStateLambda implements Function2 {
    public final Modifier modifier;

    /**
     * Forwarded as TitledSection's second argument, right after the modifier.
     */
    public final UiText event;

    public final FaqViewState.ContentState.HelpSectionType state;

    /**
     * Handed to TitledSection; this class never calls it itself.
     */
    public final Function1 onValueChange;

    public final int changed;

    public ModifierStateLambda(Modifier modifier, UiText event, FaqViewState.ContentState.HelpSectionType state, Function1 onValueChange, int changed) {
        this.modifier = modifier;
        this.event = event;
        this.state = state;
        this.onValueChange = onValueChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        ((Integer) o2).intValue();
        // Bit 0 is set before updateChangedFlags, so changed 16 becomes 17. The Integer argument
        // is unboxed and ignored, so a null one throws NullPointerException.
        int i = this.changed | 1;
        int i2 = RecomposeScopeImplKt.updateChangedFlags(i);
        FaqViewState.ContentState.HelpSectionType helpSectionType = this.state;
        Function1 function1 = this.onValueChange;
        HelpActions.TitledSection(this.modifier, this.event, helpSectionType, function1, composer, i2);
        return Unit.INSTANCE;
    }
}
