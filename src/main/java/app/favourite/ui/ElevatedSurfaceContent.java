/*
 * Holds the quantity, background color, modifier, elevation and text style for
 * AnimatedQuantityKt.AnimatedQuantity, and calls it again with them when invoked with a Composer.
 * The fields are set once in the constructor and only read in invoke, so repeated calls pass the
 * same values.
 */
package app.favourite.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ElevatedSurfaceContent implements Function2 {
    public final int $quantity;
    public final long $backgroundColor;
    public final TextStyle $content;
    public final int $$changed;
    public final float $elevation;
    public final Modifier $modifier;

    public ElevatedSurfaceContent(int i, long j, Modifier modifier, float f, TextStyle textStyle2, int i2) {
        this.$quantity = i;
        this.$backgroundColor = j;
        this.$modifier = modifier;
        this.$elevation = f;
        this.$content = textStyle2;
        this.$$changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The saved flags get their lowest bit set before updateChangedFlags, so 4 becomes 5. The
        // Integer argument of invoke is cast but not otherwise read.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        float f = this.$elevation;
        TextStyle textStyle2 = this.$content;
        AnimatedQuantityKt.AnimatedQuantity(this.$quantity, this.$backgroundColor, this.$modifier, f, textStyle2, composer, changed);
        return Unit.INSTANCE;
    }
}
