// Stands in for an internal set view of the Play services ads SDK (shrunk name RZ): the unmodifiable
// union of two sets, read through; no registry serves these internals. Written from
// app/camera/quirks/CollectionUtils and app/util/ByteUtils.
package com.google.android.gms.internal.ads;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Set;

public final class RZ<E> extends AbstractSet<E> {
    final Set<? extends E> first;
    final Set<? extends E> second;

    public RZ(Set<? extends E> first, Set<? extends E> second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public Iterator<E> iterator() {
        return new QZ<>(this);
    }

    @Override
    public int size() {
        int size = first.size();
        for (E element : second) {
            if (!first.contains(element)) {
                size++;
            }
        }
        return size;
    }

    @Override
    public boolean contains(Object o) {
        return first.contains(o) || second.contains(o);
    }
}
