/*
 * Function0 whose kind picks the action: kind 0 subtracts two MutableIntState values, and any
 * other kind passes second to first as a Function1 and yields Unit.
 */
package app.cooking.activity;

import androidx.compose.runtime.MutableIntState;

import filter.QuickFilterViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ComparisonOrCallback implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ComparisonOrCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // For example, states holding 7 and 3 give Integer 4.
            case 0:
                // Difference between the two state values.
                return Integer.valueOf(((MutableIntState) first).getIntValue() - ((MutableIntState) second).getIntValue());
            // first must be a Function1 and second a QuickFilterViewData, or the casts throw.
            default:
                ((Function1) first).invoke((QuickFilterViewData) second);
                return Unit.INSTANCE;
        }
    }
}
