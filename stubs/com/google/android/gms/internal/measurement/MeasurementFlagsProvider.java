// Stands in for a shrunk class of the Play services measurement library (not served by Maven Central):
// the holder of the current flag store (supplier) that LocaleHolder, FunctionCaller and BitmapPainterFactory read.
package com.google.android.gms.internal.measurement;

import java.util.concurrent.atomic.AtomicReference;

public final class MeasurementFlagsProvider {

    public static final AtomicReference<Object> supplier = new AtomicReference<>(new MeasurementFlags());

    private MeasurementFlagsProvider() {
    }
}
