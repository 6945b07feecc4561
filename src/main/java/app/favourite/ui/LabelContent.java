/*
 * Calls ScanItemsKt.TitleText again with a captured modifier and label whenever it is invoked with
 * a Composer, forwarding the saved flags.
 */
package app.favourite.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.label.text.UiText;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelContent implements Function2 {
    public final UiText label;
    public final Modifier modifier;
    public final int flags;

    /**
     * Arguments arrive as flags, modifier, label, the reverse of the field order, so callers must
     * pass the int first.
     */
    public LabelContent(int flags, Modifier modifier, UiText label) {
        this.label = label;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer)obj;
        ((Integer)obj2).getClass();

        // Setting the lowest bit turns saved flags 2 into 3 before updateChangedFlags.
        int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);

        UiText label = this.label;
        Modifier modifier = this.modifier;

        // TitleText takes the modifier and label first, then the composer, the changed flags and
        // the defaults mask (none defaulted).
        ScanItemsKt.TitleText(modifier, label, composer, changed, 0);

        return Unit.INSTANCE;
    }
}
