/*
 * Keeps the text, colour and changed word of one renderDropdownText call, and repeats that call
 * each time the Composer invokes it.
 */
package app.composeui;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitleContentLambda implements Function2 {
    public final String text;
    /**
     * A packed long colour value, passed to renderDropdownText as stored.
     */
    public final long color;
    public final int changed;

    public TitleContentLambda(String text, long color, int changed) {
        this.text = text;
        this.color = color;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // For example, changed 2 becomes 3 before updateChangedFlags.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        FormFieldComposables.renderDropdownText(text, color, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
