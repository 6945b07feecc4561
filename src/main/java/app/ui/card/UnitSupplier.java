/*
 * A Function0 returning Unit.INSTANCE; kind is stored, but both switch branches return the same
 * value.
 */
package app.ui.card;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitSupplier implements Function0<Unit> {
    public final int kind;

    public UnitSupplier(int kind) {
        this.kind = kind;
    }

    @Override public Unit invoke() {
        switch (kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
