/*
 * Callback taking a Composer and an Integer that redraws one time row via TimeRows.showTimeRow. It
 * passes the captured hour and minute with the row's click action and enabled state.
 */
package app.recipe.builder;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ListLambda implements Function2 {
    public ListLambda(Modifier modifier, int hour, int minute, Function0 onClick, boolean isEnabled, int flags) {
        this.modifier = modifier;
        this.hour = hour;
        this.minute = minute;
        this.onClick = onClick;
        this.isEnabled = isEnabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();

        // Bit 0 is set before updateChangedFlags, so captured flags of 0 enter as 1. The Integer
        // argument is only dereferenced by getClass.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        Function0 onClick = this.onClick;
        boolean isEnabled = this.isEnabled;

        TimeRows.showTimeRow(modifier, hour, minute, onClick, isEnabled, composer, updatedFlags);
        return Unit.INSTANCE;
    }

    public final Modifier modifier;
    public final int hour;
    public final int minute;
    public final Function0 onClick;
    public final boolean isEnabled;
    public final int flags;
}
