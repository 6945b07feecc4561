// Stands in for a shrunk class of the Play services measurement library (not served by Maven Central):
// the holder of the current flag store (b) that app/order2/DeliveryHelper reads.
package com.google.android.gms.internal.measurement;

import java.util.concurrent.atomic.AtomicReference;

public final class G4_2 {

    public static final AtomicReference<Object> b = new AtomicReference<>(new F4_2());

    private G4_2() {
    }
}
