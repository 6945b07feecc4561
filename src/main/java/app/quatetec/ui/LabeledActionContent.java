/*
 * Holds a Modifier, a text and a click function for one ImageCardKtKt.TitleBar call, and replays
 * it with each Composer passed to invoke, returning Unit.
 */
package app.quatetec.ui;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class LabeledActionContent implements Function2 {
    public final Modifier modifier;
    public final String text;
    public final Function0 onClick;
    public final int changedFlags;

    public LabeledActionContent(Modifier modifier, String str, Function0 function0, int i) {
        this.modifier = modifier;
        this.text = str;
        this.onClick = function0;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer)obj;
        ((Integer)obj2).intValue();
        // Only changedFlags is adjusted: with 0 stored, TitleBar receives updateChangedFlags(1).
        ImageCardKtKt.TitleBar(this.modifier, this.text, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
