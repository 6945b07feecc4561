/*
 * Re-runs ScanItemsKt.BonusDescription with the label, color and modifier captured at
 * construction, using the Composer passed as the first argument of invoke.
 */
package app.favourite.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.label.text.UiText;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ColoredLabelContent implements Function2 {
    public final UiText label;
    public final long color;
    public final Modifier modifier;
    public final int flags;

    public ColoredLabelContent(UiText label, long color, Modifier modifier, int flags) {
        this.label = label;
        this.color = color;
        this.modifier = modifier;
        this.flags = flags;
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer)obj;
        ((Integer)obj2).getClass();

        // The second argument is only cast to Integer and its value is ignored. The saved flags
        // get their lowest bit set before updateChangedFlags, so saved flags 0 go in as 1.
        int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);

        UiText label = this.label;
        long color = this.color;
        Modifier modifier = this.modifier;

        ScanItemsKt.BonusDescription(label, color, modifier, composer, changed);

        return Unit.INSTANCE;
    }
}
