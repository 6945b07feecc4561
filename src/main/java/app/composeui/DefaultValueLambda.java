package app.composeui;

import androidx.compose.runtime.SnapshotIntStateKt;

import kotlin.jvm.functions.Function0;

/**
 * Supplies a fresh value from SnapshotIntStateKt.mutableIntStateOf(0) on every call.
 */
public final class DefaultValueLambda implements Function0 {
    @Override
    public final Object invoke() {
        return SnapshotIntStateKt.mutableIntStateOf(0);
    }
}
