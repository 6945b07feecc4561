// Stands in for an internal precondition helper of the Play services ads SDK (shrunk name dY); no
// registry serves these internals. Written from app/camera/quirks/CollectionUtils.
package com.google.android.gms.internal.ads;

public final class dY {
    private dY() {
    }

    /** Throws a NullPointerException naming the argument when it is null. */
    public static void c(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
    }
}
