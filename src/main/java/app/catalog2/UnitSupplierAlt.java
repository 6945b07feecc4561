/*
 * A zero-argument function that returns Unit.INSTANCE whatever kind holds. The kind is stored but
 * does not change the result.
 */
package app.catalog2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitSupplierAlt implements Function0 {
    public final int kind;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }

    public UnitSupplierAlt(int type) {
        this.kind = type;
    }
}
