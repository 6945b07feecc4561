/*
 * Zero-argument factory: type 0 returns a new Boolean snapshot state that starts false, and any
 * other type returns a new androidx.lifecycle V_2.
 */
package app.checkout;

import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function0;

public final class ViewModelFactory implements Function0 {
    public final int type;

    public ViewModelFactory(int i) {
        this.type = i;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                // Structural equality means that writing false again does not count as a change.
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            }
            default: {
                return new androidx.lifecycle.V_2<>();
            }
        }
    }
}
