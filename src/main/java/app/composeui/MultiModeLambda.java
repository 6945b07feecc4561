package app.composeui;

import androidx.compose.runtime.State;

import bonus.AlvoVanCardViewData;
import app.stamps4.StampsState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Runs one of three actions picked by mode; any mode other than 0 or 1 uses the
 * AlvoVanCardViewData branch.
 */
public final class MultiModeLambda implements Function0 {
    public final int mode;
    public final Object target;     // Function1 or StampsState.Animated, depending on mode
    public final Object argument;   // String, duration State or AlvoVanCardViewData, depending on mode

    public MultiModeLambda(int mode, Object target, Object argument) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                Function1 f = (Function1) target;
                String s = (String) argument;
                f.invoke(s);
                return Unit.INSTANCE;
            }
            case 1: {
                StampsState.Animated animated = (StampsState.Animated) target;
                // Number of stamps added since the previous total.
                long base = animated.getStampsTotal() - animated.getOldStampsTotal();
                State state3 = (State) argument;
                long dur = ((Number) state3.getValue()).longValue();
                long product = base * dur;
                // Smallest divisor that keeps the scaled total within 3000.
                int columns;
                if (product <= 3000L) {
                    columns = 1;
                } else {
                    columns = 2;
                    // Example: base 10, dur 500 gives product 5000; at 2, 2500 is within
                    // 3000, so the loop stops at 2. A dur of 0
                    // leaves product at 0, so the result is 1.
                    while (product / columns > 3000L) {
                        columns++;
                    }
                }
                // The int is boxed into the Integer returned as the lambda's result.
                return columns;
            }
            default: {
                Function1 f = (Function1) target;
                AlvoVanCardViewData v = (AlvoVanCardViewData) argument;
                f.invoke(v);
                return Unit.INSTANCE;
            }
        }
    }
}
