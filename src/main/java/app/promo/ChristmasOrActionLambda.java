/*
 * Function0 whose kind picks the behaviour. Kind 0 reports whether the captured SeasonalTheme is
 * CHRISTMAS; any other kind runs the captured Function0 and returns Unit.
 */
package app.promo;

import app.home.lanes.SeasonalTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChristmasOrActionLambda implements Function0 {
    public final int kind;
    public final Object argument;

    public ChristmasOrActionLambda(Object obj, int i) {
        this.kind = i;
        this.argument = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                SeasonalTheme christmas = SeasonalTheme.CHRISTMAS;
                // Enum constants are singletons, so this identity check is exact, and a null theme
                // yields false.
                return Boolean.valueOf(((SeasonalTheme) this.argument) == christmas);
            default:
                ((Function0) this.argument).invoke();
                return Unit.INSTANCE;
        }
    }
}
