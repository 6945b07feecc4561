// Stands in for an internal iterator of the Play services ads SDK (shrunk name QZ): the iterator of
// the union view RZ, the elements of its first set, then those of its second set that the first lacks;
// no registry serves these internals. Written from app/util/ByteUtils.
package com.google.android.gms.internal.ads;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class QZ<E> implements Iterator<E> {
    private final RZ<E> union;
    private final Iterator<? extends E> first;
    private final Iterator<? extends E> second;
    private E pending;
    private boolean hasPending;

    public QZ(RZ<E> union) {
        this.union = union;
        this.first = union.first.iterator();
        this.second = union.second.iterator();
    }

    @Override
    public boolean hasNext() {
        if (hasPending) {
            return true;
        }
        if (first.hasNext()) {
            pending = first.next();
            hasPending = true;
            return true;
        }
        while (second.hasNext()) {
            E element = second.next();
            if (!union.first.contains(element)) {
                pending = element;
                hasPending = true;
                return true;
            }
        }
        return false;
    }

    @Override
    public E next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        hasPending = false;
        E element = pending;
        pending = null;
        return element;
    }
}
