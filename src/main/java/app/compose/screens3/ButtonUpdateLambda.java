/*
 * Replays an ItemCard call with the button style, three callbacks, modifier and changed mask
 * captured at construction, passing the Composer it receives. All fields are final and set once,
 * so every replay passes identical arguments.
 */
package app.compose.screens3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import receipt.ReceiptLine;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonUpdateLambda implements Function2 {
    public final ReceiptLine.ButtonStyle style;
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final Function0 onThird;
    public final Modifier modifier;
    public final int flags;

    public ButtonUpdateLambda(ReceiptLine.ButtonStyle style, Function0 onFirst, Function0 onSecond, Function0 onThird, Modifier modifier, int flags) {
        this.style = style;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg, Object parameter) {
        Composer composer = (Composer)arg;
        ((Integer)parameter).intValue();
        arg = this.style;
        Function0 first = this.onFirst;
        Function0 second = this.onSecond;
        Function0 third = this.onThird;
        Modifier modifier = this.modifier;
        int i = this.flags;
        // ORing 1 sets the stored mask's lowest bit before updateChangedFlags adjusts it; a
        // captured mask of 6 arrives as updateChangedFlags(7).
        ItemCardKt.ItemCard((ReceiptLine.ButtonStyle)arg, first, second, third, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }
}
