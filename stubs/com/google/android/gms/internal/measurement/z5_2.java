// Stands in for a shrunk class of the Play services measurement library (not served by Maven Central):
// the holder of the current flag store (b) that app/serialization/OffsetPacker reads; here the flag is off.
package com.google.android.gms.internal.measurement;

import java.util.concurrent.atomic.AtomicReference;

public final class z5_2 {

    public static final AtomicReference<Object> b = new AtomicReference<>(new C5_2(Boolean.FALSE));

    private z5_2() {
    }
}
