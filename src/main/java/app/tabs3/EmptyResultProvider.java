/*
 * Supplies an initial value chosen by kind. Kind 0 yields Unit, and any other kind, for example 1,
 * yields a new mutable int state that starts at 0.
 */
package app.tabs3;

import androidx.compose.runtime.SnapshotIntStateKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyResultProvider implements Function0 {
    public final int kind;

    public EmptyResultProvider(int kind) { this.kind = kind; }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0: return Unit.INSTANCE;
            default: return SnapshotIntStateKt.mutableIntStateOf(0);
        }
    }
}
