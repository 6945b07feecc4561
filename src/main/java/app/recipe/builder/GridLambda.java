/*
 * Callback taking a Composer and an Integer that redraws the time picker dialog through
 * TimePickerDialogs.showTimePickerDialog. It passes the captured hour and minute together with the
 * dismiss and time-selected handlers.
 */
package app.recipe.builder;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GridLambda implements Function2 {
    public GridLambda(int hour, int minute, Function0 onDismiss, Function2 onTimeSelected, int flags) {
        this.hour = hour;
        this.minute = minute;
        this.onDismiss = onDismiss;
        this.onTimeSelected = onTimeSelected;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();

        // Bit 0 is set before updateChangedFlags. Hour and minute pass through as captured, with
        // no range check here.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        TimePickerDialogs.showTimePickerDialog(hour, minute, onDismiss, onTimeSelected, composer, updatedFlags);
        return Unit.INSTANCE;
    }

    public final int hour;
    public final int minute;
    public final Function0 onDismiss;
    public final Function2 onTimeSelected;
    public final int flags;
}
