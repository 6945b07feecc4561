// Stands in for a shrunk flag store of the Play services measurement library (not served by Maven Central) under the name
// app/locale2/LocaleHolder (longValue()) and app/collections5/FunctionCaller (limitValue()) read; here every flag is off.
package com.google.android.gms.internal.measurement;

public class MeasurementFlags {

    public long longValue() {
        return 0L;
    }

    public long limitValue() {
        return 0L;
    }
}
