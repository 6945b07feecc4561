// Stands in for a shrunk class of the Play services measurement library (not served by Maven Central):
// the flag store whose current value measurement/FlagProvider reads through zza().
package com.google.android.gms.internal.measurement;

public class x5_2 {

    private final Object value;

    public x5_2(Object value) {
        this.value = value;
    }

    public Object zza() {
        return value;
    }
}
