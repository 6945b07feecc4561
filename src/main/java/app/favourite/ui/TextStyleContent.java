/*
 * Re-invokes ScanItemsKt.PriceText with a captured text and modifier, using the Composer handed to
 * invoke.
 */
package app.favourite.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.label.text.UiText;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextStyleContent implements Function2 {
    public final UiText text;
    public final Modifier modifier;
    public final int flags;
    /**
     * Takes the flags first, then the modifier, then the text.
     */
    public TextStyleContent(int flags, Modifier modifier, UiText text) {
        this.text = text;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer)obj;
        ((Integer)obj2).getClass();

        int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);

        UiText text = this.text;
        Modifier modifier = this.modifier;

        // PriceText receives its arguments in reverse order: the adjusted flags, the composer, the
        // modifier, then the text.
        ScanItemsKt.PriceText(changed, composer, modifier, text);

        return Unit.INSTANCE;
    }
}
