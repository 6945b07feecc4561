// Stands in for an internal multiset type of the Play services ads SDK (shrunk name DZ); no registry
// serves these internals. Written from app/camera/quirks/CollectionUtils: its set of distinct elements.
package com.google.android.gms.internal.ads;

import java.util.Collection;
import java.util.Set;

public interface DZ<E> extends Collection<E> {
    Set<E> zza();
}
