// Stands in for a shrunk class of the Play services measurement library (not served by Maven Central):
// the holder of the current flag store (b) that measurement/FlagProvider reads; here it holds a store with no value.
package com.google.android.gms.internal.measurement;

import java.util.concurrent.atomic.AtomicReference;

public final class y5_2 {

    public static final AtomicReference<Object> b = new AtomicReference<>(new x5_2(null));

    private y5_2() {
    }
}
