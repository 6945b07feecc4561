/*
 * Function0 that returns Unit.INSTANCE for every kind, in the default branch and in case 0 alike,
 * so kind never changes the result.
 */
package app.image.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitLambda implements Function0
{
    public final int kind;

    public UnitLambda(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                return Unit.INSTANCE;
            }
            case 0: {
                return Unit.INSTANCE;
            }
        }
    }
}
