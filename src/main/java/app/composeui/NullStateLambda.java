package app.composeui;

import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function0;

/**
 * Creates a new state holder that starts at null, using the SnapshotStateKt.structuralEqualityPolicy() policy.
 */
public final class NullStateLambda implements Function0 {
    @Override
    public final Object invoke() {
        return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    }
}
