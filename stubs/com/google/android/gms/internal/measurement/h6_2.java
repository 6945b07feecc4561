// Stands in for a shrunk class of the Play services measurement library (not served by Maven Central):
// the flag store whose current value app/mylist/sync/MyListMutator reads through zza(); here the flag is off.
package com.google.android.gms.internal.measurement;

public class h6_2 {

    public boolean zza() {
        return false;
    }
}
