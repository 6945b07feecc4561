package app.composeui;

import C0.D1_2;
import C0.o1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 creates a null-initialised state holder. Any other kind does nothing and returns Unit.
 */
public final class SwitchLambda implements Function0 {
    public final int kind;

    public SwitchLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return o1_2.f(null, D1_2.a);
            default:
                return Unit.INSTANCE;
        }
    }
}
