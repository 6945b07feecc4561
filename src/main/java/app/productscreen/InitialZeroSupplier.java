/*
 * Creates and returns a fresh mutable float state holding 0.0 on every invoke, sharing nothing
 * between calls.
 */
package app.productscreen;

import androidx.compose.runtime.PrimitiveSnapshotStateKt;

import kotlin.jvm.functions.Function0;

public final class InitialZeroSupplier implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return PrimitiveSnapshotStateKt.mutableFloatStateOf(0.0f);
    }
}
