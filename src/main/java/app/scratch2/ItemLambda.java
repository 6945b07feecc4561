/*
 * Stores every argument of a drawLabeledValue call (modifier, index, title, subtitle, style and
 * selection flag) so it can be drawn again with the Composer supplied to invoke.
 */
package app.scratch2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemLambda implements Function2 {
    public final Modifier modifier;
    public final int index;
    public final String title;
    public final String subtitle;
    public final TextStyle style;
    public final boolean selected;
    public final int changed;

    public ItemLambda(Modifier modifier, int index, String title, String subtitle, TextStyle style, boolean selected, int changed) {
        this.modifier = modifier;
        this.index = index;
        this.title = title;
        this.subtitle = subtitle;
        this.style = style;
        this.selected = selected;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // Arguments keep the constructor's order. Only changed is altered, with its lowest bit
        // set, e.g. a stored 6 becomes 7 before updateChangedFlags.
        ButtonFormatter.drawLabeledValue(this.modifier, this.index, this.title, this.subtitle, this.style, this.selected, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
