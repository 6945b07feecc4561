/*
 * Zero-argument factory: type 0 returns a new empty LinkedHashMap, which keeps insertion order, on
 * each call, and any other type returns Unit.
 */
package app.checkout;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MapFactory implements Function0 {
    public final int type;

    public MapFactory(int i) {
        this.type = i;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                return new LinkedHashMap<>();
            }
            default: {
                return Unit.INSTANCE;
            }
        }
    }
}
