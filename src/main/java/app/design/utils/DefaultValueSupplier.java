/*
 * Produces a default value by kind: kind 0 gives a fresh mutable int state starting at 0, and any
 * other kind gives Unit.
 */
package app.design.utils;

import androidx.compose.runtime.SnapshotIntStateKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DefaultValueSupplier implements Function0 {
    public final int kind;

    public DefaultValueSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Each call creates a new state object, so two calls never share a counter.
                return SnapshotIntStateKt.mutableIntStateOf(0);
            default:
                return Unit.INSTANCE;
        }
    }
}
