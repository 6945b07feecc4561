// Stands in for an internal heap entry of the Play services ads SDK (shrunk name q9_2): one shingle with
// its hash and position; no registry serves these internals. Written from
// app/camera/quirks/CollectionUtils, which reads the hash `a` and position `c` and asks a queue whether
// it holds an equal entry.
package com.google.android.gms.internal.ads;

import java.util.Objects;

public final class q9_2 {
    public final long a;
    public final String b;
    public final int c;

    public q9_2(int c, long a, String b) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof q9_2)) {
            return false;
        }
        q9_2 entry = (q9_2) other;
        return a == entry.a && c == entry.c && Objects.equals(b, entry.b);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b, c);
    }
}
