// Stands in for a shrunk class of the Play services measurement library (not served by Maven Central):
// a flag store whose current value app/serialization/OffsetPacker reads through zzb(); here every flag is off.
package com.google.android.gms.internal.measurement;

public class C5_2 {

    private final Object value;

    public C5_2(Object value) {
        this.value = value;
    }

    public Object zzb() {
        return value;
    }
}
