/*
 * Returns Unit when kind is 0. For any other kind, each call creates and returns a separate
 * boolean snapshot state compared by structural equality.
 */
package app.pelnetro.ui;

import androidx.compose.runtime.SnapshotStateKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SwitchableAction implements Function0 {
    /**
     * Only 0 is special; all other values share the state-creating branch.
     */
    public final int kind;

    public SwitchableAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                // new state holder starting out as false
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
        }
    }
}
