package app.hilt.internal;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.core.os.BundleKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Either a no-op or a factory for a new mutable state, depending on kind.
 */
public final class DefaultLambda implements Function0 {
    public final int kind;

    /**
     * Kind 0 is a no-op; any other value builds new state on each call.
     */
    public DefaultLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                return Unit.INSTANCE;
            }
            default: {
                // Each invocation creates a fresh bundle, so callers get a new state object every
                // time.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(BundleKt.bundleOf(), SnapshotStateKt.structuralEqualityPolicy());
            }
        }
    }
}
