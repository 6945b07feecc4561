package app.composeui;

import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function0;

/**
 * Creates a new state holder that starts at false, using the SnapshotStateKt.structuralEqualityPolicy() policy.
 */
public final class FalseStateLambda implements Function0 {
    @Override
    public final Object invoke() {
        return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    }
}
