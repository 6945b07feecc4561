// Stands in for a shrunk class of the Play services measurement library (not served by Maven Central):
// the holder of the current flag store (b) that app/mylist/sync/MyListMutator reads.
package com.google.android.gms.internal.measurement;

import java.util.concurrent.atomic.AtomicReference;

public final class e6_2 {

    public static final AtomicReference<Object> b = new AtomicReference<>(new h6_2());

    private e6_2() {
    }
}
