// Stands in for an internal predicate of the Play services ads SDK (shrunk name eY); no registry serves
// these internals. Written from app/util/ByteUtils and app/camera/quirks/CollectionUtils: whether a
// value matches.
package com.google.android.gms.internal.ads;

public interface eY<T> {
    boolean zza(T value);
}
