/*
 * Returns Unit and does nothing else; kind picks a branch, but both branches give the same result.
 */
package app.welvitra;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * No-op callback.
 */
public final class UnitLambda implements Function0 {
    public final int kind;

    public UnitLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                return Unit.INSTANCE;
            }
            default: {
                return Unit.INSTANCE;
            }
        }
    }
}
