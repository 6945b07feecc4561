/*
 * Supplier that returns the shared EmptyStateHolder.INSTANCE on every call instead of building a
 * new object.
 */
package app.belbetor.suppliers;

import kotlin.jvm.functions.Function0;

public final class EmptyStateSupplier implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return EmptyStateHolder.INSTANCE;
    }
}
