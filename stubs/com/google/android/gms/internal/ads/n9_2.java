// Stands in for an internal string hash of the Play services ads SDK (shrunk name n9_2) that its
// shingle hashing reads; no registry serves these internals. Written from
// app/camera/quirks/CollectionUtils: the string's hash code.
package com.google.android.gms.internal.ads;

public final class n9_2 {
    private n9_2() {
    }

    public static int a(String value) {
        return value.hashCode();
    }
}
