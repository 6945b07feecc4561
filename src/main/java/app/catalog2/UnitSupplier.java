/*
 * Returns Unit.INSTANCE for kind 0 or 1 and the static c_2.g for any other kind, so callers cannot
 * assume a Unit result.
 */
package app.catalog2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import bl.c_2;

public final class UnitSupplier implements Function0 {
    public final int kind;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            default:
                return c_2.g;
        }
    }

    public UnitSupplier(int type) {
        this.kind = type;
    }
}
