/*
 * Supplies one of a few fixed results chosen by kind each time it is invoked: a new mutable int
 * state starting at zero (kinds 0 and 3), the Kotlin Unit value, or an IllegalStateException
 * saying the LocalActivity composition local is missing (kind 2).
 */
package app.quatevel.ui;

import androidx.compose.runtime.SnapshotIntStateKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CompositionLambda implements Function0 {
    public final int kind;

    public CompositionLambda(int kind) {this.kind = kind;}

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return SnapshotIntStateKt.mutableIntStateOf(0);
            case 1:
                return Unit.INSTANCE;
            case 2:
                throw new IllegalStateException("CompositionLocal LocalActivity not present".toString());
            case 3:
                return SnapshotIntStateKt.mutableIntStateOf(0);
            // Any kind outside 0 to 3 lands here and returns Unit, the same as kind 1.
            default:
                return Unit.INSTANCE;
        }
    }
}
