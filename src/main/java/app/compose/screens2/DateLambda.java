/*
 * Restart lambda for ScreenComponents.BarcodeView. Invoke passes the captured Modifier, two
 * strings, the DateInfo and the extra int back, with the Composer and flags from $$changed with
 * bit 0 set.
 */
package app.compose.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import date.DateInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DateLambda implements Function2 {
    public final Modifier $title;
    public final String $date;
    public final String $subtitle;
    /**
     * Holds the DateInfo, passed fourth, while $title holds the Modifier, passed first.
     */
    public final DateInfo $modifier;
    /**
     * Passed unchanged to BarcodeView just before the Composer; unlike $$changed, it gets no bit
     * added.
     */
    public final int $$default;
    public final int $$changed;

    public DateLambda(final Modifier title, final String date, final String subtitle, final DateInfo modifier, final int n, final int n2) {
        $title = title;
        $date = date;
        $subtitle = subtitle;
        $modifier = modifier;
        $$default = n;
        this.$$changed = n2;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Number)o2).intValue();
        final int c = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1);
        final DateInfo modifier = $modifier;
        final int $$default = this.$$default;
        ScreenComponents.BarcodeView($title, $date, $subtitle, modifier, $$default, composer, c);
        return Unit.INSTANCE;
    }
}
