package app.design.utils;


import androidx.compose.runtime.SnapshotStateKt;
import kotlin.jvm.functions.Function0;

/**
 * Makes a state starting at false; with the never-equal policy every write, even of an equal
 * value, counts as a change.
 */
public final class FalseProvider implements Function0 {
    @Override
    public final Object invoke() {
        return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.neverEqualPolicy());
    }
}
