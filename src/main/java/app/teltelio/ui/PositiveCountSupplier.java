/*
 * Supplier that reports whether the count fixed at construction is above zero: 0 and negatives
 * give false, 1 gives true.
 */
package app.teltelio.ui;

import kotlin.jvm.functions.Function0;

public final class PositiveCountSupplier implements Function0 {
    public final int count;

    public PositiveCountSupplier(int count) {
        this.count = count;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Boolean.valueOf(this.count > 0);
    }
}
