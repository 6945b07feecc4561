/*
 * Supplier whose result is chosen by the kind fixed at construction: 0 yields
 * ScreenContentHolder.INSTANCE, and any other value yields Unit.INSTANCE.
 */
package app.belbetor.suppliers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ObjectSupplier implements Function0 {
    public final int kind;

    public ObjectSupplier(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ScreenContentHolder.INSTANCE;
            // Negative and unrecognised kinds land here as well.
            default:
                return Unit.INSTANCE;
        }
    }
}
