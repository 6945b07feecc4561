package app.tabs3;


import androidx.compose.runtime.SnapshotStateKt;
import kotlin.Unit;
import kotlin.collections.P_2;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 yields Unit; any other kind creates mutable state with a never-equal policy.
 */
public final class DefaultValueProvider implements Function0 {
    public final int kind;

    public DefaultValueProvider(int kind) { this.kind = kind; }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0: return Unit.INSTANCE;
            // The never-equal policy makes every write count as a change, even when the same value
            // is set again.
            default: return SnapshotStateKt.mutableStateOf(P_2.d(), SnapshotStateKt.neverEqualPolicy());
        }
    }
}
