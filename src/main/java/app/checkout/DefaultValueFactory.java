/*
 * Zero-argument factory whose product depends on type: 0 gives a fresh string snapshot state, 1
 * gives Unit, and any other value gives a fixed ResourceString.
 */
package app.checkout;

import androidx.compose.runtime.SnapshotStateKt;

import app.label.text.ResourceString;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DefaultValueFactory implements Function0 {
    public final int type;

    public DefaultValueFactory(int i) {
        this.type = i;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                // The state starts empty, and because it uses structural equality, writing an
                // equal string is not treated as a change.
                return SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
            }
            case 1: {
                return Unit.INSTANCE;
            }
            default: {
                // String resource id
                return new ResourceString(2131953926, null);
            }
        }
    }
}
