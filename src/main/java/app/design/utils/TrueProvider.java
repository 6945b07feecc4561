package app.design.utils;


import androidx.compose.runtime.SnapshotStateKt;
import kotlin.jvm.functions.Function0;

/**
 * Makes a state starting at true whose never-equal policy treats every write as a change.
 */
public final class TrueProvider implements Function0 {
    @Override
    public final Object invoke() {
        return SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.neverEqualPolicy());
    }
}
